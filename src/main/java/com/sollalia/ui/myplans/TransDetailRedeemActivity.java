/*
 * Shows the details of one redemption transaction from the "redeem_result" extra, along with the
 * product from "product_details", whose fee rate it uses. The principal, order id and an estimated
 * fee are filled for every status. The status, matched without regard to case, then picks the
 * progress image, the text, date and color of the three steps, and whether the settlement amounts
 * are computed or marked as still settling. A missing extra leaves the layout untouched, and a
 * status matching no branch leaves the step and amount views as the layout defines them.
 */
package com.sollalia.ui.myplans;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.api_v3.content.ProductDetailContent;
import com.sollalia.net.api_v3.content.RedeemContent;

import unnamed.MoneyFormatter;

public class TransDetailRedeemActivity extends BaseFragmentActivity {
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

    @Res(R.id.trans_settlement_profit)
    private TextView tvSettlementProfit;
    @Res(R.id.trans_settlement_money)
    private TextView tvSettlementMoney;
    @Res(R.id.trans_arrival_money)
    private TextView tvArrivalMoney;
    @Res(R.id.money_redeem)
    private TextView tvRedeemPrincipal2;
    @Res(R.id.money_fee)
    private TextView tvFeeMoney;

    @Res(R.id.trans_id)
    private TextView tvTransId;
    /**
     * Read from the intent and used only for its exit fee rate.
     */
    private ProductDetailContent productDetail;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_trans_detail_redeem;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        setTitle(R.string.trans_detail_title);
        productDetail = (ProductDetailContent) getIntent().getSerializableExtra("product_details");

