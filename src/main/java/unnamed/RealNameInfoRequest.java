/*
 * Same endpoint and result type as PersonalInfoRequest: the personal info path, parsed into
 * UserProfile.
 */
package unnamed;

import com.sollalia.net.api_v2.content.UserProfile;

public final class RealNameInfoRequest extends ApiRequest<UserProfile>
{
	public RealNameInfoRequest() {
		super("dr/coffee/user/personalInfo", UserProfile.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
