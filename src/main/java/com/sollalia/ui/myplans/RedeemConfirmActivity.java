/*
 * Collects a redemption amount for a held product and submits it. The remaining principal,
 * free-redeem days and arrival date are shown from the intent extras. Each edit of the amount
 * recomputes the fee and the estimated arrival, and toggles the confirm button. A click on confirm
 * sends a RedeemRequest handled by RedeemConfirmCallback. A layout listener on the root reads a
 * large height change as the keyboard opening or closing: it hides the footer while the keyboard
 * is open, and clamps or rounds the amount when it closes.
 */
package com.sollalia.ui.myplans;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.net.api_v3.content.HoldProductListContent;
import com.sollalia.net.api_v3.content.ProductDetailContent;
import com.sollalia.ui.widget.webview.WebViewActivity;

import unnamed.AppUtils;
import unnamed.FormatUtil;
import unnamed.ReadyDoneListener;
import unnamed.RedeemConfirmCallback;
import unnamed.RedeemRequest;
import unnamed.TextCallback;

public class RedeemConfirmActivity extends BaseFragmentActivity implements TextWatcher, View.OnClickListener,
		View.OnLayoutChangeListener, ReadyDoneListener, TextCallback {

	@Res(R.id.layoutFooter)
	private View layoutFooter;
	@Res(R.id.layoutRoot)
	private View layoutRoot;
	@Res(R.id.edt_id_number)
	private MyEditText edtIdNumber;
	@Res(R.id.tv_waitredeem_principal)
	private TextView tvWaitRedeemPrincipal;
	@Res(R.id.tv_freeredeem_day)
	private TextView tvFreeRedeemDay;
	@Res(R.id.tv_charges)
	private TextView tvCharges;
	@Res(R.id.tv_reference_arrival_money)
	private TextView tvReferenceArrivalMoney;
	@Res(R.id.tv_reference_arrival_date)
	private TextView tvReferenceArrivalDate;
	@Res(R.id.tv_confirm_pruchase)
	private TextView tvConfirmPruchase;
	@Res(R.id.tv_statements_date)
	private TextView tvStatementsDate;
	@Res(R.id.tv_purchase_principal_question)
	private TextView tvPurchasePrincipalQuestion;
	@Res(R.id.tv_purchase_cost)
	private TextView tvPurchaseCost;
	@Res(R.id.tv_purchase_arrival)
	private TextView tvPurchaseArrival;

	private ProductDetailContent productDetails;
	private HoldProductListContent.HoldListProduct holdProduct;
	private int screenHeight = 0;// 屏幕高度
	private int keyboardThreshold = 0;// 键盘弹出判断阈值
	/**
	 * Fee fraction applied to the entered amount; set once in initContent.
	 */
	private double redeemFeeRate;
	/**
	 * Principal minus the amounts already being redeemed. It is the upper bound applied to the
	 * amount when the keyboard closes.
	 */
	private double remainingPrincipal;

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_redeem_confire;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		setSubTitle(getString(R.string.redeem_quickly_confirm));
		productDetails = (ProductDetailContent) getIntent().getSerializableExtra("product_details");
		holdProduct = (HoldProductListContent.HoldListProduct) getIntent().getSerializableExtra("product");
		if (holdProduct != null) {
			remainingPrincipal = holdProduct.getPrincipal() - holdProduct.getTotalRedeemingAmt();
			tvWaitRedeemPrincipal.setText(FormatUtil.formatAmount(remainingPrincipal));
			// Example: 30 exemption days and 10 days held give 20. A positive result selects the
			// exit fee rate, and zero or less selects no fee.
			int freeRedeemDays = (int) (productDetails.getRedeemFeeExemptionDays() - FormatUtil
					.daysSince(holdProduct.getSettlementStartDate()));
			tvFreeRedeemDay.setText(getString(R.string.freeredemp_day, freeRedeemDays));
			if (freeRedeemDays > 0) {
				redeemFeeRate = productDetails.getExitFeeRate();
			} else {
				redeemFeeRate = 0;
			}
			tvCharges.setText("0.00");
			tvReferenceArrivalMoney.setText("0.00");
			tvReferenceArrivalDate.setText(FormatUtil.formatDate(holdProduct.getPaymentDate()));
		}
		setRightText("", R.drawable.icon_back_arrow, 0, 0, 0);

		tvConfirmPruchase.setOnClickListener(this);
		// Stays disabled until afterTextChanged or the layout listener accepts an amount.
		tvConfirmPruchase.setEnabled(false);
		// The first five characters of the formatted settle date and time are dropped before
		// display.
		tvStatementsDate.setText(getString(2131493403, FormatUtil.formatDateTime(holdProduct.getSettleDate())
				.substring(5)));
		tvPurchasePrincipalQuestion.setOnClickListener(this);
		tvPurchaseCost.setOnClickListener(this);
		edtIdNumber.addTextWatcher(this);
		edtIdNumber.setLabelRightListener(this);
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// A third of the display height, for example 640 pixels on a 1920-pixel display. A root
		// resize larger than this is read as the keyboard appearing or going away.
		keyboardThreshold = screenHeight / 3;
	}

	@Override
	public void onResume() {
		super.onResume();
		layoutRoot.addOnLayoutChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm_pruchase:
			long id = holdProduct.getId();
			// Commas are stripped and the cast to long drops any fraction, so 2,500.75 is sent as
			// 2500. Text that does not parse as a number throws NumberFormatException.
			long redeemAmt = (long) Double.parseDouble(edtIdNumber.editText.getText().toString().replace(",", ""));
			showLoading(false);
			sendRequest(new RedeemRequest(id, redeemAmt), new RedeemConfirmCallback(this));
			break;
		case R.id.tv_purchase_principal_question:
			showMessageDialog(getString(R.string.redeem_why_not_all_back), getString(R.string.redeem_why_not_all_back_desc));
			break;
		case R.id.tv_purchase_cost:
			showMessageDialog(getString(R.string.how_calculate_redeem_charge),
					getString(R.string.how_calculate_redeem_charge_desc));
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text counts as 0, so clearing the field takes the reset path instead of failing to
		// parse.
		String redeemAmtTxt = edtIdNumber.editText.getText().toString().replace(",", "");
		if (TextUtils.isEmpty(redeemAmtTxt)) {
			redeemAmtTxt = "0";
		}
		double redeemAmt = Double.parseDouble(redeemAmtTxt);
		// This path needs at least four characters and a positive amount. Example: rate 0.005 and
		// amount 2000 give a fee of 10. With principal 10000 and profit 500, the profit share is
		// 100, so the arrival is 1990 plus 100, which is 2090.
		if (s == edtIdNumber.editText.getText() && s.length() >= 4 && redeemAmt > 0) {

			double redeemFee = redeemFeeRate * redeemAmt;
			tvCharges.setText("-" + FormatUtil.formatAmount(redeemFee));
			double arrivalAmt = (redeemAmt - redeemFee)
					+ (redeemAmt / holdProduct.getPrincipal() * holdProduct.getProfit());
			tvReferenceArrivalMoney.setText(FormatUtil.formatAmount(arrivalAmt));
			setConfirmButtonState(true);
			edtIdNumber.setRightLabelGone();
		} else if (s == edtIdNumber.editText.getText() && s.length() < 4) {
			setConfirmButtonState(false);
			tvCharges.setText("0.00");
			tvReferenceArrivalMoney.setText("0.00");
			if (s.length() == 0) {
				edtIdNumber.setRightLabel("全部赎回");
			} else {
				edtIdNumber.setRightLabelGone();
			}
		}
	}

	/**
	 * The enabled state and the text colour change together, so the button looks disabled exactly
	 * when it is.
	 */
	private void setConfirmButtonState(boolean state) {
		if (state) {
			tvConfirmPruchase.setEnabled(true);
			tvConfirmPruchase.setTextColor(getResources().getColor(R.color.text_color_level1));
		} else {
			tvConfirmPruchase.setEnabled(false);
			tvConfirmPruchase.setTextColor(getResources().getColor(R.color.text_color_level4));
		}
	}

	@Override
	public final void onChanged() {
		// Fills the field with the whole remaining principal, the same value that
		// remainingPrincipal holds.
		if (holdProduct != null) {
			edtIdNumber.setText(FormatUtil.formatAmount(holdProduct.getPrincipal() - holdProduct.getTotalRedeemingAmt()));
		}

	}

	@Override
	public final void onReady() {
		// Opens the redemption help page in the app's web view, titled with the redeem-help
		// string.
		WebViewActivity.startWithOptions(RedeemConfirmActivity.this,
				AppUtils.buildUrl("http://m.finance-app.example/redeem.html"), getString(R.string.redeem_help), null, null,
				false, false, false, false);
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
			int oldBottom) {
		// A zero oldBottom or bottom means there is no earlier layout to compare against, so first
		// layouts are ignored.
		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
			layoutFooter.setVisibility(View.GONE);
		} else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
			layoutFooter.setVisibility(View.VISIBLE);
			// The amount is adjusted only when the amount field still has focus as the keyboard
			// closes.
			if (getCurrentFocus() != null && getCurrentFocus().getId() == edtIdNumber.getId()) {
				String redeemAmtTxt = edtIdNumber.editText.getText().toString().replace(",", "");
				if (TextUtils.isEmpty(redeemAmtTxt)) {
					redeemAmtTxt = "0";
				}
				double redeemAmt = Double.parseDouble(redeemAmtTxt);
				// Example with 8000 remaining: 12000 is replaced by 8000, and 2500 is cut to 2000,
				// because amounts within the remaining principal are rounded down to whole
				// thousands.
				if (redeemAmt > remainingPrincipal) {
					// Confirm is enabled only when some principal is left to redeem.
					if (remainingPrincipal > 0) {
						setConfirmButtonState(true);
					} else {
						setConfirmButtonState(false);
					}
					edtIdNumber.setText(FormatUtil.formatAmount(remainingPrincipal));
				} else {
					if (redeemAmt % 1000 != 0) {
						redeemAmt -= redeemAmt % 1000;
					}
					edtIdNumber.setText(FormatUtil.formatAmount(redeemAmt));
				}
			}
		}
	}
}
