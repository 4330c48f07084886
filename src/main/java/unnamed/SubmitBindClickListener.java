/*
 * Forwards clicks to SettingBindNewCallActivity's static submitBind for the activity stored at
 * construction.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.settings.SettingBindNewCallActivity;

public final class SubmitBindClickListener
        implements View.OnClickListener {
    private SettingBindNewCallActivity activity;

    public SubmitBindClickListener(SettingBindNewCallActivity activity) { this.activity = activity; }

    /**
     * A click submits the bind through the activity. It does not send an SMS code itself.
     */
    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; what gets submitted depends only on the activity's state.
        SettingBindNewCallActivity.submitBind(activity);
    }
}
