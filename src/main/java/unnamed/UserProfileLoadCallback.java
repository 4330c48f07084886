/*
 * When the user profile arrives, shows and enables the ID number row only if the profile has a
 * non-empty ID card. In every case the loading indicator is hidden last.
 */
package unnamed;

import android.view.View;

import com.sollalia.R;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.UserProfile;
import com.sollalia.ui.settings.SettingBindNewCallActivity;

public final class UserProfileLoadCallback
        implements ApiCallback<UserProfile> {
    private SettingBindNewCallActivity activity;

    public UserProfileLoadCallback(SettingBindNewCallActivity activity) { this.activity = activity; }

    @Override
    public final void onResponse(APIResponse<UserProfile> r) {
        UserProfile profile = r.content;
        // An empty ID card leaves the row's visibility and enabled state unchanged.
        if(!AppUtils.isEmpty(profile.getIdCard())) {
            SettingBindNewCallActivity.findIdNumberView(activity, R.id.BindNewCall_IdNumber).setVisibility(View.VISIBLE);
            SettingBindNewCallActivity.enableIdNumber(activity, true);
        }
        activity.hideLoading(true);
    }
}
