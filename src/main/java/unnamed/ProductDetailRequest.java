/*
 * Requests a product's detail, sending the id as an int parameter, with request mode 0.
 */
package unnamed;

public final class ProductDetailRequest extends JsonApiRequest
{
	public ProductDetailRequest(int productId) {
		super("dr/coffee/product/detail");
		addIntParam("productId", productId);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
