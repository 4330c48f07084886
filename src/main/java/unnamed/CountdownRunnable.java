/*
 * Runs the resend button's countdown on RegistActivity2 by re-posting itself to the activity's
 * handler once a second, keeping the button disabled while it shows the seconds left.
 */
package unnamed;

import com.sollalia.R;
import com.sollalia.ui.account.register.RegistActivity2;

public final class CountdownRunnable implements Runnable {
  private RegistActivity2 activity;

  /**
   * Starts at 60 and is set back to 60 when the count ends, so the same instance can run the next
   * countdown.
   */
  private int secondsLeft;

  public CountdownRunnable(RegistActivity2 activity) {
    this.activity = activity;
    this.secondsLeft = 60;
  }

  @Override public final void run() {
    // Trace: the first run shows 60 and stores 59, and the 60th shows 1 and stores 0. The 61st
    // run, a second later, restores the text and ends the loop without re-posting.
    if (secondsLeft == 0) {
      RegistActivity2.getSendButton(activity).setText(activity.getString(R.string.register_register4));
      RegistActivity2.getSendButton(activity).setEnabled(true);
      secondsLeft = 60;
      return;
    }
    RegistActivity2.getSendButton(activity).setEnabled(false);
    RegistActivity2.getSendButton(activity).setText(activity.getString(R.string.resend_process, secondsLeft--));
    RegistActivity2.getHandler(activity).postDelayed(this, 1000L);
  }
}
