/*
 * On a successful history response, stores the data on the activity, then shows the history list
 * fragment. If no fragment carries the activity's tag, a new one is created with the history and
 * the product details as arguments. An unsuccessful response changes nothing.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.HistoryTransactionsContent;
import com.sollalia.ui.myplans.RedeemHistoryActivity;
import com.sollalia.ui.myplans.RedeemHistoryListFragment;

/** 初始化“赎回历史”页面后 的 响应回调类 们 */
public final class RedeemHistoryCallback implements ResponseCallback<HistoryTransactionsContent> {
	// 构造函数
	public RedeemHistoryCallback(final RedeemHistoryActivity activity) {
		this.activity = activity;
	}

	// 回调方法
	@Override
	public final void onResponse(final APIResponse<HistoryTransactionsContent> response) {
		if (response.isSuccess()) {
			// Stored first, because the bundle for a new fragment below reads
			// activity.historyContent.
			RedeemHistoryActivity.setHistoryContent(activity, response.data);

			// 显示赎回历史列表
			final android.support.v4.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
			// An existing fragment found under the tag is reused, so repeated responses do not
			// stack duplicate lists.
			Fragment targetFragment = activity.findFragment(RedeemHistoryActivity.TAG);

			if (targetFragment == null) {
				targetFragment = new RedeemHistoryListFragment();

				final Bundle bundle = new Bundle();

				bundle.putSerializable("product_invest_history", activity.historyContent);
				bundle.putSerializable("product_details", activity.productDetail);

				targetFragment.setArguments(bundle);
			}

			// A fragment that is already added is only shown. Otherwise it is added into container
			// id 2131361987 under the tag, so the next lookup finds it.
			if (!targetFragment.isAdded()) {
				fragmentTransaction.add(2131361987, targetFragment, RedeemHistoryActivity.TAG);
			}
			else {
				fragmentTransaction.show(targetFragment);
			}

			fragmentTransaction.commit();
		}
	}

	private RedeemHistoryActivity activity;
}
