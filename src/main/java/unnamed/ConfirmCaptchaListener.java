package unnamed;

import android.view.View;

import com.sollalia.common.widget.MyEditText;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.settings.SettingBindCallActivity;

final class ConfirmCaptchaListener implements View.OnClickListener {
    private MyEditText input;
    private BindCallButtonListener owner;

    ConfirmCaptchaListener(BindCallButtonListener o, MyEditText i) {
        owner = o;
        input = i;
    }

    /**
     * Sends the typed login password with the current login id to be checked. This listener does
     * not close the dialog.
     */
    @Override
    public final void onClick(View v) {
        String captchaValue = input.editText.getText().toString();
        ServiceContext.getInstance();
        SettingBindCallActivity.checkPassword(owner.activity
                , UserProfileUtils.getInstance().getLoginId(), captchaValue);
    }
}
