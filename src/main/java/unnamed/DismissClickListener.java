/*
 * Dismisses the dialog that MainActivity.getRegisterDialog returns for the held activity,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.sollalia.main.MainActivity;

/**
 * Dismiss dialog when click
 */
public final class DismissClickListener implements View.OnClickListener {

    private MainActivity activity;

    public DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        MainActivity.getRegisterDialog(activity).dismiss();
    }
}
