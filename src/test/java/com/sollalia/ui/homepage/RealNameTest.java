/*
 * Tests the real-name form, which collects a name, ID number and bank card and checks them with
 * TestServer. openAsNewUser registers and logs in a fresh phone number so the form starts empty.
 * scan taps a field's scan icon, builds the scanner screen and hands its result back; what the
 * scanner returns is preset through its static handedResult. The tests fill the form by scanning
 * and then see the card as bound on the recharge screen, edit the demo user's prefilled form to
 * exercise card lookup and the ID check, and pick a bank from the supported list.
 */
package com.sollalia.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.TestServer;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.ui.account.payment.BankListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import exocr.bankcard.CardRecoActivity;
import exocr.bankcard.EXBankCardInfo;
import exocr.exocrengine.EXIDCardResult;
import exocr.idcard.CaptureActivity;

import static com.sollalia.ui.homepage.RechargeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /** A new user of the stand-in server, not yet checked, logged in on the app. */
    private static RealNameAuthenticationActivity openAsNewUser(String phone) throws Exception {
        // The user is registered with abcd1234, the password the login on the next line repeats.
        RechargeTest.newUser(phone);
        TestServer.logInAndClearStarts(phone, "abcd1234");
        RealNameAuthenticationActivity form = Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup().get();
        // The form loads the user's data from the server, so the test waits until loading ends
        // before reading fields.
        TestServer.idleUntil(() -> !form.isLoading());
        return form;
    }

    /** Taps the scan icon at the field's right end and hands the scan screen's answer back. */
    private static void scan(Activity form, int field, Class<? extends Activity> scannerClass) {
        MyEditText edit = form.findViewById(field);
        // The down event goes to the field's own onTouchEvent at x = getRight() - 1, near its
        // right end where the scan icon is, which is what starts the scanner.
        edit.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, edit.getRight() - 1, 1, 0));
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(scannerClass.getName(), intent.getComponent().getClassName());
        // Set up with the intent, the scanner finishes with its preset handedResult, so its result
        // code and intent can be read at once and passed to the form.
        Activity scanner = Robolectric.buildActivity(scannerClass, intent).setup().get();
        shadowOf(form).receiveResult(intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    private static String field(Activity form, int id) {
        // Reads the inner editText, since the field's visible text is kept there.
        return ((MyEditText) form.findViewById(id)).editText.getText().toString();
    }

    @Test
    public void scannedDetailsAreCertifiedAndTheCardBound() throws Exception {
        RealNameAuthenticationActivity form = openAsNewUser("13712340001");
        // A new user's phone number is filled in from the login, while the submit button and the
        // limit stay off until a card is known.
        assertEquals("13712340001", field(form, R.id.view_edit_photo_num));
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
        assertFalse(form.findViewById(R.id.view_price_limit).isShown());

        EXIDCardResult id = new EXIDCardResult();
        id.type = 1;
        id.name = "李雷";
        id.cardnum = "32010219850607123X";
        // The preset result is returned by the next CaptureActivity set up, and it fills both the
        // name and the ID number.
        CaptureActivity.handedResult = id;
        scan(form, R.id.view_edit_id_num, CaptureActivity.class);
        EXBankCardInfo card = new EXBankCardInfo();
        card.strNumbers = "6225880011223344";
        CardRecoActivity.handedResult = card;
        scan(form, R.id.view_edit_bank_card_num, CardRecoActivity.class);
        // The card's bank is looked up on the server, and submit becomes enabled only after that
        // reply.
        TestServer.idleUntil(() -> form.findViewById(R.id.btn_submit).isEnabled());
        assertEquals("李雷", field(form, R.id.view_edit_name));
        assertEquals("32010219850607123X", field(form, R.id.view_edit_id_num));
        // Sixteen digits are shown in groups of four, each group followed by a space, hence the
        // trailing space.
        assertEquals("6225 8800 1122 3344 ", field(form, R.id.view_edit_bank_card_num));
        assertEquals("招商银行", text(form, R.id.tv_bank_name));

        form.findViewById(R.id.btn_submit).performClick();
        // The button that submits reads Confirm; Cancel shows beside it.
        TextView submit = ShadowDialog.getLatestDialog().findViewById(android.R.id.button1);
        TextView cancel = ShadowDialog.getLatestDialog().findViewById(android.R.id.button2);
        assertEquals(form.getString(R.string.confirm), submit.getText().toString());
        assertEquals(form.getString(R.string.cancel), cancel.getText().toString());
        assertTrue(cancel.isShown());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // advanceUntil also moves the clock, since finishing after the confirm depends on replies
        // and delays and not on a single idle.
        RechargeTest.advanceUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // A fresh recharge screen reads the bound card from the server, which proves the submit
        // reached it.
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TestServer.idleUntil(() -> recharge.findViewById(R.id.layout_bound_card).isShown());
        assertEquals("6225880011223344", text(recharge, R.id.txt_bound_card_card_number));
    }

    /** The demo user's form comes filled from the server; the card and ID rules are checked on it. */
    @Test
    public void cardNumberIsLookedUpAndTheIdChecked() throws Exception {
        TestServer.logInAndClearStarts("demo", "demo1234");
        RealNameAuthenticationActivity form = Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup().get();
        TestServer.idleUntil(() -> !form.isLoading() && form.findViewById(R.id.btn_submit).isEnabled());
        // demo's card has 19 digits: four full groups each followed by a space, then the last
        // three digits with none after them.
        assertEquals("6222 0202 0011 2233 445", field(form, R.id.view_edit_bank_card_num));
        assertTrue(text(form, R.id.txt_price_limit).contains("50000"));

        MyEditText card = form.findViewById(R.id.view_edit_bank_card_num);
        // Clearing the card hides the bank and limit rows and disables submit again.
        card.setText("");
        assertFalse(form.findViewById(R.id.view_edit_bank_name).isShown());
        assertFalse(form.findViewById(R.id.view_price_limit).isShown());
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
        card.setText("9999888877776666");
        assertEquals("9999 8888 7777 6666 ", field(form, R.id.view_edit_bank_card_num));
        // IME_ACTION_NEXT starts the lookup; an unknown number ends in a shown dialog with submit
        // still disabled.
        card.editText.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
        ShadowDialog.getLatestDialog().dismiss();

        // A number the server knows re-enables submit and updates the bank name and the limit
        // note.
        card.setText("6217001234567890");
        card.editText.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        TestServer.idleUntil(() -> form.findViewById(R.id.btn_submit).isEnabled());
        assertEquals("中国建设银行", text(form, R.id.tv_bank_name));
        assertTrue(text(form, R.id.txt_price_limit).contains("建设银行需要开通快捷支付"));

        ((MyEditText) form.findViewById(R.id.view_edit_id_num)).setText("11010119900101123");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(R.string.error_format_id_number), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void supportedBankIsPickedFromTheList() throws Exception {
        RealNameAuthenticationActivity form = openAsNewUser("13712340002");
        form.findViewById(R.id.tv_support_banks).performClick();
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class, intent).setup().get();
        ListView list = banks.findViewById(R.id.listView);
        // The bank list loads from the server, so the test waits for at least five entries.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 5);
        // Index headers + 2 is the third bank, which must be shown as recommended and with an
        // icon.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 2, null, list);
        assertEquals("招商银行", ((TextView) row.findViewById(R.id.tvBankName)).getText().toString());
        assertTrue(row.findViewById(R.id.tvBankRecommend).getVisibility() == View.VISIBLE);
        assertTrue(row.findViewById(R.id.ivBankIcon).getBackground() != null);
        // Tapping a row finishes the list with the bank as its result, which the form then shows.
        row.performClick();
        assertTrue(banks.isFinishing());
        shadowOf(form).receiveResult(intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("招商银行", text(form, R.id.tv_bank_name));
    }
}
