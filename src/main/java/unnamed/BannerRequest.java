/*
 * Fetches the product list, parsed into ProductsContent, with no parameters.
 */
package unnamed;

import com.sollalia.net.api_v3.content.ProductsContent;

public final class BannerRequest extends ApiRequest<ProductsContent>
{
	public BannerRequest() {
		super("dr/coffee/product/list", ProductsContent.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
