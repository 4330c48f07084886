/*
 * Collects a new phone number, an SMS code and, when required, an ID number, and submits them to
 * bind the number. initContent loads the captcha image, wires the captcha, send-code and next
 * buttons to their listeners, and requests the user profile through UserProfileLoadCallback.
 * requestSmsCode reads the phone and captcha and sends an SmsCodeRequest. submitBind reads the
 * code and phone, adds the ID number when hasIdNumber is set, and sends a BindNewCallRequest with
 * the "password" extra and the captcha from the last code request. A response for the
 * personal-info path ends the screen instead of being handled.
 */
package com.sollalia.ui.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.common.widget.NetImageView;
import com.sollalia.common.widget.VerifyCodeButton;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;

import unnamed.ActionClickListener;
import unnamed.AppUtils;
import unnamed.BindNewCallRequest;
import unnamed.CaptchaRefreshClickListener;
import unnamed.SubmitBindClickListener;
import unnamed.SettingBindNewCallCallback;
import unnamed.SmsCodeRequest;
import unnamed.SmsCodeSentCallback;
import unnamed.UserProfileLoadCallback;
import unnamed.UserProfileRequest;

public class SettingBindNewCallActivity extends BaseFragmentActivity {
	
	@Res(R.id.et_new_call_id)
	private MyEditText editNumberET;
	
	@Res(R.id.et_verify_id_number)
	private MyEditText verifyIdNumberET;

	@Res(R.id.et_bind_captcha)
	private MyEditText bindCaptchaET;

	@Res(R.id.iv_bind_captcha)
	private NetImageView bindCaptchaImageView;
	
	@Res(R.id.et_bind_verify_code)
	private MyEditText bindVerifyCodeET;
	
	@Res(R.id.btn_bind_verify)
	private VerifyCodeButton bindVerifyCodeBtn;
	
	@Res(R.id.btn_next_for_bind_call)
	private Button nextBtn;

	@Res(R.id.img_bind_ok)
	private ImageView img_bind_success;

	private String phoneNumber;
	private String idNumber;
	private String verifyCode;
	/**
	 * Set only by requestSmsCode, so submitBind sends the captcha typed at the last code request,
	 * or null if no code was requested.
	 */
	private String captcha;

	/**
	 * Starts false, and setHasIdNumber sets it to true; when true, submitBind requires the ID
	 * number and uses the request form that includes it.
	 */
	private boolean hasIdNumber;

	/**
	 * Starts at 1 and grows by one for each SMS code request actually sent, so after two sends it
	 * is 3.
	 */
	private int requestCount = 1;

	public static View findIdNumberView(SettingBindNewCallActivity activity, int id) {
		return activity.findViewById(2131362190);
	}

	public static NetImageView getCaptchaImageView(SettingBindNewCallActivity activity) {
		return activity.bindCaptchaImageView;
	}

	public static String setPhoneNumber(SettingBindNewCallActivity activity, String phoneNumber) {
		activity.phoneNumber = phoneNumber;
		return phoneNumber;
	}

	public static boolean setHasIdNumber(SettingBindNewCallActivity activity, boolean hasIdNumber) {
		activity.hasIdNumber = true;
		return true;
	}

	public static void requestSmsCode(SettingBindNewCallActivity activity) {
		activity.phoneNumber = activity.editNumberET.editText.getText().toString();
		activity.captcha = activity.bindCaptchaET.editText.getText().toString();
		// The phone is checked before the captcha, so with both blank only the phone toast shows;
		// nothing is sent unless both are non-blank.
		if (AppUtils.isBlank(activity.phoneNumber)) {
			AppUtils.showToast(activity, 2131493510, new Object[]{""});
		} else if (AppUtils.isBlank(activity.captcha)) {
			AppUtils.showToast(activity, 2131493508, new Object[]{""});
		} else {
			SmsCodeSentCallback callback = new SmsCodeSentCallback(activity);
			activity.showLoading(true);
			String phoneNumber = activity.phoneNumber;
			activity.requestCount++;
			String captcha = activity.captcha;
			activity.sendRequest(new SmsCodeRequest(phoneNumber, captcha), callback);
		}
	}

