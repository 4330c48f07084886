/*
 * Shows a breakdown of the user's total assets: it blanks the total, balance and middle-capital
 * views, shows loading, and sends one assets request whose TotalAssetsCallback is given this
 * activity. The static getters expose those views and the ring chart for the response path.
 */
package com.sollalia.ui.account;

import android.os.Bundle;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.AnnularChartView;

import unnamed.TotalAssetsCallback;
import unnamed.AssetsRequest;

public class TotalAssetsActivity extends BaseFragmentActivity {

    /** The tv total. */
    @Res(R.id.tv_total)
    private TextView tvTotal;

    /** The tv balance. */
    @Res(R.id.tv_balance)
    private TextView tvBalance;

    /** The tv middle capital. */
    @Res(R.id.tv_middle_capital)
    private TextView tvMiddleCapital;

    /** The annular chart view totals. */
    @Res(R.id.annular_chart_view)
    private AnnularChartView annularChartView;

    public static TextView getTvTotal(TotalAssetsActivity activity) {
        return activity.tvTotal;
    }

    public static TextView getTvBalance(TotalAssetsActivity activity) {
        return activity.tvBalance;
    }

    public static TextView getTvMiddleCapital(TotalAssetsActivity activity) {
        return activity.tvMiddleCapital;
    }

    public static AnnularChartView getAnnularChartView(TotalAssetsActivity activity) {
        return activity.annularChartView;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.total_assets_main;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        setSubTitle("总资产");
        // The three values stay blank until the assets response fills them.
        tvTotal.setText("");
        tvBalance.setText("");
        tvMiddleCapital.setText("");
        // Loading is shown before the request goes out, so it covers the whole wait.
        showLoading(true);
        sendRequest(new AssetsRequest(), new TotalAssetsCallback(TotalAssetsActivity.this));
    }
}
