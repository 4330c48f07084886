/*
 * Click listener that only dismisses the given confirm dialog. The settings activity passed to its
 * constructor is not kept.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.settings.SettingsPageActivity;

public final class SettingsPageDismissListener implements View.OnClickListener {
    private ConfirmDialog dialog;

    public SettingsPageDismissListener(SettingsPageActivity settingsPageActivity, ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
