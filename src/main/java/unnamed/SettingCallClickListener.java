/*
 * Click listener for the call settings screen. It keeps nothing from its constructor, and clicks
 * have no effect.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.settings.SettingCallActivity;

public final class SettingCallClickListener implements View.OnClickListener {
    public SettingCallClickListener(SettingCallActivity settingCallActivity) {
    }

    @Override
    public final void onClick(View view) {
    }
}
