/*
 * Reacts to a phone-verification response on the bind-number screen without checking whether it
 * succeeded. It shows the success image and hides the loading indicator. Unless the login is
 * third-party, it stores the typed number and logs in again with it and the saved user profile.
 * After 500 ms a delayed task ends the binding flow.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api.content.AuthenticatePhoneVerificationContent;
import com.sollalia.ui.settings.SettingBindNewCallActivity;

public final class SettingBindNewCallCallback implements ResponseCallback<AuthenticatePhoneVerificationContent> {
    final SettingBindNewCallActivity activity;

    public SettingBindNewCallCallback(SettingBindNewCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(APIResponse<AuthenticatePhoneVerificationContent> apiResponse) {
        SettingBindNewCallActivity.getBindSuccessImage(this.activity).setVisibility(View.VISIBLE);
        this.activity.hideLoading(false);
        if (ServiceContext.getInstance().loginType != ServiceContext.LoginType.ThirdPartyLoggedIn) {
            // The number must be stored first because the login call on the next line reads it
            // back through getPhoneNumber.
            SettingBindNewCallActivity.setPhoneNumber(this.activity, SettingBindNewCallActivity.getEditNumberET(this.activity).editText.getText().toString());
            ServiceContext.getInstance().login(ServiceContext.getInstance().loginType, SettingBindNewCallActivity.getPhoneNumber(this.activity), UserProfileUtils.getInstance().getUserProfile());
        }
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one.
        new Handler().postDelayed(new SettingBindNewCallDelayTask(this), 500);
    }
}
