/*
 * On every click, dismisses the dialog that MainActivity.getNoticeDialog returns for the held
 * activity, whichever view fired.
 */
package unnamed;

import android.view.View;

import com.sollalia.main.MainActivity;

public final class SecondDismissClickListener implements View.OnClickListener {

    private MainActivity activity;

    public SecondDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        MainActivity.getNoticeDialog(activity).dismiss();
    }
}
