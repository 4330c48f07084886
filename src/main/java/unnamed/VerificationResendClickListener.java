/*
 * On a resend click, starts the countdown, requests a new code, and clears the bottom tip.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.account.forgetpassword.PasswordVerificationActivity;

public final class VerificationResendClickListener implements View.OnClickListener {
    private PasswordVerificationActivity activity;

    public VerificationResendClickListener(PasswordVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Calling run directly disables the button and posts the next tick at once, without
        // waiting for a first delay.
        PasswordVerificationActivity.getCountdownRunnable(this.activity).run();
        PasswordVerificationActivity.sendVerifyCode(this.activity);
        PasswordVerificationActivity.clearTipBottom(this.activity);
    }
}
