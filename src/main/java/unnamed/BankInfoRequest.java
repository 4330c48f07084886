/*
 * Requests saving-bank data from the payment gateway, parsed into GetBankInfoRequestContent, with
 * no parameters.
 */
package unnamed;

import com.sollalia.net.api.content.GetBankInfoRequestContent;

public final class BankInfoRequest extends ApiRequest<GetBankInfoRequestContent>
{
	public BankInfoRequest() {
		super("api/v2/payment/gateway/getSavingBank", GetBankInfoRequestContent.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
