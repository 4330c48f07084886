/*
 * Recharge screen where the user types an amount, or builds it with three fixed add buttons, and
 * then confirms it by SMS code. initContent hides the balance, bound-card and limit views,
 * pre-fills the amount from the intent, and sends a balance request, an account check and a
 * fast-pay bank list request. The static methods let code outside the class read the views and set
 * verifiedAccount and fastPayBanks. updateLimit needs both of those values before it can match a
 * bank and show its limits. The charge button checks the amount against that bank's
 * per-transaction limit and opens the verification screen, and its OK result sends the fund
 * confirmation request.
 */
package com.sollalia.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api.APIResponse.ResultCode;
import com.sollalia.net.api_v3.content.FastPayBanksListContent;
import com.sollalia.net.api_v3.content.VerifiedAccountContent;
import com.sollalia.ui.dialog.RechargeVerificationCodeActivity;

import java.math.BigDecimal;

import unnamed.AppUtils;
import unnamed.BalanceRequest;
import unnamed.ConfirmAddFundCallback;
import unnamed.ConfirmAddFundRequest;
import unnamed.FastPayBanksRequest;
import unnamed.FormatUtil;
import unnamed.PurchaseCheckRequest;
import unnamed.RechargeBalanceCallback;
import unnamed.RechargeFastPayBanksCallback;
import unnamed.RechargeVerifiedAccountCallback;

public class RechargeActivity extends BaseFragmentActivity implements TextWatcher, OnClickListener {

	@Res(R.id.layout_bound_card)
	private View layoutBoundCard;

	@Res(R.id.img_bank_icon)
	private ImageView imgIcon;

	@Res(R.id.txt_bound_card_bank_name)
	private TextView txtBoundCard_bankName;

	@Res(R.id.txt_bound_card_card_number)
	private TextView txtBoundCard_cardNumber;

	@Res(R.id.edt_amount)
	private MyEditText edtAmount;
    
	@Res(R.id.layout_limit)
	private View layoutLimit;
    
    @Res(R.id.txt_limit)
	private TextView txtLimit;

	@Res(R.id.txt_balance)
	private TextView txtBalance;
	
    @Res(R.id.btn_202_add1)
	private Button btnAdd1;
    
	@Res(R.id.btn_202_add2)
	private Button btnAdd2;
	
	@Res(R.id.btn_202_add3)
	private Button btnAdd3;
	
	@Res(R.id.btn_charge)
	private Button btnCharge;

	/**
	 * Last amount parsed by the charge button; it is overwritten on each tap that gets past the
	 * empty-text check.
	 */
	private double amount;
	
	private VerifiedAccountContent verifiedAccount;
    
    private FastPayBanksListContent fastPayBanks;
    
    /**
     * Bank from the fast-pay list whose name equals the verified account's institution. It is
     * reset to null on every updateLimit call and stays null when nothing matches, which turns off
     * the limit check in onClick.
     */
    private FastPayBanksListContent.Banks selectedBank;

	static {
		DRApplication.getInstance().getString(R.string.bank_fast_arrival_cms_content);
	}
    
    //===============================静态方法区===============================  
	
	public static View getLayoutBoundCard(RechargeActivity context) {
		return context.layoutBoundCard;
	}

	public static TextView getBoundCardBankName(RechargeActivity context) {
		return context.txtBoundCard_bankName;
	}

	public static TextView getBoundCardCardNumber(RechargeActivity context) {
		return context.txtBoundCard_cardNumber;
	}

	public static ImageView getIconImage(RechargeActivity context) {
		return context.imgIcon;
	}

	public static TextView getBalanceText(RechargeActivity context) {
		return context.txtBalance;
	}

    /**
     * Lets code outside the class rerun limit matching once verifiedAccount or fastPayBanks has
     * been set.
     */
    public static void updateLimitStatic(RechargeActivity context) {
		context.updateLimit();
	}
    
    public static VerifiedAccountContent getVerifiedAccount(RechargeActivity context) {
		return context.verifiedAccount;
	}
    
    /**
     * Returns the object it stored, so the caller can assign and use the value in one expression.
     */
    public static VerifiedAccountContent setVerifiedAccount(RechargeActivity context, VerifiedAccountContent obj) {
    	context.verifiedAccount = obj;
    	return obj;
	}
    
	public static FastPayBanksListContent setFastPayBanks(RechargeActivity context, FastPayBanksListContent obj) {
    	context.fastPayBanks = obj;
		return obj;
	}

    //===============================静态方法区===============================  

