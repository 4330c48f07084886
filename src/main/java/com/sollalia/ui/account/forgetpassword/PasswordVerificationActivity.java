/*
 * Runs the second step of password recovery: the account arrives as the intent extra "email" and
 * is shown masked in the top tip. The user enters a verification code and a new password typed
 * twice, and without the extra the screen finishes at once. validateAndSubmit checks code, account
 * and passwords in order and sends a PlanTransferRequest with a VerificationSubmitCallback.
 * resendCode sends a ResetRequest with the account and an empty captcha, handing a
 * VerificationEmptyCallback the activity. A Handler made in initContent posts countdownRunnable
 * immediately, and onDestroy removes its pending posts. handleResponse hides loading, re-enables
 * the next-step button and puts the response message in the bottom tip.
 */
package com.sollalia.ui.account.forgetpassword;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.account.AccountLoginActivity;

import unnamed.PlanTransferRequest;
import unnamed.ResetRequest;
import unnamed.VerificationCountdown;
import unnamed.VerificationSubmitCallback;
import unnamed.VerificationTouchListener;
import unnamed.VerificationToggleVisibility;
import unnamed.VerificationToggleConfirm;
import unnamed.VerificationClickListener;
import unnamed.VerificationKeyboardHideListener;
import unnamed.VerificationResendClickListener;
import unnamed.VerificationEmptyCallback;
import unnamed.VerificationGoToLoginTask;

public class PasswordVerificationActivity extends BaseFragmentActivity {

	@Res(R.id.password_verification_et_verify_code)
	private MyEditText verifyCode;

	@Res(R.id.password_verification_edittext_1)
	private MyEditText edtPassword;

	@Res(R.id.password_verification_edittext_2)
	private MyEditText edtConPassword;

	@Res(R.id.forgetPassword_tip_textview)
	private TextView tipTop;

	@Res(R.id.password_verification_bottom_tip)
	private TextView tipBottom;

	@Res(R.id.password_verification_submit)
	private Button nextStep;

	@Res(R.id.password_verification_send_btn)
	private Button btnSend;
	
	@Res(R.id.password_reset_success)
	private ImageView img_pd_set_success;

	private String email = null;
	private String verifyCodeValue = null;
	/**
	 * Counts resend requests; only resendCode changes it.
	 */
	private int sendCount = 0;
	private String password;
	private String confirmPassword;

	private Boolean passwordValid = false;
	private Boolean confirmValid = false;

	/**
	 * Created in initContent after the account check, so it stays null when the screen finishes
	 * early.
	 */
	private Handler handler;

	public static Button getBtnSend(PasswordVerificationActivity activity) {
		return activity.btnSend;
	}

	public static Boolean setPasswordValid(PasswordVerificationActivity activity, Boolean passwordValid) {
		activity.passwordValid = passwordValid;
		return passwordValid;
	}

	public static Handler getHandler(PasswordVerificationActivity activity) {
		return activity.handler;
	}

	public static Boolean setConfirmValid(PasswordVerificationActivity activity, Boolean confirmValid) {
		activity.confirmValid = confirmValid;
		return confirmValid;
	}

	public static void clearTip(PasswordVerificationActivity activity) {
		activity.tipBottom.setText("");
	}

	public static Boolean getPasswordValid(PasswordVerificationActivity activity) {
		return activity.passwordValid;
	}

	public static MyEditText getEdtPassword(PasswordVerificationActivity activity) {
		return activity.edtPassword;
	}

	public static Boolean getConfirmValid(PasswordVerificationActivity activity) {
		return activity.confirmValid;
	}

	public static MyEditText getEdtConPassword(PasswordVerificationActivity activity) {
		return activity.edtConPassword;
	}

	public static void validateAndSubmit(PasswordVerificationActivity activity) {
		// All three fields are trimmed before any check, so text made only of spaces counts as
		// empty.
		activity.verifyCodeValue = activity.verifyCode.editText.getText().toString().trim();
		activity.password = activity.edtPassword.editText.getText().toString().trim();
		activity.confirmPassword = activity.edtConPassword.editText.getText().toString().trim();
		if (TextUtils.isEmpty(activity.verifyCodeValue)) {
			activity.showTip(2131492944);
		} else if (!TextUtils.isEmpty(activity.email) && !TextUtils.isEmpty(activity.verifyCodeValue)) {
			// Password checks stop at the first failure; an empty password and one that breaks the
			// rule get the same tip.
			if (TextUtils.isEmpty(activity.password)) {
				activity.showTip(2131493269);
			// 8 to 16 letters and digits, neither all digits nor all letters
			} else if (!activity.password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")) {
				// For example a1b2c3d4 passes, while an all-digit or all-letter string of any
				// length fails the lookaheads.
				activity.showTip(2131493269);
			} else if (TextUtils.isEmpty(activity.confirmPassword)) {
				activity.showTip(2131493267);
			} else if (!activity.password.equals(activity.confirmPassword)) {
				activity.showTip(2131493268);
			} else {
				String email = activity.email;
				String verifyCodeValue = activity.verifyCodeValue;
				String password = activity.password;
				// Next step is disabled and loading shown before sending; handleResponse
				// re-enables the button and hides loading.
				activity.nextStep.setEnabled(false);
				activity.showLoading(true);
				VerificationSubmitCallback callback = new VerificationSubmitCallback(activity);
				activity.sendRequest(new PlanTransferRequest(email, verifyCodeValue, password), callback);
			}
		} else {
			// Reached only when the code is non-empty and the account is empty, and shows the same
			// tip as a missing code.
			activity.showTip(2131492944);
		}
	}

