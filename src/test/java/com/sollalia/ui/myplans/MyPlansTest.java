/*
 * Tests the "holder" account's plan screens against TestServer: the notes list and details with
 * earnings and loans, transferring a note with amount checks and then cancelling it, the auto
 * reinvest switch, loan status labels, and the quota queue with cancelling into history. Helpers
 * open activities (open, follow), host fragments in a BlankActivity (host), and read list rows
 * once data has arrived (rows, row, loaded). server makes a second client carrying the app's
 * session cookie, so a test can compare the screens with the server's own state. Before each test
 * the app logs out and logs in as holder, so every test starts from a fresh session.
 */
package com.sollalia.ui.myplans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.TestServer;
import com.sollalia.base.BlankActivity;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api_v2.content.Loan;
import com.sollalia.net.api_v2.content.WaitingList.WaitingListItem;
import com.sollalia.ui.myplans.quota.MyPlansQueueDetailsActivity;
import com.sollalia.ui.myplans.quota.MyPlansQueueHistoryActivity;
import com.sollalia.ui.myplans.quota.MyPlansQueuePageFragment;

import org.apache.http.cookie.Cookie;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.InvestDialog;
import unnamed.JsonUtils;
import unnamed.MyPlansInvestViewHolder;
import unnamed.WebCookieStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My plans, the transfer of a note, auto reinvest and the quota queue, for the seed account "holder". */
@RunWith(RobolectricTestRunner.class)
public class MyPlansTest {
    static {
        // TestServer.get() runs once when the class loads, before the @Before login needs it.
        TestServer.get();
    }

    @Before
    public void logIn() throws Exception {
        logInAsHolder();
    }

    static void logInAsHolder() throws Exception {
        // Logging out first keeps an earlier test's session from carrying over into this login.
        ServiceContext.getInstance().logout();
        TestServer.logInAndClearStarts("holder", "holder1234");
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen the app started last, which must be of this type. */
    static <A extends Activity> A follow(Class<A> type) throws Exception {
        Intent[] next = new Intent[1];
        // A one-element array holds the intent because the lambda cannot assign a local, and the
        // test polls until the app has started something.
        TestServer.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return open(type, next[0]);
    }

    /** A page fragment the way the main screen shows one: alone in a content frame. */
    static BlankActivity host(Fragment page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlankActivity.class).putExtra("layoutId", R.layout.content_container);
        BlankActivity host = open(BlankActivity.class, intent);
        // commitNow attaches the fragment synchronously, so its views exist when host returns.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content_container, page).commitNow();
        return host;
    }

