/*
 * Counts down for a VerifyCodeButton by posting one message per second to the button's countdown
 * handler, with the count in msg.what.
 */
package unnamed;

import android.os.Message;

import com.sollalia.common.widget.VerifyCodeButton;

public final class VerifyCodeCountdownRunnable implements Runnable {

    private VerifyCodeButton button;

    public VerifyCodeCountdownRunnable(VerifyCodeButton mBtnVerification) {
        button = mBtnVerification;
    }

    /**
     * Sleeps between sends, so it must run off the main thread.
     */
    public final void run() {
        // Sends 59 down to 0, then -1 as the end signal: 61 messages about a second apart. An
        // interrupt is swallowed and counting continues.
        for (int i = 59; i >= -1; --i) {
            // The handler is fetched again on every pass, and obtainMessage ties the message to
            // it.
            final Message msg = VerifyCodeButton.getCountdownHandler(button).obtainMessage();
            msg.what = i;
            VerifyCodeButton.getCountdownHandler(button).sendMessage(msg);
            try {
                // The whole run takes about 61 seconds, since a sleep also follows the final -1.
                Thread.sleep(1000);
            } catch (InterruptedException e) { }
        }
    }
}
