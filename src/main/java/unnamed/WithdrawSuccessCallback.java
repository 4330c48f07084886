/*
 * On a successful withdrawal, this hides loading and broadcasts a balance-update action carrying
 * the amount. It then opens WithdrawSuccessActivity with the same amount and finishes the withdraw
 * screen. A failed response does nothing here, so loading stays shown.
 */
package unnamed;

import android.content.Intent;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.account.payment.WithdrawActivity;
import com.sollalia.ui.account.payment.WithdrawSuccessActivity;

public final class WithdrawSuccessCallback implements ResponseCallback<JSONDeserializable> {

  private WithdrawActivity activity;

  public WithdrawSuccessCallback(WithdrawActivity activity) {
    this.activity = activity;
  }

  @Override public final void onResponse(APIResponse<JSONDeserializable> response) {
    if (response.isSuccess()) {
      activity.hideLoading(true);

      // 完成发送广播
      AppUtils.sendBroadcast(activity, "dianrong.com.action.UPDATE_BALANCE",
          String.valueOf(WithdrawActivity.getAmount(activity)));
      Intent intent = new Intent(activity, WithdrawSuccessActivity.class);
      // Passed as a String through String.valueOf, the same form as the broadcast value.
      intent.putExtra("withdraw_amount", String.valueOf(WithdrawActivity.getAmount(activity)));
      activity.startActivity(intent);
      activity.finish();
    }
  }
}
