/*
 * Runnable whose run calls PasswordNewActivity.goToLogin on the held activity, so that step can be
 * posted to a handler.
 */
package unnamed;

import com.sollalia.ui.account.forgetpassword.PasswordNewActivity;

public final class PasswordNewDelayedTask implements Runnable {
    private PasswordNewActivity activity;

    public PasswordNewDelayedTask(PasswordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PasswordNewActivity.goToLogin(this.activity);
    }
}
