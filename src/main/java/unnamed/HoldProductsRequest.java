/*
 * Fetches the holdings for one product id, parsed into HoldProcutsContent, with the request mode
 * fixed at 0.
 */
package unnamed;

import com.sollalia.net.api_v3.content.HoldProcutsContent;

public final class HoldProductsRequest extends ApiRequest<HoldProcutsContent>
{
	public HoldProductsRequest(String productId) {
		super("dr/coffee/user/holdProducts", HoldProcutsContent.class);
		addParam("productId", productId);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
