/*
 * Builds the bind-phone code request; the captcha is added only when non-null.
 */
package unnamed;

public final class SmsCodeRequest extends JsonApiRequest
{
	public SmsCodeRequest(String phone, String captcha) {
		super("api/v2/user/profile/bindphone/sendcode");
		addParam("phone", phone);
		if (captcha != null) addParam("captcha", captcha);
	}
}