    /** The list's items, without its header and footers. */
    static List<Object> rows(ListView list) {
        List<Object> rows = new ArrayList<>();
        // Null items, such as header or footer entries, are skipped; a list with no adapter gives
        // an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) != null) rows.add(list.getAdapter().getItem(i));
        }
        return rows;
    }

    static View row(ListView list, int index) {
        // index is offset past the headers, so 0 is the first data row; a null convertView makes
        // getView build a new view.
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    static ListView loaded(View parent) throws Exception {
        // Waits until the list exists and holds at least one item, since the rows come from the
        // server.
        TestServer.idleUntil(() -> parent.findViewById(R.id.listView) != null && !rows(parent.findViewById(R.id.listView)).isEmpty());
        return parent.findViewById(R.id.listView);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static MyPlansDetailsActivity firstNote(BlankActivity page) throws Exception {
        ListView notes = loaded(page.findViewById(R.id.fragmentHost));
        row(notes, 0).performClick();
        MyPlansDetailsActivity details = follow(MyPlansDetailsActivity.class);
        // The details screen loads its note from the server, so the test waits for it before
        // returning.
        TestServer.idleUntil(() -> MyPlansDetailsActivity.getPlanNote(details) != null);
        return details;
    }

    @Test
    public void notesOpenDetailsWithEarningsAndLoans() throws Exception {
        BlankActivity page = host(new MyPlansPageFragment());
        ListView notes = loaded(page.findViewById(R.id.fragmentHost));
        // holder has two notes, and the first row shows the plan name and rate.
        assertEquals(2, rows(notes).size());
        assertEquals("稳健理财计划 #1 4.5%", text(row(notes, 0), R.id.name));

        MyPlansDetailsActivity details = firstNote(page);
        View interest = details.findViewById(R.id.plan_magment_fragment);
        TestServer.idleUntil(() -> interest.findViewById(R.id.layoutRoot).isShown());
        assertEquals("4.50%", text(interest, R.id.plan_mgt_interest_rate));
        assertEquals(details.getString(R.string.myPlansInterest_loanNum, 3), text(interest, R.id.plan_mgt_interest_loanNum));
        assertEquals(details.getString(R.string.myPlansTransaction_transfer), text(details, R.id.btn_actionbar_two));
        // findBottomBar and findContentView must return the same views that findViewById finds.
        assertSame(details.findViewById(R.id.btn_actionbar_two), MyPlansDetailsActivity.findBottomBar(details, R.id.btn_actionbar_two));
        assertSame(details.findViewById(android.R.id.content), MyPlansDetailsActivity.findContentView(details, android.R.id.content));

        details.findViewById(R.id.item_invest).performClick();
        // The invest tab loads the note's three loans into the same fragment container.
        ListView loans = loaded(details.findViewById(R.id.plan_magment_fragment));
        assertEquals(3, rows(loans).size());
        View loan = row(loans, 0);
        assertEquals(details.getString(R.string.MyPlansInvestFragment_labelLoanIDFormat, "101"), text(loan, R.id.plan_mgt_invest_id));
        assertEquals(details.getString(R.string.requestUtils_normalRepayment), text(loan, R.id.plan_mgt_invest_status));
    }

    @Test
    public void transferChecksTheAmountThenCancelling() throws Exception {
        BlankActivity page = host(new MyPlansPageFragment());
        MyPlansDetailsActivity details = firstNote(page);
        details.findViewById(R.id.btn_actionbar_two).performClick();
        InvestDialog dialog = (InvestDialog) ShadowDialog.getLatestDialog();
        // Empty, zero, more than invested, and 99, below the 100.00 yuan minimum, each show their
        // own error while the dialog stays open.
        String[][] wrong = {{"", details.getString(R.string.myPlansDetails_pleaseEnter_transferAmount)},
                {"0", details.getString(R.string.myPlansDetails_inputError)},
                {"99999", details.getString(R.string.myPlansDetails_transferAmountCanNotBeGreaterThanTheInvestmentAmount)},
                {"99", details.getString(R.string.myPlansDetails_minTransferAmount, "100.00 yuan")}};
        for (String[] c : wrong) {
            dialog.edtInvest.setText(c[0]);
            dialog.btnInvest.performClick();
            // The entered text is the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], dialog.txtError.getText().toString());
            assertTrue(dialog.isShowing());
        }
        dialog.edtInvest.setText("500");
        // Entering 500 shows 2.50 yuan in the fourth row of the dialog's text layout, i.e. 0.5% of
        // the amount.
        assertEquals("2.50 yuan", text(dialog.textLayout.getChildAt(3), R.id.status2));
        dialog.btnInvest.performClick();
        assertFalse(dialog.isShowing());
        // Once the transfer is listed, the action button becomes cancel sale and a label shows
        // partial assignment.
        TestServer.idleUntil(() -> text(details, R.id.btn_actionbar_two).equals(details.getString(R.string.noteDetails_cancelSale)));
        assertEquals(details.getString(R.string.myPlansDetails_transferOk), ShadowToast.getTextOfLatestToast());
        assertEquals(details.getString(R.string.myPlansDetails_assignmentPartOfCreditorRights), text(details, R.id.actionbar_text_two));
        // the listed note's row, drawn into a row an ordinary note had, shows the assignment label
        ListView notes = loaded(host(new MyPlansPageFragment()).findViewById(R.id.fragmentHost));
        View recycled = row(notes, 1);
        assertEquals(View.GONE, recycled.findViewById(R.id.plan_page_status2).getVisibility());
        // Row 1 is built fresh with the label GONE; binding the listed note at row 0 into it must
        // turn the label VISIBLE, so a reused row is reset when bound.
        notes.getAdapter().getView(notes.getHeaderViewsCount(), recycled, notes);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.plan_page_status2).getVisibility());
        assertEquals(details.getString(R.string.tv_note_assignment), text(recycled, R.id.plan_page_status2));

        details.findViewById(R.id.btn_actionbar_two).performClick();
        // Cancelling the sale asks for confirmation; once confirmed, the button returns to
        // transfer and the label hides.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TestServer.idleUntil(() -> text(details, R.id.btn_actionbar_two).equals(details.getString(R.string.myPlansTransaction_transfer)));
        assertEquals(details.getString(R.string.myPlansDetails_cancelDone), ShadowToast.getTextOfLatestToast());
        assertFalse(details.findViewById(R.id.actionbar_text_two).isShown());

        page.findViewById(R.id.button_tradeHistory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The trade history fragment is found by the button id as its string tag, and its first
        // row shows the 500.00 yuan transfer.
        ListView trades = loaded(page.getSupportFragmentManager().findFragmentByTag("" + R.id.button_tradeHistory).getView());
        assertEquals(page.getString(R.string.invest_trade_history_invest_amt, "500.00 yuan"), text(row(trades, 0), R.id.plan_mgt_item_invest));
    }

    @Test
    public void autoReinvestTurnsOnAndOffWithConfirmation() throws Exception {
        BlankActivity page = host(new MyPlansPageFragment());
        shadowOf(page).clickMenuItem(R.id.menu_setting);
        MyPlansSettingActivity setting = follow(MyPlansSettingActivity.class);
        Switch onOff = setting.findViewById(R.id.onOff);
        TestServer.idleUntil(() -> setting.findViewById(R.id.settingContainer).isShown());
        assertFalse(onOff.isChecked());
        // Turning it on needs no confirmation, and the server's profile must then report
        // autoReinvest.
        onOff.performClick();
        TestServer.idleUntil(() -> autoReinvest());

        // Cancel keeps it on.
        onOff.performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        assertTrue(cancel.findViewById(android.R.id.button2).isShown());
        // The cancel button closes the dialog and changes nothing, neither the switch nor the
        // server.
        cancel.findViewById(android.R.id.button2).performClick();
        assertFalse(cancel.isShowing());
        assertTrue(onOff.isChecked());
        assertTrue(autoReinvest());

        onOff.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // While the confirm dialog is open the server still has it on; only the positive button
        // turns it off.
        assertTrue(autoReinvest());
        confirm.findViewById(android.R.id.button1).performClick();
        assertFalse(confirm.isShowing());
        TestServer.idleUntil(() -> !autoReinvest() && !onOff.isChecked());
    }

    private static boolean autoReinvest() {
        return server("api/v2/user/profile").optJSONObject("content").optBoolean("autoReinvest");
    }

    /** The server's own reply to a GET of this path, in this session. */
    static JSONObject server(String path) {
        try {
            String session = null;
            // The loop keeps the last cookie as name=value, and a new Client sends it, so the
            // server answers in the app's logged-in session.
            for (Cookie cookie : WebCookieStore.getInstance().getCookies()) session = cookie.getName() + "=" + cookie.getValue();
            return new JSONObject(new TestServer.Client(session).call(path, null));
        } catch (Exception e) {
            // Any failure becomes an AssertionError, so callers inside lambdas need not declare
            // exceptions.
            throw new AssertionError(e);
        }
    }

    @Test
    public void loanStatusLabels() throws Exception {
        MyPlansInvestFragment fragment = new MyPlansInvestFragment();
        fragment.setArguments(new Bundle());
        BlankActivity host = host(fragment);
        View view = LayoutInflater.from(host).inflate(R.layout.my_plans_invest_item_fragment, null);
        // The view holder is built on a freshly inflated row with the fragment already hosted, so
        // bind can be called without a list.
        MyPlansInvestViewHolder holder = new MyPlansInvestViewHolder(fragment, view);
        // Each status code maps to its label; with loanLength 12 and remainingPymntCount 4, the
        // repayment count reads 8 of 12 (12 - 4 = 8).
        Object[][] cases = {{"CURRENT", R.string.requestUtils_normalRepayment}, {"ISSUED", R.string.requestUtils_normalRepayment},
                {"GRACE_CURRENT_LR", R.string.requestUtils_gracePeriod}, {"INCOLLECTION_M2", R.string.requestUtils_beOverdue},
                {"CHARGEDOFF", R.string.requestUtils_beOverdue}, {"DEFAULTED", R.string.requestUtils_badDebt},
                {"REVIEW_LISTING", R.string.requestUtils_biding}, {"RELEASED_FRAUD", R.string.requestUtils_flowStandard},
                {"COMPLETED", R.string.requestUtils_loanSettlement}, {"READYTOFUND", R.string.requestUtils_audit},
                {"NONE", R.string.requestUtils_notAvailable}, {"SOLD", R.string.requestUtils_sold}};
        for (Object[] c : cases) {
            MyPlansInvestViewHolder.bind(holder, loan("\"" + c[0] + "\"", "还款中"));
            assertEquals((String) c[0], host.getString((Integer) c[1]), text(view, R.id.plan_mgt_invest_status));
            assertEquals(host.getString(R.string.MyPlansInvestFragment_formatRepaymentCount, 8, 12), text(view, R.id.plan_mgt_repayment_count));
        }
        // An unmapped code leaves the status empty and the repayment count shows a dash in place
        // of numbers.
        MyPlansInvestViewHolder.bind(holder, loan("\"LOST\"", "坏账"));
        assertEquals("", text(view, R.id.plan_mgt_invest_status));
        assertEquals("——", text(view, R.id.plan_mgt_repayment_count));
        // A JSON null status also leaves the status label empty.
        MyPlansInvestViewHolder.bind(holder, loan("null", "还款中"));
        assertEquals("", text(view, R.id.plan_mgt_invest_status));
    }

    private static Loan loan(String status, String statusText) throws Exception {
        // The status is inserted raw, so passing "null" gives a JSON null and a quoted code gives
        // a string.
        return JsonUtils.objectMapper.readValue("{\"loanId\":7,\"loanStatus\":" + status + ",\"intRate\":0.045,\"loanLength\":12,"
                + "\"remainingPymntCount\":4,\"loanStatusText\":\"" + statusText + "\"}", Loan.class);
    }

    @Test
    public void queuedBuyShowsItsPlaceAndCancellingMovesItToHistory() throws Exception {
        MyPlansQueuePageFragment queue = new MyPlansQueuePageFragment();
        BlankActivity page = host(queue);
        View tab = page.findViewById(R.id.ll_queue_data_content);
        ListView pending = loaded(tab);
        // The queue counts come from the server: one pending purchase totalling 2,000.00.
        TestServer.idleUntil(() -> text(tab, R.id.txtWaitingCount).equals("1"));
        assertEquals("2,000.00", text(tab, R.id.txtWaitingAmount));
        WaitingListItem waiting = (WaitingListItem) rows(pending).get(0);
        // ahead is the count of users in the queue minus this user's rank, which must be positive
        // for the percentage to mean anything.
        double ahead = waiting.getWaitingListUserCount() - waiting.getUserRank();
        assertTrue(ahead > 0);
        View item = row(pending, 0);
        // The row shows ahead as a share of the queue to one decimal: 10 users at rank 3 give 7 *
        // 100 / 10 = 70.0%.
        assertEquals(String.format("%.1f%%", ahead * 100 / waiting.getWaitingListUserCount()), text(item, R.id.main_status));
        item.performClick();

        MyPlansQueueDetailsActivity details = follow(MyPlansQueueDetailsActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The progress bar is read after one second of looper time and must equal the whole part
        // of the item's percent.
        assertEquals((int) waiting.getPercent(), ((ProgressBar) details.findViewById(R.id.quoTaProgress)).getProgress());
        // Called directly with a null view, and its confirm dialog's positive button is pressed.
        details.cancelOnClick(null);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TestServer.idleUntil(details::isFinishing);
        // After cancelling, the pending list empties and the count drops to 0 once the server
        // replies.
        TestServer.idleUntil(() -> rows(pending).isEmpty() && text(tab, R.id.txtWaitingCount).equals("0"));

        page.findViewById(R.id.btn_tab_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The history child fragment is tagged with the tab button's id, and it lists the
        // cancelled 2,000.00 purchase.
        ListView history = loaded(queue.getChildFragmentManager().findFragmentByTag("" + R.id.btn_tab_history).getView());
        assertEquals("2,000.00", text(row(history, 0), R.id.main_amount));
        assertEquals("已取消", text(row(history, 0), R.id.main_status));
        page.findViewById(R.id.btn_tab_back_pending).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pending.isShown());
        // The footer link opens the queue history screen, whose list must load.
        tab.findViewById(R.id.tv_tip_footer_link).performClick();
        loaded(follow(MyPlansQueueHistoryActivity.class).getWindow().getDecorView());
    }

    @Test
    public void queueHistoryShowsReloadWhenItsSessionIsGone() throws Exception {
        // Logging out through the shared session ends the app's session on the server, so the
        // history screen shows reload and a login toast and starts no other screen.
        server("dr/coffee/user/logout");
        MyPlansQueueHistoryActivity history = open(MyPlansQueueHistoryActivity.class, null);
        TestServer.idleUntil(() -> history.findViewById(R.id.btnReload).isShown());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(history).getNextStartedActivity());
    }
}
