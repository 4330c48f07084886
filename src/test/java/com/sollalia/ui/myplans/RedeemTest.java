/*
 * Robolectric tests that drive the holdings screens of the seed account "holder", from the list of
 * held products down to one product's lots, then through redeeming a lot, choosing a lot to redeem
 * and the merged buy-and-redeem history. Each test logs in again through MyPlansTest, then starts
 * from lotsOfFirstPlan, which opens the holdings list and clicks through to the lots screen.
 * Screen-walking helpers come from MyPlansTest: open, loaded, row, rows, text and follow.
 * Assertions compare what the views show with the content objects behind the rows and with
 * balances read straight from the test server. redeemAmountRules skips the server and feeds its
 * own lot and product through intent extras.
 */
package com.sollalia.ui.myplans;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sollalia.R;
import com.sollalia.TestServer;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.net.api_v3.content.HoldProcutsContent.HoldProduct;
import com.sollalia.net.api_v3.content.HoldProductListContent.HoldListProduct;
import com.sollalia.net.api_v3.content.ProductDetailContent;
import com.sollalia.net.api_v3.content.RedeemContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.JsonUtils;

import static com.sollalia.ui.myplans.MyPlansTest.follow;
import static com.sollalia.ui.myplans.MyPlansTest.loaded;
import static com.sollalia.ui.myplans.MyPlansTest.open;
import static com.sollalia.ui.myplans.MyPlansTest.row;
import static com.sollalia.ui.myplans.MyPlansTest.rows;
import static com.sollalia.ui.myplans.MyPlansTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Holdings, redeeming and the redeem history, for the seed account "holder". */
@RunWith(RobolectricTestRunner.class)
public class RedeemTest {
    static {
        // Called only for its side effect, so the shared TestServer exists before any test in this
        // class runs.
        TestServer.get();
    }

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each one starts from a logged-in holder session whatever the
        // previous test did.
        MyPlansTest.logInAsHolder();
    }

    /** The holdings screen, then the lots of the held product "稳健理财计划". */
    private static InvestProfitDetailActivity lotsOfFirstPlan() throws Exception {
        InvestmentDetailActivity assets = open(InvestmentDetailActivity.class, null);
        // loaded hands back the list once its rows have arrived, so rows and row below see filled
        // data.
        ListView products = loaded(assets.getWindow().getDecorView());
        // The product is found by name rather than by position, so the test does not rely on the
        // order the server lists holdings in.
        int index = 0;
        while (!"稳健理财计划".equals(((HoldProduct) rows(products).get(index)).getProductName())) index++;
        View product = row(products, index);
        // The seed data gives this product two lots, and the row's count text must be built from
        // the same format string.
        assertEquals(assets.getString(R.string.fmt_count1, 2), text(product, R.id.tv_count));
        // The header total and the row's principal are updated separately, so the test polls until
        // they agree before clicking.
        TestServer.idleUntil(() -> text(assets, R.id.cur_principal).equals(text(product, R.id.tv_principal)));
        product.findViewById(R.id.layoutInvestItem).performClick();
        // follow picks up the activity the click started, so it must come right after
        // performClick.
        InvestProfitDetailActivity lots = follow(InvestProfitDetailActivity.class);
        assertEquals(text(product, R.id.tv_principal), text(lots, R.id.cur_principal));
        // Blocks until the per-lot list has loaded, so callers can read its rows at once.
        loaded(lots.findViewById(R.id.investment_detail_each));
        return lots;
    }

    @Test
    public void holdingsOpenAPlansLotsOldestFirst() throws Exception {
        InvestProfitDetailActivity lots = lotsOfFirstPlan();
        // The time label shows only a date, in the form of four-digit year, month and day.
        assertTrue(text(lots, R.id.label_time).matches("\\d{4}-\\d\\d-\\d\\d"));
        List<Object> rows = rows(lots.findViewById(R.id.listView));
        assertEquals(2, rows.size());
        // The lot that began earliest comes first: its begin time is strictly below the second
        // one's.
        assertTrue(((HoldListProduct) rows.get(0)).getBeginTime() < ((HoldListProduct) rows.get(1)).getBeginTime());
    }

    @Test
    public void redeemMovesTheAmountFromTheLotToTheBalance() throws Exception {
        InvestProfitDetailActivity lots = lotsOfFirstPlan();
        ListView list = lots.findViewById(R.id.listView);
        // Both values are read before redeeming so the later checks can compare against them.
        double principal = ((HoldListProduct) rows(list).get(0)).getPrincipal(), balance = balance();
        row(list, 0).findViewById(R.id.layoutInvestItem).performClick();

        RedeemApplyActivity apply = follow(RedeemApplyActivity.class);
        assertTrue(apply.findViewById(R.id.layoutFooter).isEnabled());
        apply.findViewById(R.id.layoutFooter).performClick();
        RedeemConfirmActivity confirm = follow(RedeemConfirmActivity.class);
        ((MyEditText) confirm.findViewById(R.id.edt_id_number)).setText("1000");
        // Redeems 1000 out of the first lot.
        confirm.findViewById(R.id.tv_confirm_pruchase).performClick();

        RedeemResultActivity result = follow(RedeemResultActivity.class);
        // The result screen receives the server's redeem reply as a serializable extra, and the
        // checks use its own profit and fee figures.
        RedeemContent redeemed = (RedeemContent) result.getIntent().getSerializableExtra("redeem_result");
        assertEquals("1,000.00", text(result, R.id.redeem_money_tv));
        // The payout is the redeemed principal plus realised profit minus exit fee; for example
        // 1000 + 12.5 − 10 gives 1002.50, within one cent.
        assertEquals(1000 + redeemed.getRealizedProfit() - redeemed.getExitFee(), redeemed.getPaymentAmount(), 0.01);
        // The account balance, asked of the server again, must have grown by exactly the payout.
        assertEquals(balance + redeemed.getPaymentAmount(), balance(), 0.01);

        result.findViewById(R.id.complete_btn).performClick();
        // After completing, the lot list refreshes: the lot stays listed, still two rows, but its
        // principal is 1000 lower.
        TestServer.idleUntil(() -> rows(list).size() == 2 && ((HoldListProduct) rows(list).get(0)).getPrincipal() == principal - 1000);
    }

    /**
     * Reads the balance from the server directly rather than from any screen.
     */
    private static double balance() throws Exception {
        return MyPlansTest.server("dr/coffee/user/balance").getDouble("content");
    }

    @Test
    public void redeemButtonOffersRedeemableLotsOldestFirst() throws Exception {
        InvestProfitDetailActivity lots = lotsOfFirstPlan();
        lots.findViewById(R.id.btn_redeem).performClick();
        RedeemListSelectActivity select = follow(RedeemListSelectActivity.class);
        ListView list = loaded(select.getWindow().getDecorView());
        List<Object> rows = rows(list);
        // Every lot offered is no younger than the one after it; equal begin times are allowed
        // here.
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(((HoldListProduct) rows.get(i - 1)).getBeginTime() <= ((HoldListProduct) rows.get(i)).getBeginTime());
        }
        // Choosing a lot goes straight to confirmation with that lot and closes the selection
        // screen.
        row(list, 0).performClick();
        RedeemConfirmActivity confirm = follow(RedeemConfirmActivity.class);
        assertEquals(((HoldListProduct) rows.get(0)).getId(), ((HoldListProduct) confirm.getIntent().getSerializableExtra("product")).getId());
        assertTrue(select.isFinishing());
    }

    @Test
    public void historyMergesBuysAndRedeemsNewestFirst() throws Exception {
        InvestProfitDetailActivity lots = lotsOfFirstPlan();
        lots.findViewById(R.id.action_subtitle).performClick();
        RedeemHistoryActivity history = follow(RedeemHistoryActivity.class);
        ListView list = loaded(history.getWindow().getDecorView());
        List<Object> rows = rows(list);
        int redeems = 0;
        for (int i = 0; i < rows.size(); i++) {
            RedeemContent entry = (RedeemContent) rows.get(i);
            // Entries are ordered by request date from newest to oldest; equal dates may sit side
            // by side.
            if (i > 0) assertTrue(((RedeemContent) rows.get(i - 1)).getRequestDate() >= entry.getRequestDate());
            // In this data, entries without a trans type are counted as redeems.
            if (entry.getTransType() == null) redeems++;
        }
        // The history must mix both kinds, at least one redeem and at least one buy.
        assertTrue(redeems > 0 && redeems < rows.size());

        // Moves forward to the first entry that has a trans type, that is the first buy; its row
        // must read as a purchase.
        int buy = 0;
        while (((RedeemContent) rows.get(buy)).getTransType() == null) buy++;
        assertEquals("申购", text(row(list, buy), R.id.tv_trans_type));
        row(list, buy).performClick();
        // Tapping a buy row opens nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Moves forward to the first entry without a trans type, the first redeem, which does open
        // a detail screen.
        int redeem = 0;
        while (((RedeemContent) rows.get(redeem)).getTransType() != null) redeem++;
        RedeemContent entry = (RedeemContent) rows.get(redeem);
        View view = row(list, redeem);
        assertEquals("赎回", text(view, R.id.tv_trans_type));
        view.performClick();
        TransDetailRedeemActivity detail = follow(TransDetailRedeemActivity.class);
        // The arrival amount is profit plus exited principal minus fee, grouped and with two
        // decimals; for example 30 + 1000 − 5 is shown as 1,025.00 followed by the yuan sign.
        assertEquals(String.format("%,.2f元", entry.getRealizedProfit() + entry.getExitPrincipal() - entry.getExitFee()),
                text(detail, R.id.trans_arrival_money));
    }

    @Test
    public void redeemAmountRules() throws Exception {
        // now is the real clock, because the lot's dates must sit relative to the present.
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
        // A lot with principal 5000 of which 1000 is already being redeemed, leaving 4000
        // redeemable, whose settlement started 10 days ago.
        HoldListProduct lot = JsonUtils.objectMapper.readValue("{\"id\":5,\"principal\":5000,\"profit\":50,\"totalRedeemingAmt\":1000,"
                + "\"settlementStartDate\":" + (now - 10 * day) + ",\"paymentDate\":" + now + ",\"settleDate\":" + now + "}", HoldListProduct.class);
        // A 30-day lock and a 30-day fee exemption at a 1% exit fee, so a 10-day-old lot is both
        // locked and charged.
        ProductDetailContent product = JsonUtils.objectMapper.readValue("{\"lockDay\":30,\"redeemFeeExemptionDays\":30,"
                + "\"exitFeeRate\":0.01,\"lastSettlementTime\":\"2024-01-02 15:00:00\"}", ProductDetailContent.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedeemApplyActivity.class)
                .putExtra("product", lot).putExtra("product_details", product);
        RedeemApplyActivity apply = open(RedeemApplyActivity.class, intent);
        // Inside the lock period the apply screen shows the locked message and disables its footer
        // button.
        assertEquals("锁定期中不可赎回", text(apply, R.id.tv_apply_redeem));
        assertFalse(apply.findViewById(R.id.layoutFooter).isEnabled());

        // The confirm screen gets the same extras as the apply screen, by retargeting the same
        // intent.
        RedeemConfirmActivity confirm = open(RedeemConfirmActivity.class, intent.setClass(apply, RedeemConfirmActivity.class));
        MyEditText amount = confirm.findViewById(R.id.edt_id_number);
        View button = confirm.findViewById(R.id.tv_confirm_pruchase);
        // Redeemable is 5000 − 1000 = 4,000.00.
        assertEquals("4,000.00", text(confirm, R.id.tv_waitredeem_principal));
        // 999 leaves the button disabled while 2000 enables it.
        amount.setText("999");
        assertFalse(button.isEnabled());
        amount.setText("2000");
        assertTrue(button.isEnabled());
        // The fee is 2000 × 0.01 = 20, shown as a deduction because the lot is within the 30
        // exemption days.
        assertEquals("-20.00", text(confirm, R.id.tv_charges));
        assertEquals("2,000.00", text(confirm, R.id.tv_reference_arrival_money));
        amount.setText("");
        assertFalse(button.isEnabled());
        // Clearing the amount disables the button; onChanged then fills in the whole redeemable
        // 4,000.00.
        confirm.onChanged();
        assertEquals("4,000.00", amount.editText.getText().toString());

        // The amount field must hold focus for the layout-change handler below to adjust it.
        shadowOf(confirm).setCurrentFocus(amount.editText);
        // Pairs of typed amount and expected result: 2500 becomes 2,000.00 and 9000 is cut to the
        // redeemable 4,000.00.
        String[][] typed = {{"2500", "2,000.00"}, {"9000", "4,000.00"}};
        for (String[] c : typed) {
            amount.setText(c[0]);
            // A layout change whose new bottom is 100 against an old bottom of −9900, a growth of
            // 10000, which makes the screen correct the typed amount.
            confirm.onLayoutChange(amount, 0, 0, 0, 100, 0, 0, 0, 100 - 10000);
            assertEquals(c[0], c[1], amount.editText.getText().toString());
        }
    }
}
