/*
 * Handles the reply to the combined bank-card and identity certification request. PROCESSING
 * passes the returned queryId to queryBankByCardNumber, the same call PollRetryRunnable repeats.
 * SUCCESS returns RESULT_OK and closes the screen, while FAIL and UNKNOWN only show a toast.
 */
package unnamed;

import android.app.Activity;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.CertifyCardAndIdContent;
import com.sollalia.ui.homepage.RealNameAuthenticationActivity;

/** 银行卡+身份信息认证请求响应 */
public final class CertifyResultCallback implements
		ApiCallback<CertifyCardAndIdContent> {
	private RealNameAuthenticationActivity activity;

	public CertifyResultCallback(RealNameAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(APIResponse<CertifyCardAndIdContent> response) {
		// Loading is hidden first, so a null reply or null data returns silently with the spinner
		// already gone.
		activity.hideLoading(false);
		if (null == response)
			return;
		if (null == response.data)
			return;
		final CertifyCardAndIdContent responseData = response.data;
		String queryId = responseData.getQueryId();
		String result = responseData.getResult();
		if ("PROCESSING".equalsIgnoreCase(result)) {
			activity.queryBankByCardNumber(queryId);
		} else if ("SUCCESS".equalsIgnoreCase(result)) {
			AppUtils.showToast(activity, "实名认证成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else if ("FAIL".equalsIgnoreCase(result)) {
			AppUtils.showToast(activity, "实名认证失败，请稍后再试");
		} else if ("UNKNOWN".equalsIgnoreCase(result)) {
			AppUtils.showToast(activity, "未知异常，请稍后再试");
		}
	}
}
