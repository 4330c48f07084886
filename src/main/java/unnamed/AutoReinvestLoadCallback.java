/*
 * When the profile response arrives, sets the on/off switch from the user's auto-reinvest flag,
 * then shows the full layout and hides the loading indicator, so the screen appears only once the
 * switch holds the server's value.
 */
package unnamed;

import android.view.View;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.UserProfile;
import com.sollalia.ui.myplans.MyPlansSettingActivity;

/** 初始化自动投标功能 的 响应回调类 们 */
public final class AutoReinvestLoadCallback implements ResponseCallback<UserProfile> {
	public AutoReinvestLoadCallback(final MyPlansSettingActivity activity, final View fullLayout) {
		this.activity = activity;
		this.view = fullLayout;
	}

	@Override
	public final void onResponse(final APIResponse<UserProfile> response) {
		// 装包
		final UserProfile userProfile = response.data;

		// 初始化 switch 的 checked
		MyPlansSettingActivity.getOnOffSwitch(activity).setChecked(userProfile.isAutoReinvest());

		// 恢复显示
		view.setVisibility(View.VISIBLE);

		// 恢复操作
		activity.hideLoading(true);
	}

	private MyPlansSettingActivity activity;
	private View view;
}
