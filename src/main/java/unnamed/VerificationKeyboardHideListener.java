/*
 * Clears the verification screen's bottom tip on every touch and returns false. The touched view
 * therefore still receives the event and handles it as usual.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.sollalia.ui.account.forgetpassword.PasswordVerificationActivity;

public final class VerificationKeyboardHideListener implements View.OnTouchListener {
    private PasswordVerificationActivity activity;

    public VerificationKeyboardHideListener(PasswordVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        PasswordVerificationActivity.clearTipBottom(this.activity);
        return false;
    }
}
