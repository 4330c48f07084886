/*
 * Polls the real-name certification outcome for one queryId. An empty reply or any of SUCCESS,
 * FAIL or UNKNOWN resets the activity's query counter, hides loading and shows a toast. SUCCESS
 * also returns RESULT_OK and closes the screen. PROCESSING schedules a PollRetryRunnable five
 * seconds later, which repeats the query with the same queryId until the counter reaches 3.
 */
package unnamed;

import android.app.Activity;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.QueryCertifyCardAndIdContent;
import com.sollalia.ui.homepage.RealNameAuthenticationActivity;

/** 轮询实名认证结果 */
	public final class CertifyPollCallback implements
			ApiCallback<QueryCertifyCardAndIdContent> {
		/**
		 * Package-visible so PollRetryRunnable can reach the activity and the query id when the
		 * delayed retry runs.
		 */
		final RealNameAuthenticationActivity activity;
		final String queryId;

		public CertifyPollCallback(RealNameAuthenticationActivity activity,
				String queryId) {
			this.activity = activity;
			this.queryId = queryId;
		}

		@Override
		public final void onResponse(
				APIResponse<QueryCertifyCardAndIdContent> response) {
			if ((null == response)
					|| (null == response.data)) {
				RealNameAuthenticationActivity.resetBankQueryCount(activity, 0);
				activity.hideLoading(true);
				AppUtils.showToast(activity, "未知异常，请稍后再试");
			} else {
				final QueryCertifyCardAndIdContent responseData = response.data;
				String result = responseData.getResult();
				// equalsIgnoreCase is called on the literal, so a null or unlisted result matches
				// no branch and leaves loading shown with the counter untouched.
				if ("SUCCESS".equalsIgnoreCase(result)) {
					RealNameAuthenticationActivity.resetBankQueryCount(activity, 0);
					activity.hideLoading(true);
					AppUtils.showToast(activity, "实名认证成功");
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				} else if ("PROCESSING".equalsIgnoreCase(result)) {
					// Each exit branch resets the counter to 0, so the next certification starts a
					// fresh count; any count of 3 or more stops polling here.
					if (RealNameAuthenticationActivity.getBankQueryCount(activity) >= 3) {
						RealNameAuthenticationActivity.resetBankQueryCount(activity, 0);
						activity.hideLoading(true);
						AppUtils.showToast(activity, "实名认证中，请稍后再试");
					} else {
						// Loading stays visible during the 5 * 1000 ms wait on the activity's
						// handler, because no branch hides it while retrying.
						RealNameAuthenticationActivity.getHandler(activity).postDelayed(new PollRetryRunnable(this), 5 * 1000);
						}
				} else if ("FAIL".equalsIgnoreCase(result)) {
					RealNameAuthenticationActivity.resetBankQueryCount(activity, 0);
					activity.hideLoading(true);
					AppUtils.showToast(activity, "实名认证失败，请稍后再试");
				} else if ("UNKNOWN".equalsIgnoreCase(result)) {
					RealNameAuthenticationActivity.resetBankQueryCount(activity, 0);
					activity.hideLoading(true);
					AppUtils.showToast(activity, "未知异常，请稍后再试");
				}
			}
		}
	}
