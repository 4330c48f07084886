/*
 * Click listener that hands verification submission to the activity's submitVerification; the
 * clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.account.forgetpassword.PasswordVerificationActivity;

public final class VerificationClickListener implements View.OnClickListener {
    private PasswordVerificationActivity activity;

    public VerificationClickListener(PasswordVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PasswordVerificationActivity.submitVerification(this.activity);
    }
}
