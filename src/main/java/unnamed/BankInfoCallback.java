/*
 * Handles a bank info response for SettingBindBankActivity. It first hides the loading indicator,
 * then copies the card id, bank name and holder name into the activity and refreshes its view.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api.content.GetBankInfoRequestContent;
import com.sollalia.ui.settings.SettingBindBankActivity;

public final class BankInfoCallback
        implements ApiCallback<GetBankInfoRequestContent> {
    private SettingBindBankActivity activity;

    public BankInfoCallback(SettingBindBankActivity activity) { this.activity = activity; }

    @Override
    public final void onResponse(APIResponse<GetBankInfoRequestContent> r) {
        activity.hideLoading(true);
        GetBankInfoRequestContent info = r.content;
        // With an empty card id the method stops after hiding the loading indicator, so none of
        // the three values are set and updateView is not called.
        if (AppUtils.isEmpty(info.getCardId())) { return; }
        SettingBindBankActivity.setCardId(activity, info.getCardId());
        SettingBindBankActivity.setBankName(activity, info.getBankName());
        SettingBindBankActivity.setHolderName(activity, info.getHolderName());
        SettingBindBankActivity.updateView(activity);
    }
}
