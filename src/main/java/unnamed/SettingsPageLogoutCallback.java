/*
 * Performs the local logout whenever the logout request answers, whatever the response says. It
 * hides loading, refreshes the login state, clears the session and the service login, drops the
 * bank info, then returns to MainActivity with action "logoutStatus" and finishes this screen.
 */
package unnamed;

import android.content.Intent;

import com.sollalia.main.MainActivity;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.settings.SettingsPageActivity;

public final class SettingsPageLogoutCallback implements ResponseCallback<JSONDeserializable> {
    private SettingsPageActivity activity;

    public SettingsPageLogoutCallback(SettingsPageActivity settingsPageActivity) {
        this.activity = settingsPageActivity;
    }

    @Override
    public final void onResponse(APIResponse<JSONDeserializable> apiResponse) {
        this.activity.hideLoading(true);
        SettingsPageActivity.refreshLoginState(this.activity);
        AppUtils.clearSession(this.activity);
        ServiceContext.getInstance().logout();
        SettingsPageActivity.setBankInfo(this.activity, null);
        Intent intent = new Intent(this.activity, MainActivity.class);
        intent.setAction("logoutStatus");
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so any activities above an existing
        // MainActivity are closed.
        intent.addFlags(67108864);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
