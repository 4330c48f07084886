/*
 * Clears the verification screen's bottom tip on any touch and returns false, so the event is not
 * consumed and the touched view still handles it as usual.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.sollalia.ui.account.forgetpassword.PasswordVerificationActivity;

public final class VerificationTouchListener implements View.OnTouchListener {
    private PasswordVerificationActivity activity;

    public VerificationTouchListener(PasswordVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        PasswordVerificationActivity.clearTipBottom(this.activity);
        return false;
    }
}
