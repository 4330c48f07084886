/*
 * Switches the server base URL when a button in the server dialog is checked. Each known button id
 * maps to one URLChooser.BaseURLType given to AppUtils.setBaseUrlType, and the settings row's
 * description is set to the matching label. An id outside these five changes neither the URL type
 * nor the label.
 */
package unnamed;

import android.widget.RadioGroup;

import com.sollalia.R;
import com.sollalia.net.URLChooser;
import com.sollalia.ui.settings.SettingsPageActivity;

public final class SettingsPageUrlChangeListener implements RadioGroup.OnCheckedChangeListener {
    private SettingsPageActivity activity;
    private ConfirmDialog dialog;

    public SettingsPageUrlChangeListener(SettingsPageActivity settingsPageActivity, ConfirmDialog confirmDialog) {
        this.activity = settingsPageActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only one branch can run per call, so the URL type and its label always change together.
        if (checkedId == R.id.radioDevelopment) {
            AppUtils.setBaseUrlType(URLChooser.BaseURLType.Development);
            SettingsPageActivity.getSelectServerItem(this.activity).setDescription(R.string.setting_server_development);
        } else if (checkedId == R.id.radioProduct) {
            AppUtils.setBaseUrlType(URLChooser.BaseURLType.Product);
            SettingsPageActivity.getSelectServerItem(this.activity).setDescription(R.string.setting_server_production);
        } else if (checkedId == R.id.radioDemo) {
            AppUtils.setBaseUrlType(URLChooser.BaseURLType.Demo);
            SettingsPageActivity.getSelectServerItem(this.activity).setDescription(R.string.setting_server_demo);
        } else if (checkedId == R.id.radioWwwDemo) {
            AppUtils.setBaseUrlType(URLChooser.BaseURLType.WwwDemo);
            SettingsPageActivity.getSelectServerItem(this.activity).setDescription(R.string.setting_server_wwwdemo);
        } else if (checkedId == R.id.radioWwwDev) {
            AppUtils.setBaseUrlType(URLChooser.BaseURLType.WwwDev);
            SettingsPageActivity.getSelectServerItem(this.activity).setDescription(R.string.setting_server_wwwdev);
        }
        // The dialog closes in every case, including an unmatched id.
        this.dialog.dismiss();
    }
}
