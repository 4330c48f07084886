/*
 * Uses the same product detail path and parameter as ProductDetailRequest, but parses the body
 * into ProductDetailContent.
 */
package unnamed;

import com.sollalia.net.api_v3.content.ProductDetailContent;

public final class ProfitDetailRequest extends ApiRequest<ProductDetailContent>
{
	public ProfitDetailRequest(int productId) {
		super("dr/coffee/product/detail", ProductDetailContent.class);
		addIntParam("productId", productId);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
