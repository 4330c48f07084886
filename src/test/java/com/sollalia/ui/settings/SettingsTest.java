/*
 * Robolectric tests for the settings area and the screens it opens: upgrade check, server choice,
 * logout, help page, contact screens, pay password, phone and bank card binding, card unbinding
 * and sharing. freshStatics runs before every test and rebuilds the gesture store and cookie store
 * statics, so no test sees files or cookies from an earlier one. Tests that change the account
 * call newAccount first; it registers a new phone number, logs in and keeps a server client in the
 * static server field for setup requests made outside the app. Waiting goes through
 * TestServer.idleUntil, or through runUntil where the image loader's delayed replies also need the
 * clock to move. Failed server requests are read back from their error dialog with errorShown.
 */
package com.sollalia.ui.settings;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.TestServer;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.common.widget.NetImageView;
import com.sollalia.common.widget.VerifyCodeButton;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.main.MainActivity;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.URLChooser;
import com.sollalia.net.api.content.UpgradeInfoContent;
import com.sollalia.net.api_v2.content.BankAccountDetails;
import com.sollalia.net.api_v2.content.BankAccountData;
import com.sollalia.net.api_v3.content.VerifiedAccountContent;
import com.sollalia.ui.about.AboutActivity;
import com.sollalia.ui.widget.SettingsItem;
import com.sollalia.ui.widget.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.GesturePasswordStore;
import unnamed.VerifiedAccountRequest;
import unnamed.WebCookieStore;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static {
        // Called only for its side effect, so the shared TestServer exists before the first test.
        TestServer.get();
    }

    @Before
    public void fresh() throws Exception {
        freshStatics();
    }

    /** Statics a new process would make afresh, pointed at this test's app: the gesture files and the cookie store. */
    public static void freshStatics() throws Exception {
        // Clears the two gesture file fields and the cookie store instance through reflection,
        // since they are static and would otherwise keep pointing at the previous test's
        // application.
        for (Field field : new Field[] {GesturePasswordStore.class.getDeclaredField("gestureFile"),
                GesturePasswordStore.class.getDeclaredField("tokenFile"), WebCookieStore.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        // The cache manager is rebuilt on the current application after the fields are cleared.
        DRApplication.getInstance().cacheManager = new GesturePasswordStore(DRApplication.getInstance());
    }

    @Test
    public void upgradeCheckShowsTheNewerVersionOrSaysThereIsNone() throws Exception {
        SettingsPageActivity page = Robolectric.buildActivity(SettingsPageActivity.class).setup().get();
        // The server's latest version is set relative to the installed version code, so the test
        // holds whatever that code is.
        int installed = AppUtils.getPackageInfo(page).versionCode;
        try {
            // One version above the installed one makes the check report an upgrade.
            TestServer.get().setLatestVersion(installed + 1, "99.0");
            page.findViewById(R.id.siCheckUpdate).performClick();
            // The check goes through the server, so the test polls until the page has started
            // something.
            TestServer.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
            Intent upgrade = shadowOf(page).getNextStartedActivity();
            assertEquals("dianrong.com.ACTION_UPGRADE", upgrade.getAction());
            assertEquals("99.0", ((UpgradeInfoContent) upgrade.getSerializableExtra("upgradeInfo")).getVersion());
            // The upgrade intent is replayed into MainActivity, which is where the upgrade dialog
            // is shown.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, upgrade).setup().get();
            ConfirmDialog dialog = MainActivity.getUpgradeDialog(main);
            assertTrue(dialog.isShowing());
            assertEquals(main.getString(R.string.version_update_title, "99.0"), ((TextView) dialog.findViewById(android.R.id.title)).getText().toString());
            assertTrue(dialog.getMessageView().getText().toString().startsWith("Version 99.0"));
            // Confirming opens the download page for that version in a browser and dismisses the
            // dialog.
            dialog.findViewById(android.R.id.button1).performClick();
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(TestServer.get().baseUrl() + "downloads/android-99.0.html", view.getDataString());
            assertFalse(dialog.isShowing());

            // The same version as the installed one gives the no-update toast and starts nothing.
            TestServer.get().setLatestVersion(installed, "1.0");
            page.findViewById(R.id.siCheckUpdate).performClick();
            TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(page.getString(R.string.version_update_no_update), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(page).getNextStartedActivity());
        } finally {
            // Restores the server's default latest version so later tests are not offered an
            // upgrade.
            TestServer.get().setLatestVersion(1, "1.0");
        }
    }

    @Test
    public void serverChoiceShowsTheCurrentServerAndSwitchesIt() throws Exception {
        SettingsPageActivity page = Robolectric.buildActivity(SettingsPageActivity.class).setup().get();
        try {
            page.findViewById(R.id.siSelectServer).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            RadioGroup group = dialog.findViewById(R.id.serverRadioGroup);
            // The dialog marks the current choice, which starts as the product server.
            assertEquals(R.id.radioProduct, group.getCheckedRadioButtonId());
            ((RadioButton) dialog.findViewById(R.id.radioDemo)).performClick();
            // Picking demo changes the static base URL type at once and closes the dialog.
            assertEquals(URLChooser.BaseURLType.Demo, URLChooser.getBaseURLType());
            assertFalse(dialog.isShowing());
            assertEquals(page.getString(R.string.setting_server_demo),
                    ((SettingsItem) page.findViewById(R.id.siSelectServer)).descriptionView.getText().toString());
            // In these tests the demo base URL is the test server's own URL.
            assertEquals(TestServer.get().baseUrl(), URLChooser.getBaseUrl());
        } finally {
            // The URL choice is static and outlives the test, so it is put back to the product
            // server.
            URLChooser.setBaseURLType(URLChooser.BaseURLType.Product);
        }
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToTheMainScreen() throws Exception {
        TestServer.logInAndClearStarts("guest", "guest1234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView greeting = home.findViewById(R.id.tv_login);
        // Logged in, the main screen's greeting shows the account text, not the login prompt.
        assertEquals(home.getString(R.string.modify_inverst_email), greeting.getText().toString());
        SettingsPageActivity page = Robolectric.buildActivity(SettingsPageActivity.class).setup().get();
        page.findViewById(R.id.btnLogout).performClick();
        // Logging out goes through the server, so the test polls until the settings page closes.
        TestServer.idleUntil(page::isFinishing);
        assertFalse(ServiceContext.getInstance().isLoggedIn());
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is started with a logout action.
        assertEquals("logoutStatus", main.getAction());
        // Running the main looper lets the already open main screen react, after which its
        // greeting turns back into the login prompt.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.to_login), greeting.getText().toString());
    }

    @Test
    public void helpLinkOpensAServerPageWithTheLoginCookie() throws Exception {
        TestServer.logInAndClearStarts("guest", "guest1234");
        SettingsPageActivity page = Robolectric.buildActivity(SettingsPageActivity.class).setup().get();
        page.findViewById(R.id.siHelper).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The help link points at the test server, which is why the session cookie applies to it.
        assertTrue(web.getStringExtra("link").startsWith(TestServer.get().baseUrl()));
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(web.getStringExtra("link"), shadowOf(browser.webView).getLastLoadedUrl());
        // The web screen has put the login session cookie for the server's URL into the WebView
        // cookie manager.
        assertTrue(CookieManager.getInstance().getCookie(TestServer.get().baseUrl()).contains("JSESSIONID="));
        assertEquals(View.GONE, browser.findViewById(R.id.layoutFooter).getVisibility());

        // The last argument set to true asks for the footer, which the help item's launch leaves
        // hidden.
        WebViewActivity.start(page, web.getStringExtra("link"), page.getString(R.string.setting_issue), true);
        WebViewActivity withFooter = Robolectric.buildActivity(WebViewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, withFooter.findViewById(R.id.layoutFooter).getVisibility());
    }

    @Test
    public void contactScreensDialTheHotlineOrOpenWeixin() throws Exception {
        SettingsPageActivity page = Robolectric.buildActivity(SettingsPageActivity.class).setup().get();
        page.findViewById(R.id.siContactUs).performClick();
        SettingsContactUsActivity contact = Robolectric.buildActivity(SettingsContactUsActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        contact.findViewById(R.id.cs_phone_support_layout).performClick();
        SettingCallActivity call = Robolectric.buildActivity(SettingCallActivity.class,
                shadowOf(contact).getNextStartedActivity()).setup().get();
        call.findViewById(R.id.bt_call_button).performClick();
        // The call button dials the hotline number and closes the call screen.
        assertEquals("tel:4001234567", shadowOf(call).getNextStartedActivity().getDataString());
        assertTrue(call.isFinishing());

        contact.findViewById(R.id.cs_weixin_support_layout).performClick();
        SettingsWeixinGuard guard = Robolectric.buildActivity(SettingsWeixinGuard.class,
                shadowOf(contact).getNextStartedActivity()).setup().get();
        // The guard's click handler is called directly; the expected result is the not-found
        // toast.
        guard.onClick(null);
        assertEquals(guard.getString(R.string.weixin_guard_not_found), ShadowToast.getTextOfLatestToast());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.si_hotline).performClick();
        // On the about screen the hotline asks for confirmation in a ConfirmDialog first.
        ConfirmDialog hotline = (ConfirmDialog) ShadowDialog.getLatestDialog();
        hotline.findViewById(android.R.id.button1).performClick();
        assertFalse(hotline.isShowing());
        // Confirming dismisses the dialog and starts a dial intent for the same number.
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        about.findViewById(R.id.si_suggest).performClick();
        ConfirmDialog suggest = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // The suggestion dialog's second button only dismisses it.
        suggest.findViewById(android.R.id.button2).performClick();
        assertFalse(suggest.isShowing());
    }

    @Test
    public void payPasswordIsChangedWithTheOldOne() throws Exception {
        String phone = newAccount();
        SettingsPageActivity page = Robolectric.buildActivity(SettingsPageActivity.class).setup().get();
        page.findViewById(R.id.siPassWordModify).performClick();
        SettingPasswordActivity screen = Robolectric.buildActivity(SettingPasswordActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // The fresh account's login password doubles as the old pay password for the first change.
        fillPayPasswords(screen, PASSWORD, "pay98765", "pay98765");
        // The change goes to the server; the screen closes once it succeeds.
        TestServer.idleUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.pwd_setting_set_password_succeed), ShadowToast.getTextOfLatestToast());

        // The server now takes the new one as the old one, and no longer the first.
        screen = Robolectric.buildActivity(SettingPasswordActivity.class,
                new Intent().putExtra("isLandingPwdSet", true)).setup().get();
        fillPayPasswords(screen, PASSWORD, "pay55555", "pay55555");
        // The server refuses the old password, and its message appears in the error dialog while
        // the screen stays open.
        assertEquals("原密码错误", errorShown());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void payPasswordFieldsAreCheckedBeforeSending() throws Exception {
        SettingPasswordActivity screen = Robolectric.buildActivity(SettingPasswordActivity.class,
                new Intent().putExtra("isLandingPwdSet", true)).setup().get();
        // An empty new password is refused locally with the empty-input toast.
        fillPayPasswords(screen, "old12345", "", "");
        assertEquals(screen.getString(R.string.pwd_setting_input_empty), ShadowToast.getTextOfLatestToast());
        fillPayPasswords(screen, "new12345", "new12345", "new12345");
        // An empty old password gives the same empty-input toast.
        fillPayPasswords(screen, "", "new12345", "new12345");
        assertEquals(screen.getString(R.string.pwd_setting_input_empty), ShadowToast.getTextOfLatestToast());
        // A confirmation that differs from the new password gets its own toast.
        fillPayPasswords(screen, "old12345", "new12345", "new54321");
        assertEquals(screen.getString(R.string.pwd_setting_new_password_is_different), ShadowToast.getTextOfLatestToast());
        // A new password equal to the old one is refused as well.
        fillPayPasswords(screen, "same1234", "same1234", "same1234");
        assertEquals(screen.getString(R.string.pwd_setting_old_new_password_is_same), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneIsChangedWithThePasswordAndAnSmsCode() throws Exception {
        String old = newAccount();
        SettingBindCallActivity current = Robolectric.buildActivity(SettingBindCallActivity.class,
                new Intent().putExtra("callNumber", old)).setup().get();
        current.findViewById(R.id.sii_c_request_phone_number_change).performClick();
        ConfirmDialog ask = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // The dialog that asks for the password shows its button bar.
        assertEquals(View.VISIBLE, ask.getButtonBar().getVisibility());
        ((MyEditText) ask.findViewById(R.id.BindNewCall_Captcha)).setText(PASSWORD);
        ask.findViewById(android.R.id.button1).performClick();
        // Checking the password goes through the server; the dialog closes and the new-number
        // screen starts once it passes.
        TestServer.idleUntil(() -> shadowOf(current).peekNextStartedActivity() != null);
        assertFalse(ask.isShowing());

        SettingBindNewCallActivity bind = Robolectric.buildActivity(SettingBindNewCallActivity.class,
                shadowOf(current).getNextStartedActivity()).setup().get();
        NetImageView captcha = bind.findViewById(R.id.iv_bind_captcha);
        // The picture code is only known to the server once the image has loaded, and the loader
        // needs the clock to move.
        runUntil(() -> captcha.loadedUrl != null);
        // A random 11-digit number starting 136, so repeated runs are unlikely to hit a number
        // already in use.
        String fresh = String.format("136%08d", (int) (Math.random() * 1e8));
        ((MyEditText) bind.findViewById(R.id.et_new_call_id)).setText(fresh);
        ((MyEditText) bind.findViewById(R.id.et_bind_captcha)).setText(TestServer.get().lastCaptcha());
        VerifyCodeButton send = bind.findViewById(R.id.btn_bind_verify);
        send.performClick();
        // Polls until the server has recorded an SMS code for the new number and the send button
        // has turned disabled.
        TestServer.idleUntil(() -> TestServer.get().lastSmsCode(fresh) != null && !send.isEnabled());
        ((MyEditText) bind.findViewById(R.id.et_bind_verify_code)).setText(TestServer.get().lastSmsCode(fresh));
        bind.findViewById(R.id.btn_next_for_bind_call).performClick();
        TestServer.idleUntil(() -> bind.findViewById(R.id.img_bind_ok).isShown());
        // The success mark shows first, and the screen closes within a further 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(bind.isFinishing());

        // The stored login ID now holds the new number.
        assertEquals(fresh, UserProfileUtils.getInstance().getLoginId());
        ServiceContext.getInstance().logout();
        // Logging in again with the new number proves the server accepts it.
        TestServer.logInAndClearStarts(fresh, PASSWORD);
    }

    @Test
    public void newPhoneNeedsNumberPictureCodeSmsCodeAndTheRightIdNumber() throws Exception {
        TestServer.logInAndClearStarts("demo", "demo1234");
        SettingBindNewCallActivity bind = Robolectric.buildActivity(SettingBindNewCallActivity.class).setup().get();
        // For this account the screen also asks for an ID number, and that field shows only once
        // the server has answered.
        TestServer.idleUntil(() -> bind.findViewById(R.id.verify_id_number).isShown());
        VerifyCodeButton send = bind.findViewById(R.id.btn_bind_verify);
        // With no number entered, sending the SMS is refused with the fill-in-number toast.
        send.performClick();
        assertEquals(bind.getString(R.string.settingBindNewCall_mobileNumFillIn), ShadowToast.getTextOfLatestToast());
        String fresh = String.format("135%08d", (int) (Math.random() * 1e8));
        ((MyEditText) bind.findViewById(R.id.et_new_call_id)).setText(fresh);
        // With a number but no picture code, the picture-code toast is shown.
        send.performClick();
        assertEquals(bind.getString(R.string.settingBindNewCall_captcha), ShadowToast.getTextOfLatestToast());
        View next = bind.findViewById(R.id.btn_next_for_bind_call);
        // Next without an SMS code gives the fill-in-code toast.
        next.performClick();
        assertEquals(bind.getString(R.string.settingBindNewCall_verifyCodeFillIn), ShadowToast.getTextOfLatestToast());

        runUntil(() -> ((NetImageView) bind.findViewById(R.id.iv_bind_captcha)).loadedUrl != null);
        ((MyEditText) bind.findViewById(R.id.et_bind_captcha)).setText(TestServer.get().lastCaptcha());
        send.performClick();
        TestServer.idleUntil(() -> TestServer.get().lastSmsCode(fresh) != null);
        ((MyEditText) bind.findViewById(R.id.et_bind_verify_code)).setText(TestServer.get().lastSmsCode(fresh));
        next.performClick();
        // With both codes right but no ID number, the ID toast is shown.
        assertEquals(bind.getString(R.string.settingBindNewCall_idNumberFillIn), ShadowToast.getTextOfLatestToast());
        ((MyEditText) bind.findViewById(R.id.et_verify_id_number)).setText("110101199001019999");
        next.performClick();
        // A wrong ID number fails at the server, whose message appears in the error dialog while
        // the screen stays open.
        assertEquals("身份证号不符", errorShown());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void bankCardIsBoundThenShownAndMasked() throws Exception {
        String phone = newAccount();
        // A random 18-digit ID number: ten fixed digits followed by eight random ones.
        String id = String.format("1101011990%08d", (int) (Math.random() * 1e8));
        // Certifies name, ID and a card for the new account through the out-of-app client, as a
        // registration flow would.
        String body = server.succeed("dr/coffee/user/certifyCardAndId", "realName=李四&idNumber=" + id
                + "&cardNo=6225880000000000001&phone=" + phone);
        // The certification reply carries a query ID, cut out of the raw body with a regular
        // expression and sent back to confirm it.
        server.succeed("dr/coffee/user/queryCertifyCardAndId", "queryId=" + body.replaceAll("(?s).*\"queryId\":\"([^\"]+)\".*", "$1"));

        SettingBindBankActivity bind = Robolectric.buildActivity(SettingBindBankActivity.class).setup().get();
        TextView holder = bind.findViewById(R.id.et_crad_name);
        // The bind screen fills the holder's name from the server once it loads, and the test
        // waits for that.
        TestServer.idleUntil(() -> holder.getText().toString().equals("李四"));
        // Delivers the bank picker's result directly; result code 3 carries the bank name.
        shadowOf(bind).callOnActivityResult(0, 3, new Intent().putExtra("bank_result", "中国建设银行"));
        // Result code 2 carries the province, and picking it must also fill in a city.
        shadowOf(bind).callOnActivityResult(0, 2, new Intent().putExtra("province_result", "北京").putExtra("province_index", 0));
        assertFalse(((TextView) bind.findViewById(R.id.et_city_select)).getText().toString().isEmpty());
        String card = "6217000000000000002";
        ((MyEditText) bind.findViewById(R.id.BindBank_CardNum)).setText(card);
        ((MyEditText) bind.findViewById(R.id.BindBank_EnterCardNum)).setText(card);
        ((MyEditText) bind.findViewById(R.id.BindBank_PhoneNum)).setText(phone);
        bind.findViewById(R.id.bt_submit).performClick();
        // Submitting goes to the server; the screen swaps to the bound-card view when done.
        TestServer.idleUntil(() -> bind.findViewById(R.id.ll_bind_bank_card_info).isShown());
        assertEquals(bind.getString(R.string.bind_bank_success), ShadowToast.getTextOfLatestToast());
        assertEquals("中国建设银行", ((TextView) bind.findViewById(R.id.tv_bind_account)).getText().toString());
        // The bound card is shown by its tail, which for this card ends in 0002.
        assertTrue(((TextView) bind.findViewById(R.id.tv_bind_card_id)).getText().toString().endsWith("0002"));

        // The profile page hands the verified account to the card screens.
        VerifiedAccountContent[] account = new VerifiedAccountContent[1];
        // Asks for the verified account the same way the profile page would, and keeps the reply
        // for the card screens.
        bind.sendRequest(new VerifiedAccountRequest(), r -> account[0] = r.content);
        TestServer.idleUntil(() -> account[0] != null);
        SettingBankCardInfoActivity info = Robolectric.buildActivity(SettingBankCardInfoActivity.class, new Intent()
                .putExtra("bankInfo", account[0]).putExtra("realName", "李四")).setup().get();
        // The info screen shows the full card number.
        assertEquals(card, ((TextView) info.findViewById(R.id.txt_account_number)).getText().toString());
        info.unbound(null);
        SettingUnboundBankCardActivity unbound = Robolectric.buildActivity(SettingUnboundBankCardActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        // The unbind screen hides the first four digits of the 19-digit card behind asterisks and
        // shows the other 15.
        assertEquals("****000000000000002", ((TextView) unbound.findViewById(R.id.txtBoundCard_cardNumber)).getText().toString());
    }

    @Test
    public void cardItemOpensTheUnbindScreenForCardDetailsHandedToThePage() throws Exception {
        TestServer.logInAndClearStarts("demo", "demo1234");
        SettingsPageActivity page = Robolectric.buildActivity(SettingsPageActivity.class).setup().get();
        BankAccountData data = new BankAccountData();
        // BankAccountData and BankAccountDetails are filled through reflection on their private
        // fields.
        Field cardNum = BankAccountData.class.getDeclaredField("cardNum");
        cardNum.setAccessible(true);
        cardNum.set(data, "6217000000000000002");
        BankAccountDetails details = new BankAccountDetails();
        Field dataField = BankAccountDetails.class.getDeclaredField("data");
        dataField.setAccessible(true);
        dataField.set(details, data);

        SettingsPageActivity.setBankInfo(page, details);
        page.findViewById(R.id.layoutCardBind).performClick();
        Intent unbind = shadowOf(page).getNextStartedActivity();
        assertEquals(SettingUnboundBankCardActivity.class.getName(), unbind.getComponent().getClassName());
        // The unbind screen receives the very details handed to the page, as its bankInfo extra.
        assertEquals(details, unbind.getSerializableExtra("bankInfo"));
    }

    @Test
    public void shareCopiesTheLinkOrSendsItWithThePictureLoadedFirst() throws Exception {
        SettingsPageActivity page = Robolectric.buildActivity(SettingsPageActivity.class).setup().get();
        page.findViewById(R.id.siInvite).performClick();
        SettingShareActivity share = Robolectric.buildActivity(SettingShareActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        share.findViewById(R.id.bt_share_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the app's home link on the clipboard and closes the share screen.
        assertEquals("http://www.app-home.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(share.isFinishing());

        String link = TestServer.get().baseUrl() + "h5/invite";
        SettingShareActivity weibo = Robolectric.buildActivity(SettingShareActivity.class, new Intent()
                .putExtra("shareLink", link).putExtra("shareIconUrl", TestServer.get().baseUrl() + "images/share.png")).setup().get();
        weibo.findViewById(R.id.bt_share_weibo).performClick();
        // Sharing to Weibo first loads the share picture, so the screen is still open right after
        // the click.
        assertFalse(weibo.isFinishing());
        // The screen closes only once the picture has loaded, which needs the clock to move.
        runUntil(weibo::isFinishing);
    }

    /**
     * Fills the old, new and confirmation fields in that order and presses next; any check or
     * request follows from that click.
     */
    private static void fillPayPasswords(SettingPasswordActivity screen, String old, String fresh, String again) {
        ((MyEditText) screen.findViewById(R.id.setting_password_old_et)).setText(old);
        ((MyEditText) screen.findViewById(R.id.setting_password_new_et)).setText(fresh);
        ((MyEditText) screen.findViewById(R.id.setting_password_confirm_et)).setText(again);
        screen.findViewById(R.id.nextBtn).performClick();
    }

    /** Like TestServer.idleUntil, with the clock running: the image loader hands on its replies after 100 ms. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        TestServer.idleUntil(() -> {
            // Each poll moves the main looper's clock on by 100 ms before checking, so delayed
            // replies get delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** Waits for the error dialog of a failed request and gives its message. */
    static String errorShown() throws InterruptedException {
        // Waits for a ConfirmDialog specifically, since other dialogs may have been shown earlier.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        return ((ConfirmDialog) ShadowDialog.getLatestDialog()).getMessageView().getText().toString();
    }

    /**
     * The login password of every account newAccount registers, and the old password the password
     * and phone tests type.
     */
    static final String PASSWORD = "abcd1234";

    /** Registers a fresh phone number on the server (as the registration screens do) and logs in with it. */
    static String newAccount() throws Exception {
        String phone = TestServer.newPhone();
        // Each call replaces the static client, so it belongs to the account registered last.
        server = new TestServer.Client();
        server.register(phone, PASSWORD);
        // Logs the app in as the new account and clears any recorded activity starts, so later
        // checks see only their own.
        TestServer.logInAndClearStarts(phone, PASSWORD);
        return phone;
    }

    /** The account newAccount registered, as a client of the server outside the app, for setup requests. */
    private static TestServer.Client server;
}
