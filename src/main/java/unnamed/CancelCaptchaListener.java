/*
 * Exit button of the captcha dialog built by BindCallButtonListener: it hides the soft keyboard
 * for the captcha field, using the dialog's context, then dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.sollalia.common.widget.MyEditText;
import com.sollalia.ui.settings.SettingBindCallActivity;

final class CancelCaptchaListener implements View.OnClickListener {
    private BindCallButtonListener owner;
    private MyEditText input;

    CancelCaptchaListener(BindCallButtonListener o, MyEditText i) {
        owner = o;
        input = i;
    }

    @Override
    public final void onClick(View v) {
        // The context comes from the pending dialog, so the dialog must still be stored in the
        // activity when this runs.
        Context context = SettingBindCallActivity.getPendingRequest(owner.activity)
                .getContext();
        AppUtils.hideSoftInput(context, input);
        SettingBindCallActivity.getPendingRequest(owner.activity).dismiss();
    }
}
