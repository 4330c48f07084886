/*
 * Runs the first registration step. It takes a phone number and an image captcha, then sends
 * RegCodeRequest with RegistCodeSentCallback. initContent renders the agreement links, loads the
 * captcha image and wires the listeners. When handleResponse receives a response to the
 * fetchRegCode path, it reveals the captcha block and reloads the image. onReadyDone closes the
 * screen and opens login only when no caller is waiting for a result. A RESULT_OK from a later
 * screen is passed back up the chain.
 */
package com.sollalia.ui.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.common.widget.NetImageView;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.account.AccountLoginActivity;

import unnamed.AppUtils;
import unnamed.LinkMovementFactory;
import unnamed.ReadyDoneListener;
import unnamed.RegCodeRequest;
import unnamed.RegistCodeSentCallback;
import unnamed.RegistNavigator;

public class RegistActivity1 extends BaseFragmentActivity implements View.OnClickListener, TextView.OnEditorActionListener,
		ReadyDoneListener {
	@Res(R.id.edt_phone)
	private MyEditText edtPhoneNumber;
	@Res(R.id.layout_captcha)
	private View layoutCaptcha;
	@Res(R.id.edt_captcha)
	private MyEditText edtCaptcha;
	@Res(R.id.img_captcha)
	private NetImageView imgCaptcha;
	@Res(R.id.txt_login)
	private View btnNext;
	@Res(R.id.txt_agreement)
	private TextView txtAgreement;
	/**
	 * Starts true and this class never sets it false, so an empty captcha always blocks submission
	 * here.
	 */
	private boolean captchaRequired = true;

	@Override
	protected final int getLayoutResId() {
		return R.layout.rl_register_activity1;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		setTitle(R.string.sign_up);

		setRightText(R.string.sign_in);
		
		txtAgreement.setText(Html.fromHtml(DRApplication.getInstance().getResources().getString(R.string.txt_agreement_with,
				AppUtils.buildUrl("https://www.lending.example/mkt/app/register.html"),AppUtils.buildUrl("https://www.lending.example/mkt/app/authorization.html"))));
		// The link movement method makes the HTML links in the agreement text tappable.
		txtAgreement.setMovementMethod(LinkMovementFactory.create());
		findViewById(R.id.txt_use_dr_account).setOnClickListener(this);
		imgCaptcha.setImageUrl(AppUtils.buildUrl("images/captcha.jpg"), false);
		// RegistNavigator listens for the captcha image to load.
		imgCaptcha.setOnImageLoadListener(new RegistNavigator(this));
		edtCaptcha.setOnEditorActionListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.txt_login) {
			submitRegistration();
		} else if (v.getId() == R.id.txt_use_dr_account) {
			// Reloads the captcha image so the user can get a new one.
			imgCaptcha.setImageUrl(AppUtils.buildUrl("images/captcha.jpg"), false);
		}
	}

	private void submitRegistration() {
		String phoneNumber = edtPhoneNumber.editText.getText().toString();
		String captcha = edtCaptcha.editText.getText().toString();
		// Only the length is checked, not the characters, so "1234567890a" passes while a 10-digit
		// number is rejected.
		if (phoneNumber == null || phoneNumber.length() != 11) {
			AppUtils.showToast(this, R.string.register_phone_error);
		} else if (captchaRequired && AppUtils.isEmpty(captcha)) {
			AppUtils.showToast(this, R.string.register_verify_code_error);
		} else {
			// showLoading(false) here, unlike the true used elsewhere.
			showLoading(false);
			sendRequest(new RegCodeRequest(phoneNumber, captcha), new RegistCodeSentCallback(this, phoneNumber, captcha));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful later registration step also closes this screen and reports RESULT_OK to
		// whoever opened it.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			onBackPressed();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (v == edtCaptcha.editText) {
			// DONE or NEXT on the captcha keyboard submits the form, the same as tapping the next
			// button.
			if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
				submitRegistration();
			}
		}
		// Returning false leaves the editor's default action handling in place.
		return false;
	}

	@Override
	public final boolean handleResponse(APIResponse<? extends JSONDeserializable> response) {
		// For the fetchRegCode path, the loader is hidden, the captcha block becomes visible and a
		// fresh image is loaded, all before the base class would see the response.
		if (response != null && response.request.path.equals("dr/coffee/user/fetchRegCode")) {
			hideLoading(true);
			layoutCaptcha.setVisibility(View.VISIBLE);
			imgCaptcha.setImageUrl(AppUtils.buildUrl("images/captcha.jpg"), false);
			return false;
		}
		return super.handleResponse(response);
	}

	@Override
	public final void onReadyDone() {
		// Opened by the login screen, which waits for the registration: going back reaches it.
		if (getCallingActivity() != null) {
			finish();
			return;
		}
		// Without a waiting caller, the login screen is opened explicitly before this one closes.
		AppUtils.launchActivity(this, AccountLoginActivity.class);
		finish();
	}

	/**
	 * Both helpers return constants and ignore their argument.
	 */
	public static int getDefaultCode(RegistActivity1 ra1){
		return 0;
	}
	
	public static String getNullText(RegistActivity1 ra1){
		return null;
	}
	
	/**
	 * 是否需要验证码
	 */
	public static boolean isCaptchaRequired(RegistActivity1 ra1) {
		return ra1.captchaRequired;
	}
}
