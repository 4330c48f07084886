package com.sollalia;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.account.riskassessment.InvestType;
import com.sollalia.ui.homepage.HistoryYieldTrendFragment;
import com.sollalia.ui.homepage.InvestActivity;
import com.sollalia.ui.homepage.PlanDetailsActivity;
import com.sollalia.ui.homepage.ProductInvestDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlanDetailsTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Before
    public void loggedOut() {
        ServiceContext.getInstance().logout();
    }

    private static PlanDetailsActivity open(int productId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanDetailsActivity.class).putExtra("loanId", productId);
        PlanDetailsActivity details = Robolectric.buildActivity(PlanDetailsActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> PlanDetailsActivity.getProduct(details) != null && details.findFragmentByTag("ConfigProportionFragment") != null);
        return details;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The tab a radio button shows: its list's size and the first row's texts, as its fragment binds them. */
    private static String tab(Fragment host, int radioId, int listId, int... textIds) {
        host.getView().findViewById(radioId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = host.getFragmentManager().findFragmentByTag("" + radioId);
        System.out.println(tab + " " + tab.isVisible());
        ListView list = tab.getView().findViewById(listId);
        View row = list.getAdapter().getView(0, null, list);
        StringBuilder texts = new StringBuilder().append(list.getAdapter().getCount());
        for (int id : textIds) texts.append(' ').append(text(row, id));
        return texts.toString();
    }

    @Test
    public void showsFiguresTextChartsAndDetailList() throws Exception {
        PlanDetailsActivity details = open(2);
        assertEquals("预期年化5.8%", text(details.getWindow().getDecorView(), R.id.tvProAnnualReturn));
        assertEquals("锁定期90天", text(details.getWindow().getDecorView(), R.id.tvInvestTerm));
        assertEquals("基金管理人：示例资产管理有限公司\n资金托管方：示例银行\n三方风控：示例风控服务公司", text(details.getWindow().getDecorView(), R.id.tvCooperationAgencies));
        int shown = details.findViewById(R.id.tvProductDesc).getVisibility();
        details.findViewById(R.id.layoutProductDesc).performClick();
        System.out.println(shown + " -> " + details.findViewById(R.id.tvProductDesc).getVisibility());

        HistoryYieldTrendFragment trend = details.findFragmentByTag("PlanDetailsActivity");
        TestServer.idleUntil(() -> ReflectionHelpers.getField(trend, "yield6") != null);
        trend.getView().findViewById(R.id.rb_3_months_yield).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sixMonths = trend.getFragmentManager().findFragmentByTag("" + R.id.rb_3_months_yield);
        assertEquals(180, ((double[][]) sixMonths.getArguments().getSerializable("data")).length);

        Fragment config = details.findFragmentByTag("ConfigProportionFragment");
        System.out.println(tab(config, R.id.radio_investment_strategy, R.id.lv_assets_config, R.id.tv_assets_type, R.id.tv_assets_accounting));
        System.out.println(tab(config, R.id.radio_raise_way, R.id.lv_assets_conf, 2131362174, 2131362175));
        System.out.println(tab(config, R.id.radio_assets_config, R.id.lv_assets_config, R.id.tv_assets_type, R.id.tv_assets_account));

        details.findViewById(R.id.tvDetails).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        ProductInvestDetailActivity invest = Robolectric.buildActivity(ProductInvestDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = invest.findViewById(R.id.listView);
        System.out.println(list.getAdapter().getCount() + " " + text(invest.getWindow().getDecorView(), R.id.tv_period));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        System.out.println(text(row, R.id.tv_name) + "|" + text(row, R.id.tv_info_capital) + "|" + text(row, R.id.tv_info_type) + "|" + text(row, R.id.tv_info_note));
    }

    @Test
    public void buyNeedsLoginThenRiskLevel() throws Exception {
        PlanDetailsActivity details = open(1);
        details.findViewById(R.id.btnPurchase).performClick();
        assertEquals(AccountLoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        HomepageTest.login("demo", "demo1234");
        details.findViewById(R.id.btnPurchase).performClick();
        Intent[] next = new Intent[1];
        TestServer.idleUntil(() -> (next[0] = shadowOf(details).getNextStartedActivity()) != null);
        assertEquals(InvestActivity.class.getName(), next[0].getComponent().getClassName());

        InvestType conservative = new InvestType();
        conservative.setLevel("0");
        conservative.setTitle(R.string.risk_conservative_type);
        AppUtils.saveObject(DRApplication.getInstance(), UserProfileUtils.getInstance().getLoginId() + "_risk", conservative);
        details.findViewById(R.id.btnPurchase).performClick();
        TestServer.idleUntil(() -> PlanDetailsActivity.getDialog(details) != null);
        System.out.println(text(PlanDetailsActivity.getDialog(details).getWindow().getDecorView(), android.R.id.title));
        PlanDetailsActivity.getDialog(details).findViewById(android.R.id.button2).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
        details.findViewById(R.id.btnPurchase).performClick();
        TestServer.idleUntil(() -> PlanDetailsActivity.getDialog(details).isShowing());
        PlanDetailsActivity.getDialog(details).findViewById(android.R.id.button1).performClick();
        assertEquals(InvestActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
