/*
 * Builds the registration-code request: the phone is always sent, the captcha only when given.
 */
package unnamed;

public final class RegCodeRequest extends JsonApiRequest
{
	public RegCodeRequest(String phone, String captcha) {
		super("dr/coffee/user/fetchRegCode");
		addParam("phone", phone);
		// Resending from the second step carries no captcha.
		if (captcha != null) addParam("captcha", captcha);
	}
}
