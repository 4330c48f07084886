package unnamed;

import android.os.Handler;
import android.view.View;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.settings.SettingPasswordActivity;

/**
 * On a successful password-change response, shows the success image and finishes the activity 500
 * ms later through SettingPasswordFinishTask. An unsuccessful response changes nothing on screen.
 */
public final class SettingPasswordSuccessCallback implements ResponseCallback<JSONDeserializable> {
    final SettingPasswordActivity activity;

    public SettingPasswordSuccessCallback(SettingPasswordActivity settingPasswordActivity) {
        this.activity = settingPasswordActivity;
    }

    @Override
    public final void onResponse(APIResponse<JSONDeserializable> apiResponse) {
        if (apiResponse.isSuccess()) {
            SettingPasswordActivity.getImgModifySuccess(this.activity).setVisibility(View.VISIBLE);
            // The delay leaves the success image visible for half a second before the activity
            // closes.
            new Handler().postDelayed(new SettingPasswordFinishTask(this), 500);
        }
    }
}
