/*
 * Runs the first step of password recovery: the user types an email or phone number and the text
 * of a captcha image, and requestReset sends both in a ResetRequest with a
 * ForgetPasswordResponseCallback. Sending disables the submit button and shows loading.
 * handleResponse hides loading, re-enables the button, loads a new captcha image when the response
 * is for the reset-request path, and shows any non-empty message in the tip view. The listeners
 * set in initContent are separate classes handed this activity, and the public static methods give
 * outside code access to its private views and state.
 */
package com.sollalia.ui.account.forgetpassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.common.widget.NetImageView;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;

import unnamed.AppUtils;
import unnamed.ForgetPasswordClickListener;
import unnamed.ForgetPasswordResponseCallback;
import unnamed.ForgetPasswordFocusListener;
import unnamed.ForgetPasswordTouchListener;
import unnamed.CaptchaRefreshListener;
import unnamed.ResetRequest;

public class AccountForgetPasswordActivity extends BaseFragmentActivity {

	@Res(R.id.forgetPassword_emailPhoneNumber_edittext)
	private MyEditText accountET;

	@Res(R.id.forgetPassword_verificationCode_edittext)
	private MyEditText captchaET;

	@Res(R.id.forgetPassword_img_edittext)
	private NetImageView captchaImageView;

	@Res(R.id.forgetPassword_tip_textview)
	private TextView tipTV;

	@Res(R.id.forgetPassword_submit_button)
	private Button submit;

	/**
	 * Counts reset requests sent from this screen; only requestReset changes it.
	 */
	private int requestCount = 0;

	/**
	 * Static accessors like this one take the activity as a parameter so code outside the class
	 * can reach its private views.
	 */
	public static NetImageView getCaptchaImageView(AccountForgetPasswordActivity activity) {
		return activity.captchaImageView;
	}

	public static void setTip(AccountForgetPasswordActivity activity, int resId) {
		activity.tipTV.setText(resId);
	}

    /**
     * Requests password reset.
     *
     * @param activity the activity sending the request
     * @param email    the email or phone number
     * @param captcha  the captcha
     */
    public static void requestReset(AccountForgetPasswordActivity activity, String email, String captcha) {
        activity.submit.setEnabled(false); // don't allow multiple submit.
        activity.showLoading(true);
        ForgetPasswordResponseCallback callback = new ForgetPasswordResponseCallback(activity, email);
        activity.requestCount++;
        // The button stays disabled and loading stays shown until handleResponse undoes both.
        activity.sendRequest(new ResetRequest(email, captcha), callback);
    }

	public static MyEditText getCaptchaET(AccountForgetPasswordActivity activity) {
		return activity.captchaET;
	}

	public static void clearTip(AccountForgetPasswordActivity activity) {
		activity.showTip("");
	}

	public static MyEditText getAccountET(AccountForgetPasswordActivity activity) {
		return activity.accountET;
	}

	public static Button getSubmit(AccountForgetPasswordActivity activity) {
		return activity.submit;
	}

    private void showTip(String tip) {
        tipTV.setText(tip);
    }

    @Override
	protected final int getLayoutResId() {
		return R.layout.account_forgetpassword;
	}


	@Override
	protected final void initContent(Bundle savedInstanceState) {

		// The captcha image starts loading as soon as the screen is set up; handleResponse repeats
		// the same call to replace it.
		captchaImageView.setImageUrl(AppUtils.buildUrl("images/captcha.jpg"), false);

		setTitle(R.string.forget_password_title);
        captchaImageView.setOnClickListener(new CaptchaRefreshListener(this));

        accountET.editText.setOnTouchListener(new ForgetPasswordTouchListener(this));
        captchaET.editText.setOnTouchListener(new ForgetPasswordFocusListener(this));

        submit.setOnClickListener(new ForgetPasswordClickListener(this));
    }

    @Override
	public final boolean handleResponse(APIResponse<? extends JSONDeserializable> resp) {
		hideLoading(true);
        submit.setEnabled(true); // re-enabled the submit button.
        // Only responses whose request path is the reset-request path reload the captcha; a null
        // response skips both this and the message.
        if (resp != null && resp.request.path.equals("dr/coffee/user/reset/request")) {
            captchaImageView.setImageUrl(AppUtils.buildUrl("images/captcha.jpg"), false);
        }
        String msg = resp != null ? resp.getMessage() : null; // error message
        // An empty or missing message leaves the tip view as it was, so an earlier tip stays on
        // screen.
        if (!TextUtils.isEmpty(msg)) {
            showTip(msg);
        }
        // Every call reports the response as handled.
        return true;
    }

	public static void setTipText(AccountForgetPasswordActivity activity, int resId) {
		setTip(activity, resId);
	}
}
