/*
 * One-second countdown for the send-code button that posts itself again. Each run disables the
 * button, shows the seconds left and reposts itself on the activity's handler. At zero it restores
 * the send text, re-enables the button and resets to 60.
 */
package unnamed;

import com.sollalia.ui.account.forgetpassword.PasswordVerificationActivity;

public final class VerificationCountdown implements Runnable {
    private PasswordVerificationActivity activity;
    private int countdown = 60;

    public VerificationCountdown(PasswordVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starting from 60, the button shows 60 down to 1 over sixty runs, and the sixty-first run
        // finds zero.
        if (this.countdown == 0) {
            PasswordVerificationActivity.getBtnSend(this.activity).setText(this.activity.getString(2131493451));
            PasswordVerificationActivity.getBtnSend(this.activity).setEnabled(true);
            this.countdown = 60;
            return;
        }
        PasswordVerificationActivity.getBtnSend(this.activity).setEnabled(false);
        PasswordVerificationActivity.getBtnSend(this.activity).setText(this.activity.getString(2131493431, new Object[]{Integer.valueOf(this.countdown)}));
        this.countdown--;
        PasswordVerificationActivity.getHandler(this.activity).postDelayed(this, 1000);
    }
}
