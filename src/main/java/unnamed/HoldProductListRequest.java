/*
 * Fetches the held entries for one product id, parsed into HoldProductListContent, with the
 * request mode fixed at 0.
 */
package unnamed;

import com.sollalia.net.api_v3.content.HoldProductListContent;

public final class HoldProductListRequest extends ApiRequest<HoldProductListContent>
{
	public HoldProductListRequest(String productId) {
		super("dr/coffee/user/holdProductList", HoldProductListContent.class);
		addParam("productId", productId);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
