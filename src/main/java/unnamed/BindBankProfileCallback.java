/*
 * Receives a user profile response, hides the activity's loading indicator and then hands the
 * profile content to SettingBindBankActivity.showProfile, so the indicator is already hidden when
 * showProfile runs.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.UserProfile;
import com.sollalia.ui.settings.SettingBindBankActivity;

public final class BindBankProfileCallback
        implements ApiCallback<UserProfile> {
    private SettingBindBankActivity activity;

    public BindBankProfileCallback(SettingBindBankActivity activity) { this.activity = activity; }

    @Override
    public final void onResponse(APIResponse<UserProfile> r) {
        activity.hideLoading(true);
        SettingBindBankActivity.showProfile(activity, r.content);
    }
}