	public static void submitBind(SettingBindNewCallActivity activity) {
		activity.verifyCode = activity.bindVerifyCodeET.editText.getText().toString();
		// Checks run in order: code, then phone, then ID number. The first blank one shows its
		// toast and stops the submit.
		if (AppUtils.isBlank(activity.verifyCode)) {
			AppUtils.showToast(activity, 2131493513, new Object[]{""});
		} else {
			activity.phoneNumber = activity.editNumberET.editText.getText().toString();
			if (AppUtils.isBlank(activity.phoneNumber)) {
				AppUtils.showToast(activity, 2131493510, new Object[]{""});
			} else {
				// The password comes from the launching intent, set by
				// SettingBindCallActivity.showIdCard.
				String password = activity.getIntent().getStringExtra("password");
				BindNewCallRequest request;
				if (activity.hasIdNumber) {
					// 需要额外校验身份证号
					activity.idNumber = activity.verifyIdNumberET.editText.getText().toString();
					if (AppUtils.isBlank(activity.idNumber)) {
						AppUtils.showToast(activity, 2131493509, new Object[]{""});
						return;
					}
					// Both request forms pass the verify code first, then the ID number (only in
					// this form), then phone, password and captcha.
					request = new BindNewCallRequest(activity.verifyCode, activity.idNumber, activity.phoneNumber, password, activity.captcha);
				} else {
					request = new BindNewCallRequest(activity.verifyCode, activity.phoneNumber, password, activity.captcha);
				}
				SettingBindNewCallCallback callback = new SettingBindNewCallCallback(activity);
				activity.showLoading(true);
				activity.sendRequest(request, callback);
			}
		}
	}

	public static void sendCaptcha(SettingBindNewCallActivity activity) {
		requestSmsCode(activity);
	}

	public static boolean enableIdNumber(SettingBindNewCallActivity activity, boolean hasIdNumber) {
		return setHasIdNumber(activity, hasIdNumber);
	}

	public static NetImageView getBindCaptchaImageView(SettingBindNewCallActivity activity) {
		return getCaptchaImageView(activity);
	}

	public static MyEditText getEditNumberET(SettingBindNewCallActivity activity) {
		return getNumberEditText(activity);
	}

	public static VerifyCodeButton getBindVerifyCodeBtn(SettingBindNewCallActivity activity) {
		return getVerifyCodeButton(activity);
	}

	public static VerifyCodeButton getVerifyCodeButton(SettingBindNewCallActivity activity) {
		return activity.bindVerifyCodeBtn;
	}

	public static ImageView getBindSuccessImage(SettingBindNewCallActivity activity) {
		return activity.img_bind_success;
	}

	public static MyEditText getNumberEditText(SettingBindNewCallActivity activity) {
		return activity.editNumberET;
	}

	public static String getPhoneNumber(SettingBindNewCallActivity activity) {
		return activity.phoneNumber;
	}

	@Override
	protected final int getLayoutResId() {
		return 2130903133;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {

		// The captcha image URL is built from a relative path, and tapping the image goes to
		// CaptchaRefreshClickListener.
		bindCaptchaImageView.setImageUrl(AppUtils.buildUrl("images/captcha.jpg"), false);
		bindCaptchaImageView.setOnClickListener(new CaptchaRefreshClickListener(this));

		bindVerifyCodeBtn.setOnClickListener(new ActionClickListener(this));
		nextBtn.setOnClickListener(new SubmitBindClickListener(this));
		
		// 获取当前用户信息
		setTitle(2131493512);

		// The profile request is sent on every initContent, and a response for the personal-info
		// path is intercepted below.
		showLoading(false);
		sendRequest(new UserProfileRequest(), new UserProfileLoadCallback(this));
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any menu.
		return true;
	}
	
	@Override
	public final boolean shouldInterceptResponse(APIResponse<? extends JSONDeserializable> rsp) {
		if(rsp != null) {
			// Unlike SettingBindBankActivity, this consumes the response: it hides loading, closes
			// the screen and returns true without calling super.
			if (rsp.request.path.equals("dr/coffee/user/personalInfo")) {
				hideLoading(true);
				finish(); // 返回上一页面
				return true;
			}
		} 
		return super.shouldInterceptResponse(rsp);
	}
	
	
}
