/*
 * Fixed-path request read into BalanceContent; its mode of 0 makes buildUrl append any added query
 * parameters.
 */
package unnamed;

import com.sollalia.net.api.content.BalanceContent;

public final class BalanceRequest extends ApiRequest<BalanceContent>
{
	public BalanceRequest() {
		super("dr/coffee/user/balance", BalanceContent.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
