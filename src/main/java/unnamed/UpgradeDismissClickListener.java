/*
 * Dismiss-only counterpart of UpgradeClickListener: it stores no link, and the dialog is found
 * through MainActivity's static accessor on each click.
 */
package unnamed;

import android.view.View;

import com.sollalia.main.MainActivity;

public final class UpgradeDismissClickListener implements View.OnClickListener {

    private MainActivity activity;

    public UpgradeDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // Closes the activity's upgrade dialog, whichever view was tapped.
        MainActivity.getUpgradeDialog(activity).dismiss();
    }
}
