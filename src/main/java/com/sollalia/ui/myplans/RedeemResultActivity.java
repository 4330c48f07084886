/*
 * Shows the result of a redemption request passed in the "redeem_result" extra: the product name,
 * the principal, and three dated steps with a progress image. The redemption status, matched
 * without regard to case, sets how far the progress runs: CREATED highlights step one,
 * PENDING_PAYMENT steps one and two, and COMPLETED all three. When the extra is missing, the views
 * keep what the layout gives them. A click on complete_btn sends an update broadcast and closes
 * the screen, and the base activity's back button gets a RedeemResultCloseListener.
 */
package com.sollalia.ui.myplans;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.api_v3.content.RedeemContent;

import unnamed.AppUtils;
import unnamed.MoneyFormatter;
import unnamed.RedeemResultCloseListener;

public class RedeemResultActivity extends BaseFragmentActivity implements View.OnClickListener {
    @Res(R.id.product_name_tv)
    private TextView tvProductName;
    @Res(R.id.redeem_money_tv)
    private TextView tvRedeemPrincipal;
    @Res(R.id.speed_progress_img)
    private ImageView ivSpeedProgress;
    @Res(R.id.result_info_tv_1)
    private TextView tvResultInfo1;
    @Res(R.id.result_date_tv_1)
    private TextView tvResultDate1;
    @Res(R.id.result_info_tv_2)
    private TextView tvResultInfo2;
    @Res(R.id.result_date_tv_2)
    private TextView tvResultDate2;
    @Res(R.id.result_info_tv_3)
    private TextView tvResultInfo3;
    @Res(R.id.result_date_tv_3)
    private TextView tvResultDate3;
    @Res(R.id.complete_btn)
    private Button btnComplete;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_redeem_result;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        setTitle(R.string.investment_transaction_result);

        RedeemContent item = (RedeemContent) getIntent().getSerializableExtra("redeem_result");
        if (item != null) {
            tvProductName.setText(item.getProductName());
            tvRedeemPrincipal.setText(MoneyFormatter.formatAmount(item.getExitPrincipal()));
            // The three dates are filled before the status is checked, so they show for every
            // status, including one that matches no branch. The first step shows a date with its
            // time; the other two show a date, two spaces, then its weekday.
            tvResultDate1.setText(MoneyFormatter.formatDateTimeSeconds(item.getRequestDate()));
            tvResultDate2.setText(MoneyFormatter.formatDate(item.getSettlementDate()) + "  " + MoneyFormatter.weekdayOf(item.getSettlementDate()));
            tvResultDate3.setText(MoneyFormatter.formatDate(item.getPaymentDate()) + "  " + MoneyFormatter.weekdayOf(item.getPaymentDate()));

            // Each branch sets the progress image and the colors of all six step labels. The
            // enable colors mark steps already reached, and text_3_normal marks steps still ahead.
            // A status outside these three leaves the image and colors as the layout defines them.
            if ("CREATED".equalsIgnoreCase(item.getRedeemStatus())) {
                ivSpeedProgress.setBackgroundResource(R.drawable.redeem_speed_progress_1);
                tvResultInfo1.setTextColor(getResources().getColor(R.color.enable_tv));
                tvResultDate1.setTextColor(getResources().getColor(R.color.enable_tv_n));
                tvResultInfo2.setTextColor(getResources().getColor(R.color.text_3_normal));
                tvResultDate2.setTextColor(getResources().getColor(R.color.text_3_normal));
                tvResultInfo3.setTextColor(getResources().getColor(R.color.text_3_normal));
                tvResultDate3.setTextColor(getResources().getColor(R.color.text_3_normal));
            } else if ("PENDING_PAYMENT".equalsIgnoreCase(item.getRedeemStatus())) {
                ivSpeedProgress.setBackgroundResource(R.drawable.redeem_speed_progress_2);
                tvResultInfo1.setTextColor(getResources().getColor(R.color.enable_tv));
                tvResultDate1.setTextColor(getResources().getColor(R.color.enable_tv_n));
                tvResultInfo2.setTextColor(getResources().getColor(R.color.enable_tv));
                tvResultDate2.setTextColor(getResources().getColor(R.color.enable_tv_n));
                tvResultInfo3.setTextColor(getResources().getColor(R.color.text_3_normal));
                tvResultDate3.setTextColor(getResources().getColor(R.color.text_3_normal));
            } else if ("COMPLETED".equalsIgnoreCase(item.getRedeemStatus())) {
                ivSpeedProgress.setBackgroundResource(R.drawable.redeem_speed_progress_3);
                tvResultInfo1.setTextColor(getResources().getColor(R.color.enable_tv));
                tvResultDate1.setTextColor(getResources().getColor(R.color.enable_tv_n));
                tvResultInfo2.setTextColor(getResources().getColor(R.color.enable_tv));
                tvResultDate2.setTextColor(getResources().getColor(R.color.enable_tv_n));
                tvResultInfo3.setTextColor(getResources().getColor(R.color.enable_tv));
                tvResultDate3.setTextColor(getResources().getColor(R.color.enable_tv_n));
            }
        }
        // backButton comes from the base activity and is closed through RedeemResultCloseListener.
        backButton.setOnClickListener(new RedeemResultCloseListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete_btn:
                // Completing sends the update broadcast and then closes the screen; the back
                // button is handled by RedeemResultCloseListener instead.
                sendRedeemUpdateBroadcast();
                finish();
                break;
        }
    }

    /**
     * Sends through AppUtils a broadcast made of two fixed strings, an action name and a URI-like
     * string; receivers only react if they listen for the same values.
     */
    public final void sendRedeemUpdateBroadcast() {
        AppUtils.sendBroadcast(this, "com.starwin.update_redeem_hold_product_list", "dr://starwin.com/invest_event_redeem_hold_product_list");
    }


}
