/*
 * Collects the verification code for a recharge and hands it back to the screen that opened this
 * one. On start it reads the phone and amount extras from the launching intent and sends a
 * UserApiRequest for that amount, answered by a PreAddFundResponseCallback. The static accessors
 * let that callback and RechargeVerificationCountdown store transId and reach the resend button
 * and the shared handler. Confirming returns RESULT_OK with the transaction id and the typed code.
 * Closing or destroying the screen removes countdownRunnable from the handler.
 */
package com.sollalia.ui.dialog;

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

import unnamed.AppUtils;
import unnamed.PreAddFundResponseCallback;
import unnamed.RechargeVerificationCountdown;
import unnamed.UserApiRequest;

public class RechargeVerificationCodeActivity extends BaseFragmentActivity
		implements View.OnClickListener {

	@Res(R.id.ivClose)
	private ImageView        ivClose;
	@Res(R.id.txtTitle)
	private TextView txtTitle;
	@Res(R.id.txtContent)
	private TextView txtContent;
	@Res(R.id.edtVerification)
	private MyEditText edtVerification;
	@Res(R.id.btnGetVerification)
	private Button btnGetVerification;
	@Res(R.id.tvConfirmRecharge)
	private TextView      tvConfirmRecharge;
	/**
	 * Kept from the intent so that a resend through btnGetVerification requests the same amount as
	 * the first send.
	 */
	private String  rechargeAmount;
	private Handler   handler   = new Handler();
	private Runnable countdownRunnable = new RechargeVerificationCountdown(this);
	/**
	 * Stays null until setTransId is called; confirming puts whatever value is present into the
	 * result, null included.
	 */
	private String transId;

	public static Button getBtnGetVerification(RechargeVerificationCodeActivity activity) {
		return activity.btnGetVerification;
	}

	/**
	 * Returns the value it stored, so a caller can assign and use it in one expression.
	 */
	public static String setTransId(RechargeVerificationCodeActivity activity, String transId) {
		activity.transId = transId;
		return transId;
	}

	public static Handler getHandler(RechargeVerificationCodeActivity activity) {
		return activity.handler;
	}

	public static Runnable getCountdownRunnable(RechargeVerificationCodeActivity activity) {
		return activity.countdownRunnable;
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.recharge_verification;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		// A touch outside the dialog area does not close it, so the screen closes only through
		// ivClose, back or a valid confirm.
		setFinishOnTouchOutside(false);
		ivClose.setOnClickListener(this);
		tvConfirmRecharge.setOnClickListener(this);
		btnGetVerification.setOnClickListener(this);
		Intent intent = getIntent();
		// getExtras() is dereferenced directly, so launching without an extras bundle throws a
		// NullPointerException here.
		txtContent.setText(getString(R.string.recharge_verifiy_sent,
				intent.getExtras().getString("recharge_phone")));
		rechargeAmount = intent.getExtras().getString("recharge_amount");
		sendVerificationCode(rechargeAmount);
	}


	@Override
	public void onClick(View v) {
		if (v == ivClose) {
			// Pending countdown ticks are removed before finishing so they do not touch the resend
			// button of a closed screen.
			handler.removeCallbacks(countdownRunnable);
			finish();
		} else if (v == btnGetVerification) {
			sendVerificationCode(rechargeAmount);
		} else if (v == tvConfirmRecharge) {
			// The checks run in order: empty input gets the first toast, then fewer than 4
			// characters gets the second (for example "123"), and "1234" or longer passes.
			if (TextUtils.isEmpty(edtVerification.editText.getText().toString())) {
				AppUtils.showToast(this, "请填写验证码!");
				return;
			}
			if (edtVerification.editText.getText().toString().length() < 4) {
				AppUtils.showToast(this, "验证码输入有误!");
				return;
			}
			Intent intent = new Intent();
			// The caller reads the result under the keys "transId" and "VerificationCode".
			intent.putExtra("transId", transId);
			intent.putExtra("VerificationCode", edtVerification.editText.getText().toString());
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	private void sendVerificationCode(String rechargeAmount2) {
		showLoading(false);
		sendRequest(new UserApiRequest(rechargeAmount2), new PreAddFundResponseCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Repeats the removal done on close, which covers exits through back or the system.
		handler.removeCallbacks(countdownRunnable);
	}
}
