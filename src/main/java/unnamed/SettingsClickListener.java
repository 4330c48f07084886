/*
 * On click, opens SettingsPageActivity from the held main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sollalia.main.MainActivity;
import com.sollalia.ui.settings.SettingsPageActivity;

public final class SettingsClickListener implements View.OnClickListener {
    private MainActivity activity;

    public SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        final Intent intent = new Intent(activity, SettingsPageActivity.class);
        activity.startActivity(intent);
        // The notice dialog is dismissed only after the settings screen has been started.
        MainActivity.getNoticeDialog(activity).dismiss();
    }
}
