/*
 * Starts the call-binding step of SettingBindCallActivity when its button is clicked. For a
 * third-party login it hands off to the activity's third-party login. Otherwise it builds a
 * ConfirmDialog, stores it as the activity's pending request, fills it with the captcha layout and
 * wires its OK and exit buttons. ConfirmCaptchaListener, CancelCaptchaListener and
 * ShowKeyboardTask reach the dialog through this listener's activity field and the stored pending
 * request, so the dialog must be stored before they run.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sollalia.R;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.ServiceContext.LoginType;
import com.sollalia.ui.settings.SettingBindCallActivity;

public final class BindCallButtonListener implements View.OnClickListener {
    /**
     * Package-visible so the helper listeners and ShowKeyboardTask can reach the activity through
     * their owner.
     */
    final SettingBindCallActivity activity;

    public BindCallButtonListener(SettingBindCallActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        ServiceContext context = ServiceContext.getInstance();
        if (context.loginType == LoginType.ThirdPartyLoggedIn) {
            SettingBindCallActivity.startWeiboLogin(activity);
        } else {
            // The dialog is stored first; every later step reads it back through
            // getPendingRequest.
            SettingBindCallActivity.setPendingRequest(activity, new ConfirmDialog(activity));
            SettingBindCallActivity.getPendingRequest(activity).setTitle(R.string.myplans_queuing_confirm_title);
            // Hides the dialog's own button bar.
            SettingBindCallActivity.getPendingRequest(activity).getButtonBar().setVisibility(View.GONE);
            // Inflated with a null parent and then set as the dialog content; the layout's root
            // must be a RelativeLayout or the cast fails.
            View frame = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.setting_bind_new_call, null);
            SettingBindCallActivity.getPendingRequest(activity).setContentView((RelativeLayout) frame);
            final MyEditText editText = ((MyEditText) frame
                    .findViewById(R.id.BindNewCall_Captcha));
            SettingBindCallActivity.getPendingRequest(activity).setPositiveButton(activity.getString(R.string.ok),
                    new ConfirmCaptchaListener(this, editText));
            SettingBindCallActivity.getPendingRequest(activity).setNegativeButton(activity.getString(R.string.exit),
                    new CancelCaptchaListener(this, editText));
            SettingBindCallActivity.getPendingRequest(activity).show();

            // show the soft keyboard for editText once the dialog is up
            Handler handler = new Handler();
            // The task looks the dialog up again when it runs, 50 ms later, instead of holding a
            // reference to it.
            handler.postDelayed(new ShowKeyboardTask(this, editText), 50);
        }
    }
}
