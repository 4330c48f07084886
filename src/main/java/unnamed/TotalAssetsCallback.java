/*
 * Shows the total-assets screen from an assets response. It hides loading, fills three amount
 * labels, and gives the ring chart each part's rounded share, a caption with the overall sum and
 * the colours, then redraws it. A null response or content leaves the screen untouched.
 */
package unnamed;

import android.graphics.Color;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.Assets;
import com.sollalia.ui.account.TotalAssetsActivity;

import java.math.BigDecimal;

/**
 * TotalAssetsCallback - 总资产回调友元类
 * 处理总资产数据的展示逻辑
 */
public final class TotalAssetsCallback implements ApiCallback<Assets> {
    /** 关联的Activity实例 */
    private TotalAssetsActivity activity;

    public TotalAssetsCallback(TotalAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(APIResponse<Assets> result) {
        activity.hideLoading(true);
        if (result != null && result.content != null) {
            Assets assets = result.content;
            double total = assets.getTotalAssets();
            double balance = assets.getBalance();
            double totalPrincipal = assets.getTotalPrincipal();
            double totalProfit = assets.getTotalProfit();
            double pending = assets.getPending();
            // The headline total is principal plus profit only; balance and pending each get their
            // own label.
            TotalAssetsActivity.getTvTotal(activity).setText(MoneyFormatter.formatAmount(totalPrincipal + totalProfit));
            TotalAssetsActivity.getTvBalance(activity).setText(MoneyFormatter.formatAmount(balance));
            TotalAssetsActivity.getTvMiddleCapital(activity).setText(MoneyFormatter.formatAmount(pending));
            // The chart total adds all four parts, so it can exceed the headline: principal 600,
            // profit 100, balance 200 and pending 100 give 700 above and 1000 in the chart.
            double sum = totalPrincipal + totalProfit + balance + pending;
            // A zero sum skips the divisions below and gives the chart a null share array.
            if (sum == 0)
                TotalAssetsActivity.getAnnularChartView(activity).setArrPer(null);
            else {
                // Each share is rounded half-up to two decimals on its own, so the three need not
                // add to 1: equal thirds give 0.33 three times, summing to 0.99. The example above
                // gives 0.70, 0.20 and 0.10.
                double totalPercent = new BigDecimal((totalPrincipal + totalProfit) / sum)
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                double balancePercent = new BigDecimal(balance / sum)
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                double pendingPercent = new BigDecimal(pending / sum)
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                TotalAssetsActivity.getAnnularChartView(activity).setArrPer(new double[] {totalPercent, balancePercent, pendingPercent});
            }

            TotalAssetsActivity.getAnnularChartView(activity).setTxt(new String[]{"总金额(元)", MoneyFormatter.formatAmount(sum)});
            // Colours are listed in the same order as the shares: principal plus profit, balance,
            // pending.
            int[] color = {Color.parseColor("#4ba4cc"), Color.parseColor("#cc5652"), Color.parseColor("#d69e41")};
            TotalAssetsActivity.getAnnularChartView(activity).setColor(color);
            // Asks the chart to redraw with the values just set.
            TotalAssetsActivity.getAnnularChartView(activity).invalidate();

        }
    }
}
