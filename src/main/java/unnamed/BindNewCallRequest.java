/*
 * Adds no behaviour of its own. Both constructors pass their arguments unchanged and in the same
 * order to UserApiRequest; the second adds an ID number between the auth code and the phone.
 */
package unnamed;

/**
 * The phone-binding forms of UserApiRequest under the name the phone screen uses.
 */
public final class BindNewCallRequest extends UserApiRequest
{
	public BindNewCallRequest(String authCode, String phone, String password, String captcha) {
		super(authCode, phone, password, captcha);
	}

	public BindNewCallRequest(String authCode, String idCard, String phone, String password, String captcha) {
		super(authCode, idCard, phone, password, captcha);
	}
}
