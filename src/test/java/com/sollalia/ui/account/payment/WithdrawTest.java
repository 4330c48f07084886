/*
 * Checks withdrawal and transaction history against the shared TestServer, using users prepared by
 * RechargeTest helpers with a verified identity, a bank card and a balance. Users are created and
 * logged in first, then WithdrawActivity or TransactionHistoryActivity is built and the test waits
 * for server data. Picker fields are driven through pick, which clicks the field and an item in
 * the AlertDialog list it opens. A later open of the withdraw screen shows the effect of the
 * earlier withdrawal on the balance and the saved branch.
 */
package com.sollalia.ui.account.payment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.TestServer;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.common.widget.XListView;
import com.sollalia.ui.account.transactionhistory.TransactionHistoryActivity;
import com.sollalia.ui.homepage.RechargeTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConfirmDialog;

import static com.sollalia.ui.homepage.RechargeTest.SERVER;
import static com.sollalia.ui.homepage.RechargeTest.money;
import static com.sollalia.ui.homepage.RechargeTest.newCheckedUser;
import static com.sollalia.ui.homepage.RechargeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    private static WithdrawActivity openWithdraw() throws InterruptedException {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // Waiting for the bound-card section as well as the end of loading means this helper suits
        // only users who already have a card.
        TestServer.idleUntil(() -> !withdraw.isLoading() && withdraw.findViewById(R.id.ll_boundCard).isShown());
        return withdraw;
    }

    /** Taps a picker field and chooses the item at the index in the menu it opens. */
    private static void pick(WithdrawActivity withdraw, int field, int index) throws InterruptedException {
        withdraw.findViewById(field).performClick();
        // The picker is expected to be the latest dialog, and an AlertDialog with a list.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The item view is built from the adapter, and the index is passed as both position and
        // id, which performItemClick then hands to the list's click listener.
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        TestServer.idleUntil(() -> true);
    }

    @Test
    public void withdrawAsksForTheBranchThenLowersTheBalance() throws Exception {
        newCheckedUser("13712340003", "440301198807070011", "6217000011112222", 100);
        TestServer.logInAndClearStarts("13712340003", "abcd1234");
        WithdrawActivity withdraw = openWithdraw();
        // The balance shown must equal the 100 given to newCheckedUser.
        assertEquals(100, money(text(withdraw, R.id.txt_balance)), 0.001);
        assertEquals("中国建设银行", text(withdraw, R.id.txt_boundCard_bankName));
        assertEquals(withdraw.getString(R.string.only_use_bound_card), ShadowToast.getTextOfLatestToast());
        // The branch section shows because the bound card has no branch saved yet.
        assertTrue(withdraw.findViewById(R.id.ll_branchInfo).isShown());

        ((MyEditText) withdraw.findViewById(R.id.edt_amount)).setText("30");
        withdraw.findViewById(R.id.btn_submit).performClick();
        // The missing branch fields are checked in order, province first, then the branch name
        // after a city is chosen.
        assertEquals(withdraw.getString(R.string.error_branch_info_wrong_input_province), ShadowToast.getTextOfLatestToast());
        pick(withdraw, R.id.txt_province, 4);
        assertEquals("广东", text(withdraw, R.id.txt_province));
        pick(withdraw, R.id.txt_city, 1);
        assertEquals("深圳", text(withdraw, R.id.txt_city));
        withdraw.findViewById(R.id.btn_submit).performClick();
        assertEquals(withdraw.getString(R.string.error_branch_info_wrong_input_branch), ShadowToast.getTextOfLatestToast());
        ((MyEditText) withdraw.findViewById(R.id.edt_bank_branch_name)).setText("深圳福田支行");
        withdraw.findViewById(R.id.btn_submit).performClick();
        TestServer.idleUntil(withdraw::isFinishing);

        Intent done = shadowOf(withdraw).getNextStartedActivity();
        WithdrawSuccessActivity success = Robolectric.buildActivity(WithdrawSuccessActivity.class, done).setup().get();
        assertEquals(success.getString(R.string.normal_sloar_number, "30.0"), text(success, R.id.tv_withdraw_amount));

        WithdrawActivity again = openWithdraw();
        // Withdrawing 30 from 100 leaves 70.
        assertEquals(70, money(text(again, R.id.txt_balance)), 0.001);
        assertEquals("深圳福田支行", ((MyEditText) again.findViewById(R.id.edt_bank_branch_name)).editText.getText().toString());
        // Once the branch name has been saved with a withdrawal, the branch section is hidden on
        // the next open.
        assertFalse(again.findViewById(R.id.ll_branchInfo).isShown());
        again.findViewById(R.id.action_subtitle).performClick();
        WithDrawIllustrateActivity illustrate = Robolectric.buildActivity(WithDrawIllustrateActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        illustrate.findViewById(R.id.img_finish).performClick();
        assertTrue(illustrate.isFinishing());
    }

    @Test
    public void withNoCardTheEnteredCardIsBoundFirst() throws Exception {
        String phone = TestServer.newPhone();
        RechargeTest.newUser(phone);
        TestServer.logInAndClearStarts(phone, "abcd1234");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // A user without a card sees the new-card section, so openWithdraw cannot be used here.
        TestServer.idleUntil(() -> !withdraw.isLoading() && withdraw.findViewById(R.id.ll_newCard).isShown());
        ((MyEditText) withdraw.findViewById(R.id.edt_amount)).setText("30");
        pick(withdraw, R.id.txt_bankName, 0);
        pick(withdraw, R.id.txt_province, 4);
        pick(withdraw, R.id.txt_city, 1);
        ((MyEditText) withdraw.findViewById(R.id.edt_bank_branch_name)).setText("深圳福田支行");
        ((MyEditText) withdraw.findViewById(R.id.edt_bankCard_number)).setText("6217000011113333");
        withdraw.findViewById(R.id.btn_submit).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // the server is asked to bind the entered card, which it does only once the name is checked
        assertEquals("请先完成实名认证", ((ConfirmDialog) ShadowDialog.getLatestDialog()).getMessageView().getText().toString());
        // The dialog keeps the screen open instead of finishing with a withdrawal.
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void historyShowsTheUsersTransactionsPageByPage() throws Exception {
        // Eleven recharges of 10 and the withdrawal of 5 below give 12 transactions: a first page
        // of 10 with the withdrawal newest, then 2 more.
        newCheckedUser("13712340004", "440301198807070027", "6222020011112222", 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10);
        SERVER.succeed("dr/coffee/payment/withdraw", "amount=5");
        TestServer.logInAndClearStarts("13712340004", "abcd1234");
        TransactionHistoryActivity history = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        XListView list = history.findViewById(R.id.listView);
        TestServer.idleUntil(() -> list.getAdapter() != null && rows(list).getCount() > 0);
        assertEquals(10, rows(list).getCount());
        View newest = rows(list).getView(0, null, list);
        assertEquals(history.getString(R.string.capitalwithdrawals), ((TextView) newest.findViewById(R.id.tv_trade_type)).getText().toString());
        assertEquals("-5.00", ((TextView) newest.findViewById(R.id.tv_trade_amount)).getText().toString());
        View recharge = rows(list).getView(1, null, list);
        assertEquals(history.getString(R.string.capitalrecharge), ((TextView) recharge.findViewById(R.id.tv_trade_type)).getText().toString());
        assertEquals("+10.00", ((TextView) recharge.findViewById(R.id.tv_trade_amount)).getText().toString());

        list.footerView.performClick();
        TestServer.idleUntil(() -> rows(list).getCount() > 10);
        assertEquals(12, rows(list).getCount());
        // After the last page no more rows remain, so the load-more footer is hidden.
        assertFalse(list.footerView.isShown());
    }

    private static ListAdapter rows(ListView list) {
        // XListView wraps its adapter to add header and footer views, so the wrapped adapter gives
        // the count and the row views without them.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }
}
