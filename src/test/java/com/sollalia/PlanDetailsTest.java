/*
 * Opens the plan details screen for a product id against the test server and checks what it shows
 * and where its buttons lead; each test starts logged out. open waits until both the product and
 * the proportion fragment are in. tab switches the proportion fragment's radio tabs and reads each
 * tab's list. The first test goes from figures and CMS text through the yield chart periods and
 * the proportion tabs to the loan list. The second follows the buy button from not ready, through
 * login, to the risk level dialog.
 */
package com.sollalia;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api_v3.content.ProductDetailContent;
import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.account.riskassessment.InvestType;
import com.sollalia.ui.homepage.HistoryYieldTrendFragment;
import com.sollalia.ui.homepage.InvestActivity;
import com.sollalia.ui.homepage.MonthHistoryYieldTrendFragment;
import com.sollalia.ui.homepage.PlanDetailsActivity;
import com.sollalia.ui.homepage.ProductInvestDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A plan's details: figures, CMS text, yield and proportion charts, the loan list, and buying from there. */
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
        // The product id is passed as the "loanId" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanDetailsActivity.class).putExtra("loanId", productId);
        PlanDetailsActivity details = Robolectric.buildActivity(PlanDetailsActivity.class, intent).setup().get();
        // Waiting on both means the figures and the proportion tabs can be read straight away.
        TestServer.idleUntil(() -> PlanDetailsActivity.getProduct(details) != null && details.findFragment("ConfigProportionFragment") != null);
        return details;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Switches a tab host to a radio button's tab; returns the tab's list size and its first row's texts. */
    private static String tab(Fragment host, int radioId, int listId, int... textIds) {
        host.getView().findViewById(radioId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each tab fragment is tagged with its radio button's id as a string.
        Fragment tab = host.getFragmentManager().findFragmentByTag("" + radioId);
        assertTrue(tab.isVisible());
        ListView list = tab.getView().findViewById(listId);
        // Only the first row is built, straight from the adapter, so the check does not depend on
        // the list being laid out.
        View row = list.getAdapter().getView(0, null, list);
        // The result reads like "2 分散投资 70%": the row count, then each text in textIds order.
        StringBuilder texts = new StringBuilder().append(list.getAdapter().getCount());
        for (int id : textIds) texts.append(' ').append(text(row, id));
        return texts.toString();
    }

    @Test
    public void showsFiguresTextChartsAndLoanList() throws Exception {
        PlanDetailsActivity details = open(2);
        View page = details.getWindow().getDecorView();
        assertEquals("预期年化5.8%", text(page, R.id.tvProAnnualReturn));
        assertEquals("锁定期90天", text(page, R.id.tvInvestTerm));
        assertEquals("基金管理人：示例资产管理有限公司\n资金托管方：示例银行\n三方风控：示例风控服务公司", text(page, R.id.tvCooperationAgencies));
        // Only the start is checked: the first question and its answer.
        assertTrue(text(page, R.id.tvCommQuestion).startsWith("什么时候开始计息？\n\n购买次日开始计息。"));
        details.findViewById(R.id.layoutProductDesc).performClick();
        // Tapping the description header shows the description text.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tvProductDesc).getVisibility());

        HistoryYieldTrendFragment trend = details.findFragment("PlanDetailsActivity");
        // Both histories must be in; yield1 feeds the one-month chart, which must hold that same
        // array object.
        TestServer.idleUntil(() -> ReflectionHelpers.getField(trend, "yield6") != null);
        TestServer.idleUntil(() -> ReflectionHelpers.getField(trend, "yield1") != null);
        assertSame(ReflectionHelpers.getField(trend, "yield1"), ReflectionHelpers.getField(trend.getMonth1Fragment().areaChartView, "values"));
        // The button with id rb_3_months_yield is labelled 6 months, and its tab's data must have
        // 6 * 30 = 180 rows.
        assertEquals("6 months", text(trend.getView(), R.id.rb_3_months_yield));
        trend.getView().findViewById(R.id.rb_3_months_yield).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sixMonths = trend.getFragmentManager().findFragmentByTag("" + R.id.rb_3_months_yield);
        assertEquals(6 * 30, ((double[][]) sixMonths.getArguments().getSerializable("data")).length);
        // Switching periods hides the one-month chart.
        assertFalse(trend.getMonth1Fragment().isVisible());

        Fragment config = details.findFragment("ConfigProportionFragment");
        assertEquals("2 分散投资 70%", tab(config, R.id.radio_investment_strategy, R.id.lv_assets_config, R.id.tv_assets_type, R.id.tv_assets_accounting));
        // This tab's list and row texts use different ids, two of them written as numbers.
        assertEquals("2 债权转让 80%", tab(config, R.id.radio_raise_way, R.id.lv_assets_conf, 2131362174, 2131362175));
        assertEquals("2 个人消费贷款 60%", tab(config, R.id.radio_assets_config, R.id.lv_assets_config, R.id.tv_assets_type, R.id.tv_assets_account));

        details.findViewById(R.id.tvDetails).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        ProductInvestDetailActivity loans = Robolectric.buildActivity(ProductInvestDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = loans.findViewById(R.id.listView);
        // Position getHeaderViewsCount skips the header rows, so this builds the first loan row.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("季度增值计划-借款1 100,000.00", text(row, R.id.tv_name) + " " + text(row, R.id.tv_info_capital));

        // a period chosen before its history is in gets the history when it comes
        Intent again = new Intent(RuntimeEnvironment.getApplication(), PlanDetailsActivity.class).putExtra("loanId", 2);
        // The activity is created and started but not resumed, so the six-month period is chosen
        // before the test waits for any history.
        ActivityController<PlanDetailsActivity> controller = Robolectric.buildActivity(PlanDetailsActivity.class, again).create().start();
        HistoryYieldTrendFragment early = controller.get().findFragment("PlanDetailsActivity");
        early.getView().findViewById(R.id.rb_3_months_yield).performClick();
        // The history is awaited only after resuming; the chart chosen early must then hold all
        // 180 rows.
        controller.resume().visible();
        TestServer.idleUntil(() -> ReflectionHelpers.getField(early, "yield6") != null);
        shadowOf(Looper.getMainLooper()).idle();
        MonthHistoryYieldTrendFragment chosen = (MonthHistoryYieldTrendFragment) early.getFragmentManager().findFragmentByTag("" + R.id.rb_3_months_yield);
        assertEquals(6 * 30, ((double[][]) chosen.getArguments().getSerializable("data")).length);
        assertEquals(6 * 30, ((double[][]) ReflectionHelpers.getField(chosen.areaChartView, "values")).length);
    }

    @Test
    public void buyNeedsLoginThenRiskLevel() throws Exception {
        // a tap before the product's details are in does nothing
        Intent early = new Intent(RuntimeEnvironment.getApplication(), PlanDetailsActivity.class).putExtra("loanId", 1);
        // The activity is only created, so its product is still null when the button is tapped.
        PlanDetailsActivity waiting = Robolectric.buildActivity(PlanDetailsActivity.class, early).create().get();
        assertNull(PlanDetailsActivity.getProduct(waiting));
        waiting.findViewById(R.id.btnPurchase).performClick();
        assertNull(shadowOf(waiting).getNextStartedActivity());

        PlanDetailsActivity details = open(1);
        details.findViewById(R.id.btnPurchase).performClick();
        // While logged out, the buy button opens the login screen.
        assertEquals(AccountLoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // After logging in, the same tap opens the invest screen with product 1 as its "loan"
        // extra.
        TestServer.logInAndClearStarts("demo", "demo1234");
        details.findViewById(R.id.btnPurchase).performClick();
        Intent invest = HomepageTest.next();
        assertEquals(InvestActivity.class.getName(), invest.getComponent().getClassName());
        assertEquals(1, ((ProductDetailContent) invest.getSerializableExtra("loan")).getId());

        // A level "0" profile saved under the login id plus "_risk" makes the next tap bring up a
        // dialog instead of the invest screen.
        InvestType conservative = new InvestType();
        conservative.setLevel("0");
        conservative.setTitle(R.string.risk_conservative_type);
        AppUtils.saveObject(DRApplication.getInstance(), UserProfileUtils.getInstance().getLoginId() + "_risk", conservative);
        details.findViewById(R.id.btnPurchase).performClick();
        TestServer.idleUntil(() -> PlanDetailsActivity.getDialog(details) != null);
        // The first button closes the dialog without starting a screen; on the next tap, the
        // second button goes on to the invest screen.
        PlanDetailsActivity.getDialog(details).findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(details).getNextStartedActivity());
        details.findViewById(R.id.btnPurchase).performClick();
        TestServer.idleUntil(() -> PlanDetailsActivity.getDialog(details).isShowing());
        PlanDetailsActivity.getDialog(details).findViewById(android.R.id.button2).performClick();
        assertEquals(InvestActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
