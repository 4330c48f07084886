/*
 * On refresh, reopens the new-call binding step of SettingBindCallActivity with a null number,
 * whereas BindCallCodeCallback passes its stored number.
 */
package unnamed;

import com.sollalia.ui.settings.SettingBindCallActivity;

public final class BindCallRefreshListener
        implements RefreshListener {
    private SettingBindCallActivity activity;

    public BindCallRefreshListener(SettingBindCallActivity activity) { this.activity = activity; }

    @Override
    public final void onRefresh() {
        SettingBindCallActivity.openBindNewCall(activity, null);
    }
}
