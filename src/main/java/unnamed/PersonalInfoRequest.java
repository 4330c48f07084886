/*
 * Fetches the user profile from the personal info endpoint, parsed into UserProfile, with request
 * mode 0.
 */
package unnamed;

import com.sollalia.net.api_v2.content.UserProfile;

public final class PersonalInfoRequest extends ApiRequest<UserProfile>
{
	public PersonalInfoRequest() {
		super("dr/coffee/user/personalInfo", UserProfile.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
