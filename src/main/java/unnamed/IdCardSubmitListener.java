/*
 * Checks the ID card text from the activity's callback input before loading call info. Empty text
 * and any length other than 18 each show their own toast, and only an 18-character entry is passed
 * on.
 */
package unnamed;

import android.view.View;

import com.sollalia.R;
import com.sollalia.ui.settings.SettingBindCallActivity;

public final class IdCardSubmitListener
        implements View.OnClickListener {
    private SettingBindCallActivity activity;

    public IdCardSubmitListener(SettingBindCallActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        String idcard = SettingBindCallActivity.getCallback(activity).getInputText();
        if(idcard.length() == 0) {
            AppUtils.showToast(activity, R.string.bind_call_submit_id, new Object[0]);
        } else if(idcard.length() != 18) {
            AppUtils.showToast(activity, R.string.name_wrong_idcard, new Object[0]);
        } else {
            // Name and number are null here and only the ID card is supplied; for example, a
            // 17-character entry never reaches this line.
            SettingBindCallActivity.loadCallInfo(activity, null, null, idcard);
        }
    }
}
