/*
 * Fetches redeem transactions without parameters, parsed into TransContent, with request mode 0.
 */
package unnamed;

import com.sollalia.net.api_v3.content.TransContent;

public final class RedeemTransactionsRequest extends ApiRequest<TransContent>
{
	public RedeemTransactionsRequest() {
		super("dr/coffee/trade/redeem/trans", TransContent.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
