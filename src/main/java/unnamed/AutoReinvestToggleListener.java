/*
 * Reacts to taps on the auto-reinvest switch by reading the switch's state after the tap. A
 * checked switch is submitted at once. An unchecked one first opens a confirmation dialog, and
 * AutoReinvestDialogListener then either submits the off state or checks the switch again.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.sollalia.R;
import com.sollalia.ui.myplans.MyPlansSettingActivity;

/** 自动投资开启关闭 点击监听器 们 */
public final class AutoReinvestToggleListener implements View.OnClickListener {
	public AutoReinvestToggleListener(final MyPlansSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (MyPlansSettingActivity.getOnOffSwitch(activity).isChecked()) {
			// Reinvest on without a dialog
			MyPlansSettingActivity.submitSwitchState(activity, true);
		}
		else {

			// Reinvest off pop'n a dialog, first
			final Dialog dialog = activity.showConfirmDialog(activity.getString(R.string.myPlansSetting_dialogTitleDisableAutomaticInvestment),
					activity.getString(R.string.myPlansSetting_dialogContentDisableAutomaticInvestment),
					activity.getString(R.string.myPlansSetting_dialogActionSure), activity.getString(R.string.cancel),
					new AutoReinvestDialogListener(this)
			);

			// Outside touches and the back key cannot close the dialog, so the user has to press a
			// button, and the switch is either submitted as off or restored.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
		}
	}

	final MyPlansSettingActivity activity;
}