	public static Runnable getCountdownRunnable(PasswordVerificationActivity activity) {
		return activity.countdownRunnable;
	}

	public static void resendCode(PasswordVerificationActivity activity) {
		// Send is disabled before the request goes out; the ResetRequest carries the account with
		// an empty captcha string.
		activity.btnSend.setEnabled(false);
		VerificationEmptyCallback callback = new VerificationEmptyCallback(activity);
		String email = activity.email;
		activity.sendCount++;
		activity.sendRequest(new ResetRequest(email, ""), callback);
	}

	public static Button getNextStep(PasswordVerificationActivity activity) {
		return activity.nextStep;
	}

	public static void showSuccess(PasswordVerificationActivity activity) {
		activity.img_pd_set_success.setVisibility(View.VISIBLE);
		// The VerificationGoToLoginTask runs on the current thread's looper 500 ms after the
		// success image is shown.
		new Handler().postDelayed(new VerificationGoToLoginTask(activity), 500L);
	}

	public static void goToLogin(PasswordVerificationActivity activity) {
		activity.startActivity(new Intent(activity, AccountLoginActivity.class));
		// Finishing removes this screen, so Back from the login screen does not lead here.
		activity.finish();
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_account_password_verification;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
      	
		Intent i = getIntent();
		// getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats null
		// and empty alike, so either case closes the screen before any listener is set.
		email = i.getStringExtra("email");
		StringBuffer sb = new StringBuffer();

		if (TextUtils.isEmpty(email)) {
			finish();
			return;
		}

		String tip = null;
		// isDigitsOnly picks the mask; an account with any non-digit character takes the e-mail
		// branch.
		if (TextUtils.isDigitsOnly(email)) {
			// Phone number: hide the middle digits
			sb.append(email.substring(0, 3)).append("****").append(email.substring(7, 11));
			// The mask takes for granted at least 11 digits: with exactly 11, characters 4 to 7
			// become four stars and the length stays 11.
			tip = getString(R.string.tips_password_verification_phone, sb.toString());
		} else {
			// E-mail address: hide the local part after its first three characters
			int index = email.indexOf("@");
			// Only a local part of five or more characters is masked; shorter ones, and text with
			// no @ where indexOf gives -1, are shown whole.
			if (index > 4) {
				sb.append(email.substring(0, 3));
				// One star per hidden character: a local part of 7 characters keeps 3 and gets 4
				// stars, followed by the @ and domain unchanged.
				for (int j = 0; j < index - 3; j++) {
					sb.append("*");
				}
				sb.append(email.substring(index, email.length()));
			} else {
				sb.append(email);
			}
			tip = getString(R.string.tips_password_verification, sb.toString());
		}
		tipTop.setText(tip);

		setTitle(R.string.forget_password_title);

		nextStep.setOnClickListener(new VerificationClickListener(this));
		verifyCode.editText.setOnTouchListener(new VerificationKeyboardHideListener(this));
		btnSend.setOnClickListener(new VerificationResendClickListener(this));
		handler = new Handler();
		// countdownRunnable is already set here because field initializers run during
		// construction, before initContent; it is posted to run at once on this thread's looper.
		handler.post(countdownRunnable);
		edtPassword.editText.setOnTouchListener(new VerificationTouchListener(this));
        edtPassword.setDrawableRightListener(new VerificationToggleVisibility(this));
        edtConPassword.setDrawableRightListener(new VerificationToggleConfirm(this));

	}

	/**
	 * Built while the activity is constructed and handed this activity; the same instance is
	 * posted in initContent and removed in onDestroy.
	 */
	private Runnable countdownRunnable = new VerificationCountdown(this);

	private void showTip(int tip) {
		tipBottom.setText(tip);
		// Every tip, even one about the password, moves focus to the verification-code field.
		verifyCode.requestFocus();
	}

	@Override
	public final boolean handleResponse(APIResponse<? extends JSONDeserializable> resp) {
		hideLoading(true);
		nextStep.setEnabled(true);
		// The response message replaces any tip in the bottom view, even when it is empty.
		tipBottom.setText(resp.getMessage());
		return true;
	}

	@Override
	protected void onDestroy() {
		// Removes any pending countdown posts so the runnable does not run after the activity is
		// gone.
		// A screen that closed at once for want of an account has no handler.
		if (handler != null) handler.removeCallbacks(countdownRunnable);
		super.onDestroy();
	}


	/**
	 * This and the methods below only forward to the methods above under other names.
	 */
	public static void submitVerification(PasswordVerificationActivity activity) {
		validateAndSubmit(activity);
	}

	public static void sendVerifyCode(PasswordVerificationActivity activity) {
		resendCode(activity);
	}

	public static void showSuccessAndDelay(PasswordVerificationActivity activity) {
		showSuccess(activity);
	}

	public static void clearTipBottom(PasswordVerificationActivity activity) {
		clearTip(activity);
	}

	public static Boolean isPasswordValid(PasswordVerificationActivity activity) {
		return getPasswordValid(activity);
	}

	public static Boolean isConfirmValid(PasswordVerificationActivity activity) {
		return getConfirmValid(activity);
	}
}
