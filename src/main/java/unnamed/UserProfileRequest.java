/*
 * Fetches personalInfo as UserProfile with no parameters; request mode is 0.
 */
package unnamed;

import com.sollalia.net.api_v2.content.UserProfile;

public final class UserProfileRequest extends ApiRequest<UserProfile>
{
	public UserProfileRequest() {
		super("dr/coffee/user/personalInfo", UserProfile.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
