/*
 * The link is fixed at construction, while the dialog is looked up through MainActivity's static
 * accessor only at click time.
 */
package unnamed;

import android.view.View;

import com.sollalia.main.MainActivity;

public final class UpgradeClickListener implements View.OnClickListener {
    private MainActivity activity;
    private String link;

    public UpgradeClickListener(MainActivity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    public final void onClick(View v) {
        // The new version's page opens outside the app and the upgrade dialog is dismissed.
        AppUtils.openExternalUrl(activity, link);
        // Dismissal comes after the link is handed off, so it runs only if opening returns
        // normally.
        MainActivity.getUpgradeDialog(activity).dismiss();
    }
}
