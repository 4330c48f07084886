/*
 * Lets the user change or set a password: initContent reads the isLandingPwdSet flag and wires the
 * next button to a SettingPasswordClickListener built on this activity. Static helpers expose the
 * private edit fields, the flag and the success image, and send requests through sendRequest.
 * modifyPassword posts a ModifyPayPasswordRequest answered by a SettingPasswordToastCallback.
 * setPassword posts a PlanTransferRequest answered by a SettingPasswordSuccessCallback.
 */
package com.sollalia.ui.settings;

import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.context.UserProfileUtils;

import unnamed.PlanTransferRequest;
import unnamed.ModifyPayPasswordRequest;
import unnamed.SettingPasswordClickListener;
import unnamed.SettingPasswordSuccessCallback;
import unnamed.SettingPasswordToastCallback;

public class SettingPasswordActivity extends BaseFragmentActivity {

	@Res(R.id.setting_password_old_et)
	private MyEditText oldPasswordEdit;
	@Res(R.id.setting_password_new_et)
	private MyEditText newPasswordEdit;
	@Res(R.id.setting_password_confirm_et)
	private MyEditText confirmPasswordEdit;
	@Res(R.id.img_modify_success)
	private ImageView img_modify_success;

	/**
	 * Set only in initContent, from the isLandingPwdSet extra, with false as the default when the
	 * extra is absent.
	 */
	private boolean landingPwdSet = false;

	// Accessors used by the listener and callback classes
	public static MyEditText getOldPasswordEdit(SettingPasswordActivity activity) {
		return activity.oldPasswordEdit;
	}

	/**
	 * The two strings reach PlanTransferRequest in the order given; setPassword passes the new
	 * password first and the confirmation second.
	 */
	public static void requestSetPassword(SettingPasswordActivity activity, String s, String s1) {
		SettingPasswordSuccessCallback callback = new SettingPasswordSuccessCallback(activity);
		UserProfileUtils.getInstance().getCurrentUser().getUsername();
		activity.sendRequest(new PlanTransferRequest(s, s1), callback);
	}

	public static MyEditText getNewPasswordEdit(SettingPasswordActivity activity) {
		return activity.newPasswordEdit;
	}

	/**
	 * The old password goes first and the new one second, matching the argument order of
	 * modifyPassword.
	 */
	public static void requestModifyPayPassword(SettingPasswordActivity activity, String s, String s1) {
		SettingPasswordToastCallback callback = new SettingPasswordToastCallback(activity);
		activity.sendRequest(new ModifyPayPasswordRequest(s, s1), callback);
	}

	public static MyEditText getConfirmPasswordEdit(SettingPasswordActivity activity) {
		return activity.confirmPasswordEdit;
	}

	public static boolean isLandingPwdSet(SettingPasswordActivity activity) {
		return activity.landingPwdSet;
	}

	public static ImageView getModifySuccessImage(SettingPasswordActivity activity) {
		return activity.img_modify_success;
	}

	public static void modifyPassword(SettingPasswordActivity activity, String oldPassword, String newPassword) {
		requestModifyPayPassword(activity, oldPassword, newPassword);
	}

	public static void setPassword(SettingPasswordActivity activity, String newPassword, String confirmPassword) {
		requestSetPassword(activity, newPassword, confirmPassword);
	}

	/**
	 * Returns the same view as getModifySuccessImage, so either name can be used.
	 */
	public static ImageView getImgModifySuccess(SettingPasswordActivity activity) {
		return getModifySuccessImage(activity);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.setting_password_activity;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		setTitle(R.string.title_setting_password);
		landingPwdSet = getIntent().getBooleanExtra("isLandingPwdSet", false);
		findViewById(R.id.nextBtn).setOnClickListener(new SettingPasswordClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with no items added leaves the options menu empty.
		return true;
	}

}
