/*
 * After the SMS code response, hides the loading indicator, disables the verify-code button and
 * starts its countdown on a new thread. The button's countdown handler is created only if missing,
 * so later sends reuse it.
 */
package unnamed;

import com.sollalia.common.widget.VerifyCodeButton;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.settings.SettingBindNewCallActivity;

public final class SmsCodeSentCallback
        implements ApiCallback<JSONDeserializable> {
    private SettingBindNewCallActivity activity;

    public SmsCodeSentCallback(SettingBindNewCallActivity activity) { this.activity = activity; }

    @Override
    public final void onResponse(APIResponse<JSONDeserializable> r) {
        activity.hideLoading(false);
        VerifyCodeButton button = SettingBindNewCallActivity
                .getBindVerifyCodeBtn(activity);
        button.setEnabled(false);
        // Set here on the callback's thread before the countdown thread starts, so that thread
        // finds it already assigned.
        if(button.countdownHandler == null) { button.countdownHandler = new CountdownHandler(button); }
        new Thread(new VerifyCodeCountdownRunnable(button)).start();
    }
}