	@Override
	protected final int getLayoutResId() {
        return R.layout.activity_recharge;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		setTitle(R.string.activity_recharge_title);
		// INVISIBLE rather than GONE, so the balance text keeps its space in the layout until it
		// is shown.
		txtBalance.setVisibility(View.INVISIBLE);    
		// Limits input in the amount field to two decimal places.
		edtAmount.setDecimalPlaces(2);
		layoutBoundCard.setVisibility(View.GONE);
		layoutLimit.setVisibility(View.GONE);

		String realName = ServiceContext.getRealName();
		AppUtils.formatName(realName);
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// getDouble returns 0.0 when the key is absent, so only a positive amount is filled
			// in; e.g. 5000 is shown as "5000.0" because of the string concatenation.
			double rechargeAmount = bundle.getDouble("invest_recharge_amount");
			if (rechargeAmount > 0) {
				edtAmount.setText(rechargeAmount + "");
			}
		}
		
        btnAdd1.setOnClickListener(this);
		btnAdd2.setOnClickListener(this);
		btnAdd3.setOnClickListener(this);
		btnCharge.setOnClickListener(this);

        // 获取账户信息与银行卡信息
		sendRequest(new BalanceRequest(), new RechargeBalanceCallback(this));
		// The account check and its loading indicator are skipped if verifiedAccount is already
		// set.
		if (verifiedAccount == null) {
			showLoading(false);
			sendRequest(new PurchaseCheckRequest(), new RechargeVerifiedAccountCallback(this));
		}
        // 获取限额数据
		if (fastPayBanks == null) {
			sendRequest(new FastPayBanksRequest(), new RechargeFastPayBanksCallback(this));
		}
	}
    
    @Override
	public void onResume() {
		super.onResume();
	}
	
    @Override
	protected final void onTrackPage() {
		super.onTrackPage();
		onResume();
	}

	@Override
	public void onClick(View v) {
        // 【充值】按钮事件
		if (v == btnCharge) {			
			if (TextUtils.isEmpty(edtAmount.editText.getText().toString())) {
				AppUtils.showToast(this, R.string.failed_to_input);
				edtAmount.requestFocus();
				return;
			}
			else {
				try {
					// Double.valueOf also accepts forms such as "1e3"; any text it rejects is
					// reported as a bad format.
					amount = Double.valueOf(edtAmount.editText.getText().toString());
				} 
				catch (Exception e) {
					AppUtils.showToast(this, R.string.recharge_amount_format_is_not_correct);
					edtAmount.requestFocus();
					return;
				}
				// Rejects zero and negative amounts with the same message as unparsable text.
				if(amount <= 0) {
					AppUtils.showToast(this, R.string.recharge_amount_format_is_not_correct);
					edtAmount.requestFocus();
					return;
				}
                
                // No matched bank or an empty limit string gives 0. The check below only applies
                // when a bank is matched, so a matched bank with an empty limit refuses any
                // positive amount.
                double maxTransactionAmount = Double.parseDouble(TextUtils.isEmpty(selectedBank != null ? selectedBank.getMaxTransactionAmount() : "")? "0" : selectedBank.getMaxTransactionAmount());
                
                // 超过单笔限额，提示
				if (null != selectedBank && amount > maxTransactionAmount) {
                    // The toast shows the limit through formatIntWithUnit, and focus returns to
                    // the amount field.
                    AppUtils.showToast(this, R.string.activity_purchase_recharge_amount_exceed, FormatUtil.formatIntWithUnit(maxTransactionAmount));
					edtAmount.requestFocus();
					return;
				}
				// Without the account check's answer (not in yet, or failed) there is no phone to
				// send the code to, so a tap does nothing.
				else if (verifiedAccount != null) {
                    // 进去验证码验证界面
					Intent intent = new Intent(this, RechargeVerificationCodeActivity.class);
					intent.putExtra("recharge_phone", verifiedAccount.getPhone());
					// Passes the raw field text, not the parsed amount, so the next screen sees
					// exactly what was typed.
					intent.putExtra("recharge_amount", edtAmount.editText.getText().toString());
					startActivityForResult(intent, 101);
				}
			}
		}
        // 【+10000】按钮事件
		else if (v == btnAdd1) {
			// 获取输入框的值，double类型
			String amountText = edtAmount.editText.getText().toString();
			// Empty or non-numeric text counts as 0, so an empty field plus 10000 shows "10000.0".
			// Totals of 10^7 or more print in plain digits too, e.g. 9600000 + 500000 shows
			// "10100000".
			double amountNum = 0;
			try {
				amountNum = Double.parseDouble(amountText);
			}
			catch (NumberFormatException e) {
				// 非数字按0处理
			}
			// 完成累加，并显示
			amountNum += 10000;
			edtAmount.setText(BigDecimal.valueOf(amountNum).toPlainString());
		}
        // 【+100000】按钮事件
		else if (v == btnAdd2) {
			// Same parse-and-add as the +10000 button; e.g. "2500.5" becomes "102500.5".
			String amountText = edtAmount.editText.getText().toString();
			double amountNum = 0;
			try {
				amountNum = Double.parseDouble(amountText);
			}
			catch (NumberFormatException e) {
				// 非数字按0处理
			}
			// 完成累加，并显示
			amountNum += 100000;
			edtAmount.setText(BigDecimal.valueOf(amountNum).toPlainString());
		}
        // 【+500000】按钮事件
		else if (v == btnAdd3) {
			// Same again with 500000; e.g. text "abc" counts as 0 and becomes "500000.0".
			String amountText = edtAmount.editText.getText().toString();
			double amountNum = 0;
			try {
				amountNum = Double.parseDouble(amountText);
			}
			catch (NumberFormatException e) {
				// 非数字按0处理
			}
			// 完成累加，并显示
			amountNum += 500000;
			edtAmount.setText(BigDecimal.valueOf(amountNum).toPlainString());
		}
	}
    
    @Override
    public final boolean handleResponse(APIResponse<? extends JSONDeserializable> response) {
        boolean handled = true;
        // When the saving-bank request fails, this hides the loading indicator and recomputes the
        // limit from the current state, and the response counts as handled.
        if (response != null && response.request.path.equals("/api/v2/payment/gateway/getSavingBank") && response.getResultCode() == ResultCode.Error) {
            hideLoading(true);
            getPagePreferences().getString("bankName", "");
            updateLimit();
        }
        else if (response != null && response.request.path.equals("dr/coffee/payment/fastPayBanksList")) {
			txtLimit.setVisibility(View.GONE);
		}
        else {
            handled = super.handleResponse(response);
        }
        return handled;
    }
    
    private void updateLimit() {
        // The limit area starts hidden and selectedBank cleared, so a failed match leaves no stale
        // limit from an earlier call.
        layoutLimit.setVisibility(View.GONE);
        selectedBank = null;
        if (verifiedAccount != null && !TextUtils.isEmpty(verifiedAccount.getExtInstitution()) && fastPayBanks != null && fastPayBanks.getBanks() != null) {
            // 设置限额
            String extInstitution = verifiedAccount.getExtInstitution();
            // The loop does not stop at the first match, so if several banks share the name, the
            // last one sets selectedBank and the text.
            for (FastPayBanksListContent.Banks bank : fastPayBanks.getBanks()) {
                if (extInstitution.equals(bank.getBankName())) {
                    selectedBank = bank;
                    layoutLimit.setVisibility(View.VISIBLE);
                    // The per-transaction, daily and monthly limits are filled into the string in
                    // that order, with an empty value shown as 0.
                    txtLimit.setText(getString(R.string.activity_purchase_limit,
                                               FormatUtil.formatInt(Double.parseDouble(TextUtils.isEmpty(bank.getMaxTransactionAmount()) ? "0" : bank.getMaxTransactionAmount())),
                                               FormatUtil.formatInt(Double.parseDouble(TextUtils.isEmpty(bank.getMaxDailyAmount()) ? "0" : bank.getMaxDailyAmount())),
                                               FormatUtil.formatInt(Double.parseDouble(TextUtils.isEmpty(bank.getMaxMonthlyAmount()) ? "0" : bank.getMaxMonthlyAmount()))));
                }
            }
        }
    }

	/**
	 * The three TextWatcher callbacks are no-ops.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// do nothing
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// do nothing
	}

	@Override
	public void afterTextChanged(Editable s) {
		// do nothing
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK with data is ignored, and requestCode is not checked.
		if (resultCode == RESULT_OK && data != null) {
			String transId = data.getExtras().getString("transId");
			String VerificationCode = data.getExtras().getString("VerificationCode");
			// Both the transaction id and the SMS code must be non-empty; otherwise a toast is
			// shown and nothing is sent.
			if(TextUtils.isEmpty(transId)){
				AppUtils.showToast(this, "交易号不能为空！");
				return;
			}
            if(TextUtils.isEmpty(VerificationCode)){
				AppUtils.showToast(this, "短信验证码不能为空！");
				return;
			}
			showLoading(false);
			// Sends the confirmation request with a loading indicator; ConfirmAddFundCallback
			// receives this activity.
			sendRequest(new ConfirmAddFundRequest(transId, VerificationCode), new ConfirmAddFundCallback(this));
		}
	}
}
