/*
 * Calls the logout endpoint; no parameters are sent.
 */
package unnamed;

public final class LogoutRequest extends JsonApiRequest
{
	public LogoutRequest() {
		super("dr/coffee/user/logout");
	}
}
