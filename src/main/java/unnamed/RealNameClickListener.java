/*
 * Starts RealNameAuthenticationActivity for a result with request code 1002, putting the current
 * user profile under the extra key "authentication_idcard". The result comes back to this
 * activity's onActivityResult with that code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sollalia.context.UserProfileUtils;
import com.sollalia.ui.homepage.RealNameAuthenticationActivity;
import com.sollalia.ui.settings.SettingBankCardInfoActivity;

public final class RealNameClickListener
        implements View.OnClickListener {
    private SettingBankCardInfoActivity activity;

    public RealNameClickListener(SettingBankCardInfoActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, RealNameAuthenticationActivity.class);
        intent.putExtra("authentication_idcard", UserProfileUtils.getInstance().getUserInfo().getUserProfile());
        activity.startActivityForResult(intent, 1002);
    }
}
