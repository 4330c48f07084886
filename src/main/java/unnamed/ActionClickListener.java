/*
 * Forwards each click on its view to SettingBindNewCallActivity.sendCaptcha for the activity given
 * at construction, and keeps no other state.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.settings.SettingBindNewCallActivity;

public final class ActionClickListener implements View.OnClickListener {
    private SettingBindNewCallActivity activity;

    public ActionClickListener(SettingBindNewCallActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        SettingBindNewCallActivity.sendCaptcha(activity);
    }
}
