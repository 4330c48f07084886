/*
 * Detail screen for one held product passed in as the "product" extra. initContent fills the four
 * totals from that extra, shows loading and requests profit details for the product id. The static
 * setProductDetail and getters let callbacks store the returned product details and reach the time
 * view. Later steps read that stored productDetail: opening the redeem history and creating the
 * holdings list fragment. The buttons send a redeem request or open the plan details screen for
 * the same id.
 */
package com.sollalia.ui.myplans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.api_v3.content.HoldProcutsContent.HoldProduct;
import com.sollalia.net.api_v3.content.ProductDetailContent;
import com.sollalia.ui.homepage.PlanDetailsActivity;

import unnamed.InvestProfitDetailCallback;
import unnamed.MoneyFormatter;
import unnamed.ProfitDetailRequest;
import unnamed.ReadyDoneListener;
import unnamed.RedeemCallback;
import unnamed.RedeemRequest;

public class InvestProfitDetailActivity extends BaseFragmentActivity
        implements View.OnClickListener, ReadyDoneListener{
    /**
     * Tag under which the holdings list fragment is stored and looked up again.
     */
    private static final String TAG = InvestProfitDetailActivity.class.getSimpleName();

    @Res(R.id.hold_total_value)
    private TextView tvHoldTotalValue;
    @Res(R.id.cur_total_profits)
    private TextView tvCurTotalProfit;
    @Res(R.id.cur_principal)
    private TextView tvCurPrincipal;
    @Res(R.id.total_profits)
    private TextView tvTotalProfit;
    @Res(R.id.label_time)
    private TextView tvTime;

    @Res(R.id.btn_redeem)
    private Button btnRedeem;
    @Res(R.id.btn_add_invest)
    private Button btnAddInvest;

    /**
     * Written only through setProductDetail. openRedeemHistory and showHoldListFragment pass on
     * whatever it holds, which is null if no details have been stored yet.
     */
    private ProductDetailContent productDetail;

    private HoldProduct holdProduct;
    /**
     * Stays 0 when the intent carries no product, so both the profit request and the add-invest
     * screen then receive 0.
     */
    private int loanId;

    @Override
    protected final int getLayoutResId() {
        return 2130903048;
    }

    @Override
    protected final void initContent(Bundle state) {
        Intent intent = this.getIntent();
        holdProduct = (HoldProduct) intent.getSerializableExtra("product");
        if(holdProduct != null){
            loanId = holdProduct.getProductId();

            setSubTitle(holdProduct.getProductName());

            // The holding total is principal plus current profit, e.g. principal 1000 and profit
            // 25.5 give 1025.5 before formatting.
            tvHoldTotalValue.setText(MoneyFormatter.formatAmount(
                    holdProduct.getPrincipal() + holdProduct.getProfit()));
            tvTotalProfit.setText(MoneyFormatter.formatAmount(holdProduct.getCumulativeProfit()));
            tvCurTotalProfit.setText(MoneyFormatter.formatAmount(holdProduct.getProfit()));
            tvCurPrincipal.setText(MoneyFormatter.formatAmount(holdProduct.getPrincipal()));
        }

        showLoading(true);
        sendRequest(new ProfitDetailRequest(loanId), new InvestProfitDetailCallback(this));

        setRightText(R.string.invest_profit_record);

        btnRedeem.setOnClickListener(this);
        btnAddInvest.setOnClickListener(this);
    }

    public static ProductDetailContent setProductDetail(InvestProfitDetailActivity activity, ProductDetailContent productDetail) {
        activity.productDetail = productDetail;
        return productDetail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_redeem:
                // The redeem request carries no product id of its own. RedeemCallback handles the
                // reply.
                sendRequest(new RedeemRequest(), new RedeemCallback(this));
                break;
            case R.id.btn_add_invest:
                Intent detailIntent = new Intent(this, PlanDetailsActivity.class);
                // loanId is an int extra here, so the receiving screen must read it as an int; a
                // long lookup would return its default.
                detailIntent.putExtra("loanId", loanId);
                startActivity(detailIntent);
                break;
        }
    }

    @Override
    public final void openRedeemHistory(){
        Intent intent = new Intent(this, RedeemHistoryActivity.class);
        intent.putExtra("product_details", productDetail);
        startActivity(intent);
    }

    public static void showHoldListFragment(InvestProfitDetailActivity activity){
        // Reuses a fragment already stored under TAG. A new one captures productDetail in its
        // arguments when it is created, so later changes reach only fragments created afterwards.
        Fragment fragment = activity.findFragment(TAG);

        if(fragment == null) {
            Bundle bundle = new Bundle();
            fragment = new HoldProductListFragment();
            bundle.putSerializable("product_details", activity.productDetail);
            fragment.setArguments(bundle);
        }

        fragment.setRetainInstance(false);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if(!fragment.isAdded()) {
            // The fragment is added to the container only once; each later call just shows it.
            transaction.add(2131361857, fragment, TAG);
        }

        // commitAllowingStateLoss lets this run even after the activity state is saved, though the
        // transaction can then be lost on restore.
        transaction.show(fragment).commitAllowingStateLoss();
    }

    public static ProductDetailContent getProductDetail(InvestProfitDetailActivity activity) {
        return activity.productDetail;
    }

    public static TextView getTimeView(InvestProfitDetailActivity activity) {
        return activity.tvTime;
    }
}
