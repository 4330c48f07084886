/*
 * Runnable that hides the settings page's prompt view with GONE, so the view also gives up its
 * layout space.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.settings.SettingsPageActivity;

public final class SettingsPageHideTask implements Runnable {
    private SettingsPageActivity activity;

    public SettingsPageHideTask(SettingsPageActivity settingsPageActivity) {
        this.activity = settingsPageActivity;
    }

    @Override
    public final void run() {
        SettingsPageActivity.getPromptView(this.activity).setVisibility(View.GONE);
    }
}
