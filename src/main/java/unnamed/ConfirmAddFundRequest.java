/*
 * Confirms a pending fund top-up by sending its transaction id with the verification code the user
 * entered.
 */
package unnamed;

import com.sollalia.net.api_v3.content.ConfirmAddFundContent;

public final class ConfirmAddFundRequest extends ApiRequest<ConfirmAddFundContent>
{
	public ConfirmAddFundRequest(String transId, String verifyCode) {
		super("dr/coffee/payment/hfb/confirmAddFund", ConfirmAddFundContent.class);
		addParam("transId", transId);
		addParam("verifyCode", verifyCode);
	}
}
