/*
 * When the set-auto-reinvest response arrives, sets the switch to the state captured when this
 * callback was built, so the switch shows the value that was sent, whatever it shows at that
 * moment.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.myplans.MyPlansSettingActivity;

/** 设置自动投标功能 的 响应回调类 们 */
public final class AutoReinvestSetCallback implements ResponseCallback<JSONDeserializable> {
	public AutoReinvestSetCallback(final MyPlansSettingActivity activity, final boolean autoInvestFlag) {
		this.activity = activity;
		this.checked = autoInvestFlag;
	}

	@Override
	public final void onResponse(final APIResponse<JSONDeserializable> response) {
		// 设置成功时 默认以前端发送设置状态为准
		MyPlansSettingActivity.getOnOffSwitch(activity).setChecked(checked);
	}

	private MyPlansSettingActivity activity;
	private boolean checked;
}
