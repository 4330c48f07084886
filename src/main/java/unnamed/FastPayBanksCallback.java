/*
 * Receives the fast-pay bank list for the real-name authentication screen and stores it on the
 * activity. If the bank-name row is already visible while the limit row is gone, it reveals the
 * limit row and, when a bank name is present, shows that bank's info, so the info is shown only
 * after the list has been stored. The loading indicator is hidden first, even for a null response.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.FastPayBanksListContent;
import com.sollalia.ui.homepage.RealNameAuthenticationActivity;

/**
 * callback of payment information
 */
public final class FastPayBanksCallback implements ApiCallback<FastPayBanksListContent> {

    private RealNameAuthenticationActivity activity;

    public FastPayBanksCallback(RealNameAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final APIResponse<FastPayBanksListContent> response) {
        activity.hideLoading(false);
        if (response != null && response.content != null) {
            RealNameAuthenticationActivity.setBankList(activity, response.content.getBanks());

            // Once the limit row has been made visible, a later response does not re-enter this
            // branch unless the limit row is set to gone again.
            int bankNameVisibility = RealNameAuthenticationActivity.getLayoutBankName(activity).getVisibility();
            RealNameAuthenticationActivity.getLayoutBankName(activity);
            if (bankNameVisibility == View.VISIBLE
                    && RealNameAuthenticationActivity.getLayoutLimit(activity).getVisibility() == View.GONE) {
                RealNameAuthenticationActivity.getLayoutLimit(activity).setVisibility(View.VISIBLE);
                // 当有银行名时，直接展示信息
                String bankNameStr = RealNameAuthenticationActivity.getTvBankName(activity).getText().toString();
                // Empty bank-name text leaves only the limit row revealed, with no bank info
                // shown.
                if(!TextUtils.isEmpty(bankNameStr)) {
                    RealNameAuthenticationActivity.showBankInfo(activity, RealNameAuthenticationActivity.getTvBankName(activity).getText().toString());
                }
            }

        }
    }
}
