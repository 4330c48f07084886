/*
 * Shows the fetched balance, formatted, in the activity's balance view and makes it visible. It
 * then starts loading the verified account, so that load follows this response.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.Assets;
import com.sollalia.ui.account.payment.WithdrawActivity;

public final class WithdrawBalanceCallback implements ApiCallback<Assets> {
    private WithdrawActivity mActivity;

    public WithdrawBalanceCallback(WithdrawActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onResponse(APIResponse<Assets> apiResponse) {
        WithdrawActivity.getBalanceView(this.mActivity).setText(MoneyFormatter.formatAmount(((Assets) apiResponse.content).getBalance()));
        WithdrawActivity.getBalanceView(this.mActivity).setVisibility(0);
        // Called only once the balance is shown, which chains the next load behind this reply.
        WithdrawActivity.loadVerifiedAccount(this.mActivity);
    }
}
