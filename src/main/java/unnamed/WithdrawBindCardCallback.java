/*
 * First link of the withdraw chain: a successful bind sends the branch request prepared by the
 * caller, and its reply goes to a fresh WithdrawRefreshCallback.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.account.payment.WithdrawActivity;

/**
 * Once the card entered on the withdraw screen is bound, sends its branch details, after which
 * WithdrawRefreshCallback submits the withdrawal. A failed response is ignored here.
 */
public final class WithdrawBindCardCallback implements ResponseCallback<JSONDeserializable> {

  private WithdrawActivity activity;
  /**
   * Built by the caller before binding, so the branch fields are fixed at that point.
   */
  private UpdateBranchInfoRequest branchRequest;

  public WithdrawBindCardCallback(WithdrawActivity activity, UpdateBranchInfoRequest branchRequest) {
    this.activity = activity;
    this.branchRequest = branchRequest;
  }

  @Override public final void onResponse(APIResponse<JSONDeserializable> response) {
    if (response.isSuccess()) {
      activity.sendRequest(branchRequest, new WithdrawRefreshCallback(activity));
    }
  }
}
