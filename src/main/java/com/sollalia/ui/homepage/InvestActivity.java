/*
 * Runs the screen where a user enters an amount to buy one product, passed in as the "loan" extra,
 * and submits the purchase. The entered amount passes through a fixed chain of checks in onClick:
 * blank, not a number, below the product minimum, above the open amount, then above the cached
 * balance. A shortfall opens a top-up dialog; otherwise a PlanTransferRequest is sent with
 * InvestSuccessCallback. The balance field is filled from BalanceRequest, which runs at startup
 * and again on each balance-update broadcast. The static accessors expose that balance and its
 * label to the callbacks.
 */
package com.sollalia.ui.homepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.net.api_v3.content.ProductDetailContent;

import unnamed.PlanTransferRequest;
import unnamed.RechargeDialogClickListener;
import unnamed.InvestSuccessCallback;
import unnamed.BalanceCallback;
import unnamed.AppUtils;
import unnamed.ApiResponseCallback;
import unnamed.FormatUtil;
import unnamed.OptionsDialog;
import unnamed.BalanceRequest;

public class InvestActivity extends BaseFragmentActivity implements View.OnClickListener, ApiResponseCallback {

    @Res(R.id.tvOpen)
    private TextView tvOpen;
    @Res(R.id.tvAvailableBalance)
    private TextView tvAvailableBalance;
    @Res(R.id.tvRecharge)
    private TextView tvRecharge;
    @Res(R.id.etIvest)
    private MyEditText etIvest;
    @Res(R.id.btnAdd1)
    private Button btnAdd1;
    @Res(R.id.btnAdd2)
    private Button btnAdd2;
    @Res(R.id.btnAdd3)
    private Button btnAdd3;
    @Res(R.id.btnInvest)
    private Button btnInvest;

    /**
     * Stays 0.0 until a balance response is stored through setBalance. Until then, any positive
     * amount that passes the other checks opens the top-up dialog instead of buying.
     */
    private double balance;
    private ProductDetailContent mProduct;
    /**
     * Minimum purchase amount, copied from the product in initContent and compared in onClick.
     */
    private int limitAmount;

