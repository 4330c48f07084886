/*
 * Tests the recharge flow against TestServer and provides helpers that other test classes import:
 * SERVER, newUser, newCheckedUser, text, money and advanceUntil. A recharge goes from the amount
 * on RechargeActivity, to the SMS code screen, to LLPayResultActivity, which polls the server
 * until the transfer is paid or it gives up and shows it as pending. Other tests cover the amount
 * rules and the card limit, the resend countdown on the code screen, and the pay web page
 * forwarding a gateway error to the result screen.
 */
package com.sollalia.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.TestServer;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.ui.account.payment.LLPayResultActivity;
import com.sollalia.ui.account.payment.LLPayWebViewActivity;
import com.sollalia.ui.dialog.RechargeVerificationCodeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import unnamed.FormatUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /** The stand-in server as another client of it, in the session of the last user made here. */
    public static final TestServer.Client SERVER = new TestServer.Client();

    /** Registers a user (password abcd1234) on the server. */
    public static void newUser(String phone) throws IOException {
        // All users made here share one password, which the tests reuse when logging in.
        SERVER.register(phone, "abcd1234");
    }

    /** Registers a user whose name and card are checked, and pays in the given recharges. */
    public static void newCheckedUser(String phone, String idNumber, String cardNo, int... recharges) throws IOException {
        newUser(phone);
        // Certifies the new user's name, ID and card; the (?s) regex pulls the quoted queryId out
        // of the reply text, e.g. {"queryId":"ab12"} gives ab12.
        String queryId = SERVER.succeed("dr/coffee/user/certifyCardAndId", "realName=韩梅梅&idNumber=" + idNumber + "&cardNo=" + cardNo + "&phone=" + phone)
                .replaceAll("(?s).*\"queryId\":\"(\\w+)\".*", "$1");
        // Querying with that queryId completes the certification on the server.
        SERVER.succeed("dr/coffee/user/queryCertifyCardAndId", "queryId=" + queryId);
        for (int amount : recharges) {
            // transId is unquoted in the reply, so the regex takes the digits: "transId":42 gives
            // 42.
            String transId = SERVER.succeed("dr/coffee/payment/hfb/preAddFund", "amount=" + amount).replaceAll("(?s).*\"transId\":(\\d+).*", "$1");
            // The verify code is the last SMS the server sent to this phone, so the confirm
            // succeeds.
            SERVER.succeed("dr/coffee/payment/hfb/confirmAddFund", "transId=" + transId + "&verifyCode=" + TestServer.get().lastSmsCode(phone));
            // The gateway side never pays by itself; markPaid is what settles each recharge.
            TestServer.get().markPaid(transId);
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static double money(String text) {
        // Keeps only digits and dots, so "¥1,234.50" parses as 1234.5.
        return Double.parseDouble(text.replaceAll("[^0-9.]", ""));
    }

    /** Moves the clock on 100 ms a step, letting replies arrive, until done holds; returns the clock time it took. */
    public static long advanceUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds of 100 ms, i.e. 60 s of clock time, before the wait fails.
        for (long ms = 0; ms < 60_000; ms += 100) {
            // Runs TestServer.idleUntil with a condition that already holds, once per round,
            // before done is checked.
            TestServer.idleUntil(() -> true);
            // Returns the clock time used before this round's advance, so 0 means done held at
            // once.
            if (done.getAsBoolean()) return ms;
            // A short real sleep lets work on other threads move on before the clock steps.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("timed out waiting for the app");
    }

    private static RechargeActivity openRecharge() throws InterruptedException {
        TestServer.logInAndClearStarts("demo", "demo1234");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The limit and the balance both come from the server, so both must be shown before a test
        // uses the screen.
        TestServer.idleUntil(() -> recharge.findViewById(R.id.layout_limit).isShown() && recharge.findViewById(R.id.txt_balance).isShown());
        return recharge;
    }

    @Test
    public void rechargeStaysUnpaidUntilTheGatewayPays() throws Exception {
        RechargeActivity recharge = openRecharge();
        double before = money(text(recharge, R.id.txt_balance));
        ((MyEditText) recharge.findViewById(R.id.edt_amount)).setText("100");
        recharge.findViewById(R.id.btn_charge).performClick();
        Intent sms = shadowOf(recharge).getNextStartedActivityForResult().intent;
        RechargeVerificationCodeActivity code = Robolectric.buildActivity(RechargeVerificationCodeActivity.class, sms).setup().get();
        TestServer.idleUntil(() -> !code.isLoading());
        ((MyEditText) code.findViewById(R.id.edtVerification)).setText(TestServer.get().lastSmsCode("13800000000"));
        code.findViewById(R.id.tvConfirmRecharge).performClick();
        // The code screen's result intent is handed back, and that makes the recharge screen
        // finish and start the result screen.
        shadowOf(recharge).receiveResult(sms, Activity.RESULT_OK, shadowOf(code).getResultIntent());
        TestServer.idleUntil(recharge::isFinishing);

        Intent next = shadowOf(recharge).getNextStartedActivity();
        LLPayResultActivity pending = Robolectric.buildActivity(LLPayResultActivity.class, next).setup().get();
        // unpaid: asked three times, 2 s apart, then shown as pending
        long polled = advanceUntil(() -> pending.findViewById(R.id.error_footer).isShown());
        // Three queries 2 s apart span at least 4000 ms of clock time between the first and the
        // last.
        assertTrue(polled >= 4000);
        assertEquals(3, LLPayResultActivity.getRetryCount(pending));
        assertFalse(pending.findViewById(R.id.panel_name).isShown());
        assertTrue(pending.findViewById(R.id.panel_tran_id).isShown());
        RechargeActivity unpaid = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TestServer.idleUntil(() -> unpaid.findViewById(R.id.txt_balance).isShown());
        // The pending recharge must leave the balance unchanged.
        assertEquals(before, money(text(unpaid, R.id.txt_balance)), 0.001);

        // markPaid returns true for the pending transId; a new result screen for the same intent
        // then finds it paid and shows the balance 100 higher.
        assertTrue(TestServer.get().markPaid(next.getStringExtra("transId")));
        LLPayResultActivity paid = Robolectric.buildActivity(LLPayResultActivity.class, next).setup().get();
        TestServer.idleUntil(() -> paid.findViewById(R.id.panel_name).isShown());
        assertEquals(before + 100, money(text(paid, R.id.txt_balance)), 0.001);
    }

    @Test
    public void amountMustBePositiveAndWithinTheCardLimit() throws Exception {
        TestServer.logInAndClearStarts("demo", "demo1234");
        // Only create() runs, so the verified account is not loaded yet, and a charge click starts
        // nothing.
        RechargeActivity early = Robolectric.buildActivity(RechargeActivity.class).create().get();
        assertNull(RechargeActivity.getVerifiedAccount(early));
        ((MyEditText) early.findViewById(R.id.edt_amount)).setText("100");
        early.findViewById(R.id.btn_charge).performClick();
        assertNull(shadowOf(early).getNextStartedActivity());

        RechargeActivity recharge = openRecharge();
        MyEditText amount = recharge.findViewById(R.id.edt_amount);
        // Empty input, zero, and 50000.01, one cent over the 50000 card limit, are each refused
        // with their own toast and start nothing.
        String[][] cases = {{"", recharge.getString(R.string.failed_to_input)},
                {"0", recharge.getString(R.string.recharge_amount_format_is_not_correct)},
                {"50000.01", recharge.getString(R.string.activity_purchase_recharge_amount_exceed, FormatUtil.formatIntWithUnit(50000))}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            recharge.findViewById(R.id.btn_charge).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(recharge).getNextStartedActivity());
        }
        amount.setText("40000");
        // With 40000 entered, this button raises the amount to 50000, exactly at the limit, so the
        // charge goes through.
        recharge.findViewById(R.id.btn_202_add1).performClick();
        recharge.findViewById(R.id.btn_charge).performClick();
        Intent sms = shadowOf(recharge).getNextStartedActivity();
        // The amount is passed on as a double's string, hence "50000.0".
        assertEquals("50000.0", sms.getStringExtra("recharge_amount"));
        assertEquals("13800000000", sms.getStringExtra("recharge_phone"));
    }

    @Test
    public void smsCodeIsSentAgainOnlyAfterTheCountdown() throws Exception {
        TestServer.logInAndClearStarts("demo", "demo1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeVerificationCodeActivity.class)
                .putExtra("recharge_phone", "13800000000").putExtra("recharge_amount", "20");
        RechargeVerificationCodeActivity code = Robolectric.buildActivity(RechargeVerificationCodeActivity.class, intent).setup().get();
        TextView resend = code.findViewById(R.id.btnGetVerification);
        // The first code goes out on opening, and the resend button is disabled for the countdown.
        advanceUntil(() -> !code.isLoading() && !resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertFalse(resend.isEnabled());
        // Still disabled after 58 s and enabled by 61 s, so the countdown ends in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(resend.isEnabled());
        resend.performClick();
        // A resend disables the button again within 1.5 s of clock time.
        assertTrue(advanceUntil(() -> !resend.isEnabled()) <= 1500);
    }

    @Test
    public void payPageHandsItsErrorToTheResultScreen() {
        String base = TestServer.get().baseUrl();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LLPayWebViewActivity.class)
                .putExtra("link", base + "llpay/pay?transId=7").putExtra("callback_url", base + "llpay/return").putExtra("transId", "7");
        LLPayWebViewActivity page = Robolectric.buildActivity(LLPayWebViewActivity.class, intent).setup().get();
        assertEquals(base + "llpay/pay?transId=7", shadowOf(page.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // A fail URL with a code and a percent-encoded errorMsg only records the message; nothing
        // is started yet.
        client.onPageStarted(page.webView, base + "llpay/fail?code=1&errorMsg=%E5%8D%A1%E5%B7%B2%E5%86%BB%E7%BB%93", null);
        // Any other URL is ignored.
        client.onPageStarted(page.webView, base + "llpay/next", null);
        assertNull(shadowOf(page).getNextStartedActivity());
        // Reaching the callback_url starts the result screen with the transId and the decoded
        // message, and the page finishes.
        client.onPageStarted(page.webView, base + "llpay/return", null);
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals("7", result.getStringExtra("transId"));
        assertEquals("卡已冻结", result.getStringExtra("errMsg"));
        assertTrue(page.isFinishing());

        // Given an error, the result screen shows the status and error footer at once without
        // loading.
        LLPayResultActivity failed = Robolectric.buildActivity(LLPayResultActivity.class, result).setup().get();
        assertTrue(failed.findViewById(R.id.panel_tran_status).isShown());
        assertTrue(failed.findViewById(R.id.error_footer).isShown());
        assertFalse(failed.isLoading());
        TextView phone = failed.findViewById(R.id.txt_phone_number);
        URLSpan link = ((Spanned) phone.getText()).getSpans(0, phone.length(), URLSpan.class)[0];
        assertEquals("tel://" + phone.getText().toString().replace(", ", ""), link.getURL());
    }
}
