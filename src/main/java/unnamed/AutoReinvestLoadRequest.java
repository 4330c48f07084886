/*
 * Fetches the user profile, parsed as UserProfile; no parameters are added.
 */
package unnamed;

import com.sollalia.net.api_v2.content.UserProfile;

public final class AutoReinvestLoadRequest extends ApiRequest<UserProfile>
{
	public AutoReinvestLoadRequest() {
		super("api/v2/user/profile", UserProfile.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