    // Accessors used by the request and dialog callbacks.
    public static double getBalance(InvestActivity activity) {
        return activity.balance;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static double setBalance(InvestActivity activity, double balance) {
        activity.balance = balance;
        return balance;
    }

    public static TextView getAvailableBalanceView(InvestActivity activity) {
        return activity.tvAvailableBalance;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_invest;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        registerCallback(this, this);
        mProduct = (ProductDetailContent) getIntent()
                .getSerializableExtra("loan");
        // Without a product, nothing below can run, because each later step dereferences mProduct;
        // the screen shows a toast and closes.
        if(mProduct == null) {
            AppUtils.showToast(
                    InvestActivity.this,
                    "产品信息为空，无法购买");
            finish();
            return;
        }
        setSubTitle(getString(R.string.invest_title, mProduct.getName()));
        tvAvailableBalance.setText("");
        limitAmount = mProduct.getLimitAmount();
        if (mProduct.getIncreaseAmount() != null) {
            new StringBuilder()
                    .append(mProduct.getIncreaseAmount());
        }
        btnInvest.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
        btnAdd1.setOnClickListener(this);
        btnAdd2.setOnClickListener(this);
        btnAdd3.setOnClickListener(this);

        // The open amount shown here is also the upper bound that onClick enforces.
        tvOpen.setText(FormatUtil.formatAmount((double) mProduct.getAvailableAmount()));
        etIvest.setHint(getString(R.string.title_input_invest_amount,
                FormatUtil.formatAmount((double) mProduct.getLimitAmount())));

        // Runs last, so the balance request starts only once the views and listeners are in place.
        loadBalance();
    }

    @Override
    public void onClick(View v) {
        if (v == btnInvest) {
            String text = etIvest.editText.getText().toString();

            // A trailing dot is dropped before parsing, so "100." is read as 100.
            if (text.endsWith(".")) {
                text = text.substring(0, text.length() - 1);
            }

            double amount = 0;

            if (AppUtils.isBlank(text)) {
                AppUtils.showToast(this, R.string.error_empty_amount);
                return;
            } else {
                try {
                    amount = Double.valueOf(text);
                } catch (Exception e) {
                    AppUtils.showToast(this, R.string.error_invalid_amount);
                    return;
                }
                // TextUtils.isEmpty(null) is always true, so the outcome rests on the comparison
                // alone: with limitAmount 1000, an entry of 500 is refused.
                if (TextUtils.isEmpty(null) && amount < limitAmount) {
                    AppUtils.showToast(InvestActivity.this,
                            getString(R.string.error_amount_less_than_minimum, limitAmount));
                    return;
                }

                if (amount > mProduct.getAvailableAmount()) {
                    AppUtils.showToast(InvestActivity.this,
                            getString(R.string.title_invest_amount_too_much, FormatUtil.formatAmount((double) mProduct.getAvailableAmount())));
                    return;
                }

                // Example: amount 5000 and balance 3000 give recharge 2000. The dialog message
                // shows both figures, and the listener receives 2000 as the top-up amount.
                if (amount > balance) {
                    double recharge = amount - balance;
                    String message = getString(R.string.tip_balance_not_enough_msg,
                            FormatUtil.formatAmount(amount), FormatUtil.formatAmount(recharge));
                    String cancel = getString(R.string.action_cancel);
                    String ok = getString(R.string.action_recharge_now);
                    RechargeDialogClickListener listener = new RechargeDialogClickListener(InvestActivity.this, recharge);
                    OptionsDialog dailog = new OptionsDialog(InvestActivity.this);
                    dailog.setTitle(getString(R.string.tip_balance_not_enough));
                    dailog.setMessage(message);
                    dailog.setOptionIds(new int[]{DialogInterface.BUTTON_POSITIVE});
                    dailog.setButton(DialogInterface.BUTTON_POSITIVE, ok);
                    dailog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel);
                    dailog.buttonClickListener = listener;
                    dailog.show();
                    return;
                }

                double btnAmount = amount;
                String product = mProduct.getName();
                long packageId = mProduct.getId();

                // The request goes out only after every check above has passed; each failed check
                // returns early with a toast or dialog.
                showLoading(false);
                sendRequest(new PlanTransferRequest(packageId, btnAmount),
                        new InvestSuccessCallback(this, product, btnAmount));
            }
        } else if (v == tvRecharge) {
            startActivity(new Intent(InvestActivity.this, RechargeActivity.class));
        } else if (v == btnAdd1) {
            // Text that is empty or does not parse counts as 0. The three quick-add buttons differ
            // only in the amount they add.
            double d = 0;
            try {
                d = Double.parseDouble(etIvest.editText.getText().toString());
            } catch (NumberFormatException e) {
                d = 0;
            }
            // The sum is a double, so its text keeps a decimal part: "2500" becomes "12500.0", and
            // empty text becomes "10000.0".
            etIvest.setText((d + 10000) + "");
        } else if (v == btnAdd2) {
            double d = 0;
            try {
                d = Double.parseDouble(etIvest.editText.getText().toString());
            } catch (NumberFormatException e) {
                d = 0;
            }
            etIvest.setText((d + 100000) + "");
        } else if (v == btnAdd3) {
            double d = 0;
            try {
                d = Double.parseDouble(etIvest.editText.getText().toString());
            } catch (NumberFormatException e) {
                d = 0;
            }
            etIvest.setText((d + 500000) + "");
        }
    }

    @Override
    public final void onBalanceUpdate(Intent intent) {
        // Any other action is ignored. A matching one re-requests the balance, so the shortfall
        // check uses fresh data.
        if ("dianrong.com.action.UPDATE_BALANCE".equals(intent.getAction())) {
            loadBalance();
        }
    }

    private void loadBalance() {
        sendRequest(new BalanceRequest(), new BalanceCallback(this));
    }

    /**
     * Delegates to getAvailableBalanceView and returns the same view.
     */
    public static TextView getTvAvailableBalance(InvestActivity activity) {
        return getAvailableBalanceView(activity);
    }
}
