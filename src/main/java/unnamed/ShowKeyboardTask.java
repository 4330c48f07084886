/*
 * Delayed task posted by BindCallButtonListener that shows the soft keyboard for the captcha
 * field, reading the context from the activity's pending dialog when it runs.
 */
package unnamed;

import com.sollalia.common.widget.MyEditText;
import com.sollalia.ui.settings.SettingBindCallActivity;

final class ShowKeyboardTask implements Runnable {
    private BindCallButtonListener owner;
    private MyEditText input;

    ShowKeyboardTask(BindCallButtonListener o, MyEditText i) {
        owner = o;
        input = i;
    }

    @Override
    public final void run() {
        AppUtils.showSoftInput(SettingBindCallActivity.getPendingRequest(owner.activity)
                .getContext(), input);
    }
}
