/*
 * Chains the withdrawal: a successful response triggers WithdrawActivity.submitWithdraw. On
 * failure nothing happens here, loading included.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.account.payment.WithdrawActivity;

public final class WithdrawRefreshCallback implements ResponseCallback<JSONDeserializable> {

  private WithdrawActivity activity;

  public WithdrawRefreshCallback(WithdrawActivity activity) {
    this.activity = activity;
  }

  @Override public final void onResponse(APIResponse<JSONDeserializable> response) {
    if (response.isSuccess()) {
      WithdrawActivity.submitWithdraw(activity);
    }
  }
}