        RedeemContent item = (RedeemContent) getIntent().getSerializableExtra("redeem_result");
        if (item != null) {
            tvProductName.setText(item.getProductName());
            tvRedeemPrincipal.setText(MoneyFormatter.formatAmount(item.getExitPrincipal()));
            // The same principal appears twice: once as a bare amount, and once in the breakdown
            // with the yuan unit appended.
            tvRedeemPrincipal2.setText(MoneyFormatter.formatAmount(item.getExitPrincipal()) + "元");
            tvTransId.setText(getString(R.string.trans_id, item.getRedeemOrderId()));
            // This fee is the principal times the product's exit fee rate, not the fee stored on
            // the record; for example, 1000 × 0.005 gives 5 before formatting. As a precondition,
            // the intent must carry "product_details" whenever it carries a record.
            tvFeeMoney.setText(MoneyFormatter.formatAmount((item.getExitPrincipal() * productDetail.getExitFeeRate()) )+ "元");

            // In CREATED only the first step is reached. Its text says the request was submitted
            // and earnings are being settled, the later steps show the expected settlement and
            // payment dates with weekdays in the inactive color, and all three amounts read
            // "settling".
            if ("CREATED".equalsIgnoreCase(item.getRedeemStatus())) {
                ivSpeedProgress.setBackgroundResource(R.drawable.redeem_speed_progress_1);
                tvResultInfo1.setText("申请提交成功，收益结算中");
                tvResultInfo1.setTextColor(getResources().getColor(R.color.enable_tv));
                tvResultDate1.setText(MoneyFormatter.formatDateTimeSeconds(item.getRequestDate()));
                tvResultDate1.setTextColor(getResources().getColor(R.color.enable_tv_n));

                tvResultInfo2.setText("预计结算完成时间");
                tvResultInfo2.setTextColor(getResources().getColor(R.color.text_3_normal));
                tvResultDate2.setText(MoneyFormatter.formatDate(item.getSettlementDate()) + "  " + MoneyFormatter.weekdayOf(item.getSettlementDate()));
                tvResultDate2.setTextColor(getResources().getColor(R.color.text_3_normal));

                tvResultInfo3.setText("预计到账时间");
                tvResultInfo3.setTextColor(getResources().getColor(R.color.text_3_normal));
                tvResultDate3.setText(MoneyFormatter.formatDate(item.getPaymentDate()) + "  " + MoneyFormatter.weekdayOf(item.getPaymentDate()));
                tvResultDate3.setTextColor(getResources().getColor(R.color.text_3_normal));

                tvSettlementProfit.setText("结算中");
                tvSettlementMoney.setText("结算中");
                tvArrivalMoney.setText("结算中");
            } else if ("PENDING_PAYMENT".equalsIgnoreCase(item.getRedeemStatus())) {
                // In PENDING_PAYMENT the settlement step reads as confirmed and shows a full date
                // and time, while payment is still an expected date; the amounts are now computed
                // from the record.
                ivSpeedProgress.setBackgroundResource(R.drawable.redeem_speed_progress_2);
                tvResultInfo1.setText("申请提交成功");
                tvResultInfo1.setTextColor(getResources().getColor(R.color.enable_tv));
                tvResultDate1.setText(MoneyFormatter.formatDateTimeSeconds(item.getRequestDate()));
                tvResultDate1.setTextColor(getResources().getColor(R.color.enable_tv_n));
                tvResultInfo2.setText("结算确认");
                tvResultInfo2.setTextColor(getResources().getColor(R.color.enable_tv));
                tvResultDate2.setText(MoneyFormatter.formatDateTimeSeconds(item.getSettlementDate()));
                tvResultDate2.setTextColor(getResources().getColor(R.color.enable_tv_n));

                tvResultInfo3.setText("预计到账时间");
                tvResultInfo3.setTextColor(getResources().getColor(R.color.text_3_normal));
                tvResultDate3.setText(MoneyFormatter.formatDate(item.getPaymentDate()) + "  " + MoneyFormatter.weekdayOf(item.getPaymentDate()));
                tvResultDate3.setTextColor(getResources().getColor(R.color.text_3_normal));

                // Settlement money is profit plus principal, and arrival money also subtracts the
                // record's own exit fee. With profit 12.5, principal 1000 and fee 5, the three
                // values are 12.5, 1012.5 and 1007.5 before formatting.
                tvSettlementProfit.setText(MoneyFormatter.formatAmount(item.getRealizedProfit()) + "元");
                tvSettlementMoney.setText(MoneyFormatter.formatAmount(item.getRealizedProfit() + item.getExitPrincipal()) + "元");
                tvArrivalMoney.setText(MoneyFormatter.formatAmount(item.getRealizedProfit() + item.getExitPrincipal() - item.getExitFee()) + "元");

            } else if ("COMPLETED".equalsIgnoreCase(item.getRedeemStatus())) {
                // In COMPLETED all three steps are reached, the last marked as the redeemed funds
                // having arrived. Every date shows its time, and the amounts follow the same
                // formulas as in the pending case.
                ivSpeedProgress.setBackgroundResource(R.drawable.redeem_speed_progress_3);
                tvResultInfo1.setText("申请提交成功");
                tvResultInfo1.setTextColor(getResources().getColor(R.color.enable_tv));
                tvResultDate1.setText(MoneyFormatter.formatDateTimeSeconds(item.getRequestDate()));
                tvResultDate1.setTextColor(getResources().getColor(R.color.enable_tv_n));

                tvResultInfo2.setText("结算确认");
                tvResultInfo2.setTextColor(getResources().getColor(R.color.enable_tv));
                tvResultDate2.setText(MoneyFormatter.formatDateTimeSeconds(item.getSettlementDate()));
                tvResultDate2.setTextColor(getResources().getColor(R.color.enable_tv_n));

                tvResultInfo3.setText("赎回资金到账");
                tvResultInfo3.setTextColor(getResources().getColor(R.color.enable_tv));
                tvResultDate3.setText(MoneyFormatter.formatDateTimeSeconds(item.getPaymentDate()));
                tvResultDate3.setTextColor(getResources().getColor(R.color.enable_tv_n));

                tvSettlementProfit.setText(MoneyFormatter.formatAmount(item.getRealizedProfit()) + "元");
                tvSettlementMoney.setText(MoneyFormatter.formatAmount(item.getRealizedProfit() + item.getExitPrincipal()) + "元");
                tvArrivalMoney.setText(MoneyFormatter.formatAmount(item.getRealizedProfit() + item.getExitPrincipal() - item.getExitFee()) + "元");
            }
        }
    }
}
