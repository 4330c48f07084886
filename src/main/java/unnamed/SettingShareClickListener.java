/*
 * Click listener for the share settings screen. It keeps nothing from its constructor, and clicks
 * have no effect.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.settings.SettingShareActivity;

public final class SettingShareClickListener implements View.OnClickListener {
    public SettingShareClickListener(SettingShareActivity settingShareActivity) {
    }

    @Override
    public final void onClick(View view) {
    }
}
