/*
 * Posts the six bank-card binding fields to the gateway's bindSavingBank endpoint through
 * JsonApiRequest; the card number is sent twice, as entered and as confirmed.
 */
package unnamed;

public final class BindBankCardRequest extends JsonApiRequest
{
	public BindBankCardRequest(String bankName, String province, String city, String cardNum, String confirmCardNum, String phone) {
		super("api/v2/payment/gateway/bindSavingBank");
		addParam("bankName", bankName);
		addParam("province", province);
		addParam("city", city);
		addParam("cardNum", cardNum);
		addParam("confirmCardNum", confirmCardNum);
		addParam("phone", phone);
	}
}
