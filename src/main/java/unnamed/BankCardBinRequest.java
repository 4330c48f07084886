/*
 * Queries card-bin data for one card number, sent as the cardNo parameter and parsed into
 * QueryCardBinContent.
 */
package unnamed;

import com.sollalia.net.api_v3.content.QueryCardBinContent;

public final class BankCardBinRequest extends ApiRequest<QueryCardBinContent>
{
	public BankCardBinRequest(String cardNo) {
		super("dr/coffee/payment/queryCardBin", QueryCardBinContent.class);
		addParam("cardNo", cardNo);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
