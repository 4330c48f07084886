/*
 * On a successful set-password response, shows the success toast and finishes the activity at
 * once. An unsuccessful response leaves the screen open with no feedback from here.
 */
package unnamed;

import com.sollalia.R;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.settings.SettingPasswordActivity;

public final class SettingPasswordToastCallback implements ResponseCallback<JSONDeserializable> {
    private SettingPasswordActivity activity;

    public SettingPasswordToastCallback(SettingPasswordActivity settingPasswordActivity) {
        this.activity = settingPasswordActivity;
    }

    @Override
    public final void onResponse(APIResponse<JSONDeserializable> apiResponse) {
        if (apiResponse.isSuccess()) {
            AppUtils.showToast(this.activity, R.string.pwd_setting_set_password_succeed, new Object[0]);
            this.activity.finish();
        }
    }
}
