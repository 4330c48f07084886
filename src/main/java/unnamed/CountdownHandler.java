/*
 * Drives a VerifyCodeButton's label from Handler messages: a non-negative what is the number of
 * seconds left, and a negative what ends the countdown.
 */
package unnamed;

import com.sollalia.R;
import android.os.Handler;
import android.os.Message;

import com.sollalia.DRApplication;
import com.sollalia.common.widget.VerifyCodeButton;

public final class CountdownHandler extends Handler {

    private VerifyCodeButton button;

    public CountdownHandler(VerifyCodeButton mBtnVerification) {
        button = mBtnVerification;
    }

    public final void handleMessage(Message msg) {
        // For example, what = 42 fills the count_second string with 42. Any negative value
        // re-enables the button and restores the get_verify_code text.
        if (msg.what >= 0) {
            button.setText(DRApplication.getInstance().getResources().getString(R.string.count_second, msg.what));
        } else {
            button.setEnabled(true);
            button.setText(DRApplication.getInstance().getResources().getString(R.string.get_verify_code));
        }
    }
}
