/*
 * Drives the invest screen for the demo user against the test server and checks the outcome both
 * in the app and through a separate server session. Each test logs the app out and back in as
 * demo. investIn opens the invest screen from a home page product and waits for the balance to
 * load, and invest types an amount and taps the button. server reads balances and holdings through
 * its own logged-in client, so they can be compared before and after a purchase without going
 * through any screen.
 */
package com.sollalia;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.sollalia.common.widget.MyEditText;
import com.sollalia.main.MainActivity;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.homepage.InvestActivity;
import com.sollalia.ui.homepage.InvestResultActivity;
import com.sollalia.ui.homepage.RechargeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying on the invest screen: the amount rules, the invest request and what the server does with it. */
@RunWith(RobolectricTestRunner.class)
public class InvestTest {
    /**
     * A lazily created client that stays logged in and is shared by every test in the class; its
     * session is separate from the app's.
     */
    private static TestServer.Client demo;

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Before
    public void loggedIn() throws InterruptedException {
        // Logging out first means every test logs in afresh, whatever session an earlier test left
        // behind.
        ServiceContext.getInstance().logout();
        TestServer.logInAndClearStarts("demo", "demo1234");
    }

    /** The invest screen that the home page's buy button opens for the product on that page. */
    private static InvestActivity investIn(int page) throws InterruptedException {
        Intent intent = HomepageTest.buy(HomepageTest.homepage(), page);
        InvestActivity invest = Robolectric.buildActivity(InvestActivity.class, intent).setup().get();
        // Waiting for the balance text ensures the screen's first replies are in before any amount
        // is checked against them.
        TestServer.idleUntil(() -> ((TextView) invest.findViewById(R.id.tvAvailableBalance)).length() > 0);
        return invest;
    }

    private static void invest(InvestActivity invest, String amount) {
        ((MyEditText) invest.findViewById(R.id.etIvest)).setText(amount);
        invest.findViewById(R.id.btnInvest).performClick();
    }

    @Test
    public void buyLowersBalanceAndAddsHolding() throws Exception {
        // The figures are read before buying so the checks below compare differences rather than
        // fixed amounts; page 0 is expected to show product 1.
        double balance = server("dr/coffee/user/balance").getDouble("content");
        double held = held(1);
        InvestActivity invest = investIn(0);
        invest(invest, "1000");
        Intent next = HomepageTest.next();
        assertEquals(InvestResultActivity.class.getName(), next.getComponent().getClassName());
        InvestResultActivity result = Robolectric.buildActivity(InvestResultActivity.class, next).setup().get();
        assertEquals("稳健理财计划1,000.00元", ((TextView) result.findViewById(R.id.tv_invest_info)).getText().toString());
        // A buy of 1000 must take exactly 1000 off the balance and add 1000 to product 1's
        // principal, within 0.001.
        assertEquals(balance - 1000, server("dr/coffee/user/balance").getDouble("content"), 0.001);
        assertEquals(held + 1000, held(1), 0.001);

        result.onClick(null);
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void amountRules() throws Exception {
        InvestActivity invest = investIn(1);
        // The checks run in order on the same screen: a lone dot counts as no amount, two dots are
        // invalid, and "999." parses to 999, just under the 1000 minimum.
        invest(invest, ".");
        assertEquals("Please enter an amount.", ShadowToast.getTextOfLatestToast());
        invest(invest, "1.2.3");
        assertEquals("The amount is not valid.", ShadowToast.getTextOfLatestToast());
        invest(invest, "999.");
        assertEquals("The amount is below the minimum of 1000 yuan.", ShadowToast.getTextOfLatestToast());
        invest(invest, "100000000");
        // The upper limit is whatever the screen shows as open, so the expected message is built
        // from that text.
        String open = ((TextView) invest.findViewById(R.id.tvOpen)).getText().toString();
        assertEquals("The amount is more than the " + open + " yuan available.", ShadowToast.getTextOfLatestToast());
        ((MyEditText) invest.findViewById(R.id.etIvest)).setText("");
        invest.findViewById(R.id.btnAdd3).performClick();
        // Starting from an empty field, the add button fills in 500000.0.
        assertEquals("500000.0", ((MyEditText) invest.findViewById(R.id.etIvest)).editText.getText().toString());

        double balance = server("dr/coffee/user/balance").getDouble("content");
        // This expects a demo balance under 100000 and at least that much open, so the screen
        // offers a recharge instead of investing.
        invest(invest, "100000");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(android.R.id.button1).performClick();
        Intent recharge = shadowOf(invest).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge screen is given the shortfall: with a balance of 30000, the extra would be
        // 70000.
        assertEquals(100000 - balance, recharge.getDoubleExtra("invest_recharge_amount", 0), 0.001);
        assertFalse(dialog.isShowing());
    }

    /** What the server holds of a product for demo. */
    private static double held(long productId) throws Exception {
        JSONArray list = server("dr/coffee/user/holdProducts").getJSONObject("content").getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            // The first entry with that product id wins; a product not held gives 0, so a first
            // purchase still has a base to compare against.
            if (list.getJSONObject(i).getLong("productId") == productId) return list.getJSONObject(i).getDouble("principal");
        }
        return 0;
    }

    /** The server's answer for demo, over this test's own session. */
    private static JSONObject server(String path) throws Exception {
        if (demo == null) {
            demo = new TestServer.Client();
            demo.call("dr/coffee/user/login", "loginId=demo&password=demo1234");
        }
        return new JSONObject(demo.call(path, null));
    }
}
