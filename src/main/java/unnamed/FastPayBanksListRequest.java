/*
 * Requests the list of banks usable for fast payment, parsed into FastPayBanksListContent, with no
 * parameters sent.
 */
package unnamed;

import com.sollalia.net.api_v3.content.FastPayBanksListContent;

public class FastPayBanksListRequest extends ApiRequest<FastPayBanksListContent>
{
	public FastPayBanksListRequest() {
		super("dr/coffee/payment/fastPayBanksList", FastPayBanksListContent.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
