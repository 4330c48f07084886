/*
 * Handles the response to confirming a redemption. It clears the loading state and the progress
 * dialog, then opens RedeemResultActivity with the returned RedeemContent under "redeem_result".
 */
package unnamed;

import android.content.Intent;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.RedeemContent;
import com.sollalia.ui.myplans.RedeemConfirmActivity;
import com.sollalia.ui.myplans.RedeemResultActivity;

/** 选择赎回产品后 点击 确认按钮 的 响应回调类 们 */
public final class RedeemConfirmCallback implements ResponseCallback<RedeemContent> {
	// 构造函数
	public RedeemConfirmCallback(final RedeemConfirmActivity activity) {
		this.activity = activity;
	}

	// 回调方法
	@Override
	public final void onResponse(final APIResponse<RedeemContent> response) {
		// 隐藏初始加载
		activity.hideLoading(true);

		// 取消进度窗口
		AppUtils.dismissProgress(activity);

		// 跳转赎回结果页面
		final RedeemContent redeemContent = response.data;
		final Intent redeemResult = new Intent(activity, RedeemResultActivity.class);

		redeemResult.putExtra("redeem_result", redeemContent);

		activity.startActivity(redeemResult);
		// Finishing the activity after starting the result page means that pressing back on the
		// result page does not return to this confirm page.
		activity.finish();
	}

	private RedeemConfirmActivity activity;
}
