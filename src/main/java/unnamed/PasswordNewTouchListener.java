/*
 * Clears the new-password screen's bottom tip on any touch and returns false, so the event is not
 * consumed and the touched view still handles it as usual.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.sollalia.ui.account.forgetpassword.PasswordNewActivity;

public final class PasswordNewTouchListener implements View.OnTouchListener {
    private PasswordNewActivity activity;

    public PasswordNewTouchListener(PasswordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        PasswordNewActivity.clearTipBottom(this.activity);
        return false;
    }
}
