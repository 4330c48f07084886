/*
 * Sends the login ID and the captcha to the user reset endpoint; both are always added.
 */
package unnamed;

public final class ResetRequest extends JsonApiRequest
{
	public ResetRequest(String loginId, String captcha) {
		super("dr/coffee/user/reset/request");
		addParam("loginId", loginId);
		addParam("captcha", captcha);
	}
}
