/*
 * Two account checks share one request class. Each constructor sets its own endpoint, response
 * type and parameters, so callers choose the check by the constructor they call.
 */
package unnamed;

import com.sollalia.net.api_v2.content.Content;
import com.sollalia.net.api_v2.content.UserProfile;

/**
 * Raw, since its two forms answer with different content.
 */
public final class BindCallRequest extends ApiRequest
{
	/**
	 * Checks the login password of the logged-in account before its phone number is changed;
	 * answers with the profile.
	 */
	public BindCallRequest(String loginId, String password) {
		super("api/v2/user/profile/bindphone/check", UserProfile.class);
		addParam("loginId", loginId);
		addParam("password", password);
	}

	/**
	 * Checks the holder's name, ID number and current phone number.
	 */
	public BindCallRequest(String realName, String idCard, String phone) {
		// This form parses into plain Content, while the password check yields a UserProfile.
		super("api/v2/user/profile/verify", Content.class);
		addParam("realName", realName);
		addParam("idCard", idCard);
		addParam("phone", phone);
	}
}
