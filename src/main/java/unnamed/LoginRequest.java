/*
 * Sends the login id and password to the login endpoint as parameters.
 */
package unnamed;

public final class LoginRequest extends JsonApiRequest
{
	public LoginRequest(String loginId, String password) {
		super("dr/coffee/user/login");
		addParam("loginId", loginId);
		addParam("password", password);
	}
}
