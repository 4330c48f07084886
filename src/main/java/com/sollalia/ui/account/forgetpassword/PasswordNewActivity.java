/*
 * Lets the user choose a new password for an account whose email and verification code arrive as
 * the intent extras "email" and "verifycode". validateAndSubmit reads both password fields and,
 * when they pass its checks, sends a PlanTransferRequest with email, code and new password,
 * handing a PasswordNewCallback this activity. While a request is out the submit button is
 * disabled and loading is shown; handleResponse restores both and shows the response message in
 * the bottom tip. showSuccess reveals a success image and schedules a PasswordNewDelayedTask half
 * a second later, and goToLogin opens the login screen and closes this one. No method in this
 * class decides anything from passwordValid or confirmValid; they are only stored and returned
 * through static accessors.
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
import unnamed.PasswordNewSubmitClickListener;
import unnamed.PasswordNewTouchListener;
import unnamed.PasswordNewToggleVisibility;
import unnamed.PasswordNewToggleConfirm;
import unnamed.PasswordNewCallback;
import unnamed.PasswordNewDelayedTask;

public class PasswordNewActivity extends BaseFragmentActivity {

	@Res(R.id.password_verification_edittext_1)
	private MyEditText edtPassword;

	@Res(R.id.password_verification_edittext_2)
	private MyEditText edtConPassword;
	
	@Res(R.id.password_verification_bottom_tip)
	private TextView tipBottom;
	
	
	@Res(R.id.password_verification_submit)
	private Button submit;
	
	@Res(R.id.password_reset_success)
	private ImageView img_pd_set_success;

	/**
	 * Trimmed text of both fields from the latest validateAndSubmit call.
	 */
	private String password;
	private String confirmPassword;
	/**
	 * Filled from the starting intent in initContent and passed unchanged into the request;
	 * getStringExtra gives null when an extra is absent.
	 */
	private String email; // get email
	private String verifyCode; // get verifyCode
	
	/**
	 * Both start false and are changed only through the static setters.
	 */
	private Boolean passwordValid = false;
	private Boolean confirmValid = false;

	/**
	 * Returns the stored value so a caller can set and test it in one expression.
	 */
	public static Boolean setPasswordValid(PasswordNewActivity activity, Boolean passwordValid) {
		activity.passwordValid = passwordValid;
		return passwordValid;
	}

	public static void validateAndSubmit(PasswordNewActivity activity) {
		// Trimming means leading and trailing spaces neither count toward the length rule nor
		// affect the comparison with the confirmation.
		activity.password = activity.edtPassword.editText.getText().toString().trim();
		activity.confirmPassword = activity.edtConPassword.editText.getText().toString().trim();
		// Checks run top to bottom and stop at the first failure, so only one tip shows; an empty
		// password and one that breaks the rule get the same tip.
		if (TextUtils.isEmpty(activity.password)) {
			activity.showTip(2131493269);
		// 8 to 16 letters and digits, neither all digits nor all letters
		} else if (!activity.password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")) {
			// For example abcd1234 passes, while 12345678 and abcdefgh fail the lookaheads and
			// abc12 is too short.
			activity.showTip(2131493269);
		} else if (TextUtils.isEmpty(activity.confirmPassword)) {
			activity.showTip(2131493267);
		} else if (!activity.password.equals(activity.confirmPassword)) {
			activity.showTip(2131493268);
		} else {
			String email = activity.email;
			String verifyCode = activity.verifyCode;
			String password = activity.password;
			// The button is disabled and loading shown before sending; handleResponse undoes both
			// when it handles a response.
			activity.submit.setEnabled(false);
			activity.showLoading(true);
			PasswordNewCallback callback = new PasswordNewCallback(activity);
			activity.sendRequest(new PlanTransferRequest(email, verifyCode, password), callback);
		}
	}

	public static Boolean setConfirmValid(PasswordNewActivity activity, Boolean confirmValid) {
		activity.confirmValid = confirmValid;
		return confirmValid;
	}

	public static void clearTip(PasswordNewActivity activity) {
		activity.tipBottom.setText("");
	}

	public static Boolean getPasswordValid(PasswordNewActivity activity) {
		return activity.passwordValid;
	}

	public static MyEditText getEdtPassword(PasswordNewActivity activity) {
		return activity.edtPassword;
	}

	public static Boolean getConfirmValid(PasswordNewActivity activity) {
		return activity.confirmValid;
	}

	public static MyEditText getEdtConPassword(PasswordNewActivity activity) {
		return activity.edtConPassword;
	}

	public static Button getSubmit(PasswordNewActivity activity) {
		return activity.submit;
	}

	public static void showSuccess(PasswordNewActivity activity) {
		activity.img_pd_set_success.setVisibility(View.VISIBLE);
		// The new Handler posts to the current thread's looper, so the PasswordNewDelayedTask runs
		// there 500 ms after the success image appears.
		new Handler().postDelayed(new PasswordNewDelayedTask(activity), 500L);
	}

	public static void goToLogin(PasswordNewActivity activity) {
		activity.startActivity(new Intent(activity, AccountLoginActivity.class));
		// Finishing removes this screen, so Back from the login screen does not return to it.
		activity.finish();
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_password_new;
	}

	@Override
    protected final void initContent(Bundle savedInstanceState) {
		edtPassword.editText.requestFocus();
		Intent intent = getIntent();
		email = intent.getStringExtra("email");
		verifyCode = intent.getStringExtra("verifycode");
		
		// User pressed submit button.
		submit.setOnClickListener(new PasswordNewSubmitClickListener(this));
		edtPassword.editText.setOnTouchListener(new PasswordNewTouchListener(this));
		edtPassword.setDrawableRightListener(new PasswordNewToggleVisibility(this));
		edtConPassword.setDrawableRightListener(new PasswordNewToggleConfirm(this));		
		setTitle(R.string.new_password);
	}
	
	
	private void showTip(int msg) {
		tipBottom.setText(msg);
	}

	@Override
	public final boolean handleResponse(APIResponse<? extends JSONDeserializable> resp) {
        submit.setEnabled(true); // re-enabled the submit button.
        hideLoading(true);
		// The response message replaces whatever tip was showing, even when it is empty.
		tipBottom.setText(resp.getMessage());
		return true;
	}

	/**
	 * This and the methods below only forward to the methods above under other names.
	 */
	public static void submitNewPassword(PasswordNewActivity activity) {
		validateAndSubmit(activity);
	}

	public static void showSuccessAndDelay(PasswordNewActivity activity) {
		showSuccess(activity);
	}

	public static void clearTipBottom(PasswordNewActivity activity) {
		clearTip(activity);
	}

	public static Boolean isPasswordValid(PasswordNewActivity activity) {
		return getPasswordValid(activity);
	}

	public static Boolean isConfirmValid(PasswordNewActivity activity) {
		return getConfirmValid(activity);
	}
}
