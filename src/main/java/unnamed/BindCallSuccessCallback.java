/*
 * After a successful bind-call response, opens SettingBindNewCallActivity, shows the sent-success
 * toast and finishes the current activity. A failed response returns early and leaves the screen
 * as it is.
 */
package unnamed;

import android.content.Intent;

import com.sollalia.R;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.settings.SettingBindCallActivity;
import com.sollalia.ui.settings.SettingBindNewCallActivity;

public final class BindCallSuccessCallback
        implements ApiCallback<JSONDeserializable> {
    private SettingBindCallActivity activity;

    public BindCallSuccessCallback(SettingBindCallActivity activity) { this.activity = activity; }

    @Override
    public final void onResponse(APIResponse<JSONDeserializable> r) {
        if(!r.isSuccess()) {
            return;
        }
        final Intent intent = new Intent(activity, SettingBindNewCallActivity.class);
        activity.startActivity(intent);
        // The toast uses the activity as its context, and finish() is called only after the toast
        // is shown.
        AppUtils.showToast(activity, R.string.bind_call_send_success,
                new Object[0]);
        activity.finish();
    }
}
