/*
 * Fetches a product's CMS content: the product id goes into the path, and the body is parsed into
 * ProductDetailCMSContent.
 */
package unnamed;

import com.sollalia.net.api_v3.content.ProductDetailCMSContent;

public final class ProductCmsRequest extends ApiRequest<ProductDetailCMSContent>
{
	public ProductCmsRequest(int productId) {
		super("api/products/{productId}/cms", ProductDetailCMSContent.class);
		addReplacement("{productId}", String.valueOf(productId));
	}

	@Override
	public final int getRequestMode() { return 0; }
}
