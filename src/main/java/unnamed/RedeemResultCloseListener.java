/*
 * Close-button listener for the redeem result page. It sends the activity's redeem update
 * broadcast before finishing the activity, so the broadcast goes out while the page still exists.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.myplans.RedeemResultActivity;

/** 赎回结果页面中 的 关闭按钮 的 监听器 们 */
public final class RedeemResultCloseListener implements View.OnClickListener {
	public RedeemResultCloseListener(final RedeemResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// 通知更新相关数据
		activity.sendRedeemUpdateBroadcast();

		// 关闭窗口
		activity.finish();
	}

	private RedeemResultActivity activity;
}
