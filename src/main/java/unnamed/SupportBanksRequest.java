/*
 * Loads FastPayBanksListContent from supportBanks with no parameters, and reports request mode 0
 * like the other list loads here.
 */
package unnamed;

import com.sollalia.net.api_v3.content.FastPayBanksListContent;

public final class SupportBanksRequest extends ApiRequest<FastPayBanksListContent>
{
	public SupportBanksRequest() {
		super("dr/coffee/payment/supportBanks", FastPayBanksListContent.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
