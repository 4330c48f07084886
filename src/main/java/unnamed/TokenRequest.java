/*
 * The token and the user name are always both added as parameters to the tokenLogin call.
 */
package unnamed;

/**
 * Logs in again with the access token kept behind the gesture password; a success renews the
 * session cookie.
 */
public final class TokenRequest extends JsonApiRequest
{
	public TokenRequest(String accessToken, String userName)
	{
		super("dr/coffee/user/tokenLogin");
		addParam("accessToken", accessToken);
		addParam("userName", userName);
	}
}
