/*
 * On a bind-bank response, shows the success toast and then has SettingBindBankActivity request
 * bank info again; the response content and its success flag are not read before the toast.
 */
package unnamed;

import com.sollalia.R;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.settings.SettingBindBankActivity;

public final class BindBankSuccessCallback
        implements ApiCallback<JSONDeserializable> {
    private SettingBindBankActivity activity;

    public BindBankSuccessCallback(SettingBindBankActivity activity) { this.activity = activity; }

    @Override
    public final void onResponse(APIResponse<JSONDeserializable> r) {
        AppUtils.showToast(activity.getBaseContext(), R.string.bind_bank_success,
                new Object[0]);
        // send the update bank status request
        SettingBindBankActivity.requestBankInfo(activity);
    }
}
