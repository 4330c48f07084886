/*
 * Handles the access-token response needed before a gesture password can be created. It first
 * hides the loading indicator.
 */
package unnamed;

import android.content.Intent;

import com.sollalia.R;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.AccessTokenContent;
import com.sollalia.ui.gesturelock.CreateGesturePasswordActivity;
import com.sollalia.ui.settings.SettingsPageActivity;

public final class SettingsPageGestureCallback implements ResponseCallback<AccessTokenContent> {
    private SettingsPageActivity activity;

    public SettingsPageGestureCallback(SettingsPageActivity settingsPageActivity) {
        this.activity = settingsPageActivity;
    }

    @Override
    public final void onResponse(APIResponse<AccessTokenContent> apiResponse) {
        this.activity.hideLoading(true);
        AccessTokenContent accessTokenContent = (AccessTokenContent) apiResponse.content;
        // Null content or an empty token shows the cannot-create toast and stops there.
        if (accessTokenContent == null || AppUtils.isEmpty(accessTokenContent.getAccessToken())) {
            AppUtils.showToast(this.activity, R.string.gesture_cant_create, new Object[0]);
            return;
        }
        // Otherwise it starts CreateGesturePasswordActivity with the token in the "token" extra.
        // The result comes back under request code 1.
        Intent intent = new Intent(this.activity, CreateGesturePasswordActivity.class);
        intent.putExtra("token", accessTokenContent.getAccessToken());
        this.activity.startActivityForResult(intent, 1);
    }
}
