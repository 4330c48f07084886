/*
 * Runs the second registration step. It shows the masked phone number, starts a countdown on a
 * Handler, checks the code and passwords, and sends PlanTransferRequest with RegistStepCallback.
 * Resend sends RegCodeRequest with no captcha and RegistPostCallback. Static accessors give those
 * helpers the handler, countdown task, codeSent flag, send button and success flag. requestProfile
 * fetches the profile, and onRegisterSuccess logs the user in and leaves for the main screen.
 */
package com.sollalia.ui.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.EventsUtils$EventUsers;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.ServiceContext.LoginType;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.UserProfile;

import unnamed.AppUtils;
import unnamed.ConfirmPasswordVisibilityToggle;
import unnamed.CountdownRunnable;
import unnamed.GesturePasswordStore;
import unnamed.PasswordVisibilityToggle;
import unnamed.PersonalInfoRequest;
import unnamed.PlanTransferRequest;
import unnamed.RegCodeRequest;
import unnamed.RegistPostCallback;
import unnamed.RegistProfileCallback;
import unnamed.RegistStepCallback;

public class RegistActivity2 extends BaseFragmentActivity {
	@Res(R.id.txt_desc)
	private TextView txtDescription;
	@Res(R.id.edt_verify_code)
	private MyEditText edtVerify;
	@Res(R.id.edt_password)
	private MyEditText edtPassword;
	@Res(R.id.edt_password_confirm)
	private MyEditText edtConPassword;
	@Res(R.id.btn_send)
	private Button btnSend;
	@Res(R.id.btn_regist)
	private Button btnRegist;
	private String phoneNumber;
	private Handler handler;
	private boolean codeSent = false;
	private Runnable countdownTask = new CountdownRunnable(this);
	/**
	 * A boxed Boolean, so setSuccessFlag can store null as well as true or false.
	 */
	private Boolean successFlag = false;

	@Override
	protected final int getLayoutResId() {
		return R.layout.rl_register_activity2;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		setTitle(R.string.register_register);

		// The handler must exist before the countdown is posted below and before onDestroy removes
		// it.
		handler = new Handler();

		phoneNumber = getIntent().getStringExtra("phone_number");

		StringBuffer sb = new StringBuffer();
		// Requires the "phone_number" extra with at least 11 characters, e.g. "13812345678"
		// becomes "138****5678". A shorter value throws StringIndexOutOfBoundsException and a
		// missing one throws NullPointerException.
		sb.append(phoneNumber.substring(0, 3)).append("****").append(phoneNumber.substring(7, 11));

		txtDescription.setText(getString(R.string.register_description, sb));

		// Posts the countdown on the main thread as soon as the screen opens.
		handler.post(countdownTask);

		edtPassword.setDrawableRightListener(new PasswordVisibilityToggle(this));
		edtConPassword.setDrawableRightListener(new ConfirmPasswordVisibilityToggle(this));
	}

	public void onClick(View v) {
		if (v == btnRegist) {
			String verifyCode = edtVerify.editText.getText().toString();
			String password = edtPassword.editText.getText().toString();
			String conPassword = edtConPassword.editText.getText().toString();

			if (TextUtils.isEmpty(verifyCode)) {
				AppUtils.showToast(this, R.string.verify_code_empty);
			} else if (password == null || password.length() < 8 || !password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")) {
				AppUtils.showToast(this, R.string.password_error);
			} else if (TextUtils.isEmpty(conPassword)) {
				AppUtils.showToast(this, R.string.password_confirm_empty);
			} else if (!password.equals(conPassword)) {
				AppUtils.showToast(this, R.string.password_not_same);
			} else {
				showLoading(true);
				// The validated password is sent twice, as both the password and its confirmation.
				sendRequest(new PlanTransferRequest(phoneNumber, verifyCode, password, password), new RegistStepCallback(this));
			}
		} else if (v.getId() == R.id.btn_send) {
			// Clears the old code before asking for a new one.
			edtVerify.setText("");
			showLoading(false);
			sendRequest(new RegCodeRequest(phoneNumber, null), new RegistPostCallback(this));
		}
	}

	@Override
	public final boolean handleResponse(APIResponse<? extends JSONDeserializable> response) {
		if (response != null && response.request.path == "dr/coffee/user/getToken") {
			AppUtils.openMainActivity(this);
			return true;
		}
		return super.handleResponse(response);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK from a screen opened from here also closes this one and passes RESULT_OK
		// upward.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			onBackPressed();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static MyEditText getPasswordField(RegistActivity2 ra2) {
		return ra2.edtPassword;
	}

	public static MyEditText getConfirmPasswordField(RegistActivity2 ra2) {
		return ra2.edtConPassword;
	}

	public static Runnable getCountdownTask(RegistActivity2 ra2) {
		return ra2.countdownTask;
	}

	@Override
	protected void onDestroy() {
		// Removes pending countdown posts so the runnable cannot run after the activity is gone.
		handler.removeCallbacks(countdownTask);
		super.onDestroy();
	}

	public static Handler getHandler(RegistActivity2 ra2) {
		return ra2.handler;
	}

	public static boolean isCodeSent(RegistActivity2 ra2) {
		return ra2.codeSent;
	}

	public static boolean setCodeSent(RegistActivity2 ra2, boolean codeSent) {
		return ra2.codeSent = codeSent;
	}

	/**
	 * 设置成功标志
	 */
	public static Boolean setSuccessFlag(RegistActivity2 ra2, Boolean successFlag) {
		return ra2.successFlag = successFlag;
	}

	/**
	 * 获取成功标志
	 */
	public static Boolean getSuccessFlag(RegistActivity2 ra2) {
		return ra2.successFlag;
	}

	public static Button getSendButton(RegistActivity2 ra2) {
		return ra2.btnSend;
	}

	public static void requestProfile(RegistActivity2 ra2) {
		ra2.sendRequest(new PersonalInfoRequest(), new RegistProfileCallback(ra2));
	}

	/**
	 * 注册成功
	 */
	public static void onRegisterSuccess(RegistActivity2 ra2, UserProfile result) {
		// 记录注册成功的状态
		AppUtils.trackUserEvent(EventsUtils$EventUsers.REGISTER_SUCCESS);
		DRApplication.getInstance();
		// Clears a gesture password set earlier, so it does not carry over to the newly registered
		// account.
		if (GesturePasswordStore.hasGestureSet()) {
			AppUtils.clearGesturePassword();
		}
		// Resets the notice and risk assessment "shown" flags so the new login counts as fresh.
		ServiceContext.getInstance().setNoticeDialogShown(false);
		ServiceContext.getInstance().setRiskAssessmentShown(false);

		ServiceContext.getInstance().setRegisterIdentify(true);
		// Logs in with the registered phone number and the fetched profile; afterLogin runs only
		// after this.
		ServiceContext.getInstance().login(LoginType.NormalLoggedIn, ra2.phoneNumber, result);

		AppUtils.afterLogin(ra2);

		ra2.setResult(RESULT_OK);
		// If the main activity is marked as present, going back reaches it; otherwise it is opened
		// directly.
		if (ServiceContext.inMainActivity) {
			ra2.onBackPressed();
		} else {
			AppUtils.openMainActivity(ra2);
		}
	}
}
