/*
 * Keeps a strong reference to the activity until run, then calls the static goToLogin with it;
 * each run repeats that call.
 */
package unnamed;

import com.sollalia.ui.account.forgetpassword.PasswordVerificationActivity;

/**
 * Runnable whose only job is PasswordVerificationActivity.goToLogin, for use as a delayed step.
 */
public final class VerificationGoToLoginTask implements Runnable {
    private PasswordVerificationActivity activity;

    public VerificationGoToLoginTask(PasswordVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PasswordVerificationActivity.goToLogin(this.activity);
    }
}
