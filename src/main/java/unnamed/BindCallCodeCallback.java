/*
 * Handles the response to a call-binding code request: on success it hides the loading indicator,
 * opens the new-call binding step with the number given at construction and closes the pending
 * dialog.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.settings.SettingBindCallActivity;

public final class BindCallCodeCallback
        implements ApiCallback<JSONDeserializable> {
    private SettingBindCallActivity activity;
    private String callNumber;

    public BindCallCodeCallback(SettingBindCallActivity activity, String c) {
        this.activity = activity;
        callNumber = c;
    }

    @Override
    public final void onResponse(APIResponse<JSONDeserializable> r) {
        // A failed response does nothing here, so the loading indicator and the pending dialog
        // stay as they were.
        if(r.isSuccess()) {
            activity.hideLoading(false);
            SettingBindCallActivity.openBindNewCall(activity, callNumber);
            SettingBindCallActivity.getPendingRequest(activity).dismiss();
        }
    }
}
