/*
 * Handles the buttons of the dialog that confirms turning auto-reinvest off. The positive button
 * submits the off state through the activity. Any other button puts the switch back on. The dialog
 * is dismissed in both cases.
 */
package unnamed;

import android.content.DialogInterface;

import com.sollalia.ui.myplans.MyPlansSettingActivity;

/** 关闭自动投资 的 对话监听器 们 */
final class AutoReinvestDialogListener implements DialogInterface.OnClickListener {
	AutoReinvestDialogListener(final AutoReinvestToggleListener enclosing) {
		this.owner = enclosing;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {

			// 点击确定
			MyPlansSettingActivity.submitSwitchState(owner.activity, false);
		}
		else {

			// 点击取消
			MyPlansSettingActivity.getOnOffSwitch(owner.activity).setChecked(true);
		}

		dialog.dismiss();
	}

	private AutoReinvestToggleListener owner;
}
