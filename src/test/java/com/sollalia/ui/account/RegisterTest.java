/*
 * Drives the account screens through registration and password reset against the shared
 * TestServer, entering real captcha and SMS codes that the server hands out. Each flow builds one
 * activity, types into its MyEditText fields, clicks submit, waits with TestServer.idleUntil for
 * the network result, then builds the next activity from the intent the previous one started.
 * Login state lives in the ServiceContext singleton, so a @Before hook logs out first. The outcome
 * is checked both on screen and by logging in through a separate TestServer.Client. Validation
 * cases run in loops over string tables, and each row must leave exactly one error message.
 */
package com.sollalia.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.TestServer;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.common.widget.NetImageView;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.account.forgetpassword.AccountForgetPasswordActivity;
import com.sollalia.ui.account.forgetpassword.PasswordNewActivity;
import com.sollalia.ui.account.forgetpassword.PasswordVerificationActivity;
import com.sollalia.ui.account.register.RegistActivity1;
import com.sollalia.ui.account.register.RegistActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering a phone number and resetting a forgotten password, with captcha and SMS codes. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    static {
        // Calling TestServer.get() when the class loads means the server already exists before any
        // test or helper asks it for captchas or SMS codes.
        TestServer.get();
    }

    @Before
    public void logOut() {
        // ServiceContext is one instance shared by every test in the run, so a login left by an
        // earlier test would change how these screens behave.
        if (ServiceContext.getInstance().isLoggedIn()) ServiceContext.getInstance().logout();
        ServiceContext.inMainActivity = false;
    }

    @Test
    public void registerWithCaptchaAndSmsCodeLogsIn() throws Exception {
        String phone = TestServer.newPhone();
        RegistActivity1 first = Robolectric.buildActivity(RegistActivity1.class).setup().get();
        assertTrue(first.findViewById(R.id.edt_captcha).isShown());
        type(first, R.id.edt_phone, phone);
        type(first, R.id.edt_captcha, captchaShownOn(first, R.id.img_captcha));
        first.findViewById(R.id.txt_login).performClick();
        // The second screen is started for a result only after the server accepts the phone and
        // captcha, so the test waits until that start appears.
        TestServer.idleUntil(() -> shadowOf(first).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(first).getNextStartedActivityForResult().intent;
        assertEquals(RegistActivity2.class.getName(), next.getComponent().getClassName());

        RegistActivity2 second = Robolectric.buildActivity(RegistActivity2.class, next).setup().get();
        // The description masks digits 3 to 6 of the phone; for example 13712340003 is shown as
        // 137****0003.
        assertEquals(second.getString(R.string.register_description, phone.substring(0, 3) + "****" + phone.substring(7)), text(second, R.id.txt_desc));
        type(second, R.id.edt_verify_code, TestServer.get().lastSmsCode(phone));
        type(second, R.id.edt_password, "abcd1234");
        type(second, R.id.edt_password_confirm, "abcd1234");
        second.findViewById(R.id.btn_regist).performClick();
        TestServer.idleUntil(second::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertEquals(phone, UserProfileUtils.getInstance().getLoginId());
        assertEquals(phone, UserProfileUtils.getInstance().getUserProfile().getPhone());
        // Logging in with a separate client and the chosen password proves the account was created
        // on the server, not only in the local profile.
        assertTrue(new TestServer.Client().call("dr/coffee/user/login", "loginId=" + phone + "&password=abcd1234").contains("\"success\""));
    }

    @Test
    public void firstStepChecksPhoneAndCaptchaAndLinksTheAgreement() throws Exception {
        RegistActivity1 first = Robolectric.buildActivity(RegistActivity1.class).setup().get();
        // A seven-digit number fails the phone check before the captcha is looked at, so the phone
        // error comes first.
        type(first, R.id.edt_phone, "1380000");
        first.findViewById(R.id.txt_login).performClick();
        assertEquals(first.getString(R.string.register_phone_error), ShadowToast.getTextOfLatestToast());
        type(first, R.id.edt_phone, TestServer.newPhone());
        first.findViewById(R.id.txt_login).performClick();
        // With a valid phone and an empty captcha, the captcha error is shown instead.
        assertEquals(first.getString(R.string.register_verify_code_error), ShadowToast.getTextOfLatestToast());

        String shown = captchaShownOn(first, R.id.img_captcha);
        // Picking whichever of 0000 and 0001 differs from the real captcha ensures the entered
        // code is always wrong.
        type(first, R.id.edt_captcha, shown.equals("0000") ? "0001" : "0000");
        first.findViewById(R.id.txt_login).performClick();
        // The wrong captcha still reaches the server, so the test waits for loading to end before
        // checking that no next screen was started.
        TestServer.idleUntil(() -> !first.isLoading());
        assertNull(shadowOf(first).getNextStartedActivityForResult());

        TextView agreement = first.findViewById(R.id.txt_agreement);
        URLSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), URLSpan.class);
        // The two agreement links come in text order: the register page first, then the
        // authorization page. Both sit under the server's base URL.
        assertEquals(TestServer.get().baseUrl() + "mkt/app/register.html", links[0].getURL());
        assertEquals(TestServer.get().baseUrl() + "mkt/app/authorization.html", links[1].getURL());
        assertTrue(agreement.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void secondStepChecksFieldsAndCountsDownBeforeResending() throws Exception {
        String phone = TestServer.newPhone();
        // The SMS code is requested directly with the last captcha, so the second screen can be
        // opened with just the phone_number extra.
        assertTrue(new TestServer.Client().call("dr/coffee/user/fetchRegCode", "phone=" + phone + "&captcha=" + TestServer.get().lastCaptcha()).contains("\"success\""));
        String firstCode = TestServer.get().lastSmsCode(phone);
        RegistActivity2 second = Robolectric.buildActivity(RegistActivity2.class, new Intent().putExtra("phone_number", phone)).setup().get();

        // Each row holds the code, the password, the confirmation and the expected toast. A
        // password of digits only fails the format check, and a confirmation one character longer
        // fails the match check.
        String[][] cases = {
                {"", "abcd1234", "abcd1234", second.getString(R.string.verify_code_empty)},
                {firstCode, "12345678", "12345678", second.getString(R.string.password_error)},
                {firstCode, "abcd1234", "", second.getString(R.string.password_confirm_empty)},
                {firstCode, "abcd1234", "abcd12345", second.getString(R.string.password_not_same)}};
        for (String[] c : cases) {
            type(second, R.id.edt_verify_code, c[0]);
            type(second, R.id.edt_password, c[1]);
            type(second, R.id.edt_password_confirm, c[2]);
            second.findViewById(R.id.btn_regist).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the invalid submissions may start a request.
        assertFalse(second.isLoading());

        Button send = second.findViewById(R.id.btn_send);
        assertFalse(send.isEnabled());
        // The resend button starts disabled with a 60-second countdown. After 50 seconds it is
        // still disabled, and 15 more seconds pass the 60 with a margin, so it is enabled again.
        assertEquals(second.getString(R.string.resend_process, 60), send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(send.isEnabled());
        assertEquals(second.getString(R.string.register_register4), send.getText().toString());

        send.performClick();
        // Pressing resend clears the code already typed before the new request goes out.
        assertEquals("", text(second, R.id.edt_verify_code));
        // The button is disabled again only once the resend has gone through, so the countdown
        // text restarts at 60.
        TestServer.idleUntil(() -> !send.isEnabled());
        assertEquals(second.getString(R.string.resend_process, 60), send.getText().toString());
        assertNotEquals(firstCode, TestServer.get().lastSmsCode(phone));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String phone = LoginTest.newAccount("abcd1234");
        AccountForgetPasswordActivity forget = Robolectric.buildActivity(AccountForgetPasswordActivity.class).setup().get();
        type(forget, R.id.forgetPassword_emailPhoneNumber_edittext, phone);
        type(forget, R.id.forgetPassword_verificationCode_edittext, captchaShownOn(forget, R.id.forgetPassword_img_edittext));
        forget.findViewById(R.id.forgetPassword_submit_button).performClick();
        // The forget screen finishes itself once it starts the verification screen, and it passes
        // the phone under the "email" extra.
        TestServer.idleUntil(forget::isFinishing);
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(phone, next.getStringExtra("email"));

        PasswordVerificationActivity verify = Robolectric.buildActivity(PasswordVerificationActivity.class, next).setup().get();
        assertEquals(verify.getString(R.string.tips_password_verification_phone, phone.substring(0, 3) + "****" + phone.substring(7)),
                text(verify, R.id.forgetPassword_tip_textview));
        type(verify, R.id.password_verification_et_verify_code, TestServer.get().lastSmsCode(phone));
        type(verify, R.id.password_verification_edittext_1, "efgh5678");
        type(verify, R.id.password_verification_edittext_2, "efgh5678");
        verify.findViewById(R.id.password_verification_submit).performClick();
        TestServer.idleUntil(() -> verify.findViewById(R.id.password_reset_success).getVisibility() == View.VISIBLE);
        // Navigation to the login screen happens 500 ms after the success view appears, so the
        // looper is advanced by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(AccountLoginActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());

        assertTrue(new TestServer.Client().call("dr/coffee/user/login", "loginId=" + phone + "&password=efgh5678").contains("\"success\""));
        // The old password must now be rejected.
        assertTrue(new TestServer.Client().call("dr/coffee/user/login", "loginId=" + phone + "&password=abcd1234").contains("\"error\""));
    }

    @Test
    public void newPasswordScreenChecksBothFieldsThenSetsIt() throws Exception {
        String phone = LoginTest.newAccount("abcd1234");
        // A reset request made directly with the last captcha creates the SMS code that the
        // new-password screen receives as the "verifycode" extra.
        assertTrue(new TestServer.Client().call("dr/coffee/user/reset/request", "loginId=" + phone + "&captcha=" + TestServer.get().lastCaptcha()).contains("\"success\""));
        Intent intent = new Intent().putExtra("email", phone).putExtra("verifycode", TestServer.get().lastSmsCode(phone));
        PasswordNewActivity screen = Robolectric.buildActivity(PasswordNewActivity.class, intent).setup().get();

        // Each row holds the new password, the confirmation and the expected bottom tip. Both an
        // empty password and a letters-only password give the general error. A padded password
        // with an empty confirmation reaches the confirmation check, which shows the padding is
        // accepted.
        String[][] cases = {
                {"", "", screen.getString(R.string.passwordNew_error)},
                {"abcdefgh", "abcdefgh", screen.getString(R.string.passwordNew_error)},
                {" efgh5678 ", "", screen.getString(R.string.passwordNew_confirm_error)},
                {"efgh5678", "efgh5679", screen.getString(R.string.passwordNew_different_error)}};
        for (String[] c : cases) {
            type(screen, R.id.password_verification_edittext_1, c[0]);
            type(screen, R.id.password_verification_edittext_2, c[1]);
            screen.findViewById(R.id.password_verification_submit).performClick();
            assertEquals(c[2], text(screen, R.id.password_verification_bottom_tip));
        }
        // Only the confirmation is retyped, so field one keeps "efgh5678" from the last row. The
        // leading space must be ignored for the two to match, and the later login with "efgh5678"
        // confirms this.
        type(screen, R.id.password_verification_edittext_2, " efgh5678");
        screen.findViewById(R.id.password_verification_submit).performClick();
        TestServer.idleUntil(() -> screen.findViewById(R.id.password_reset_success).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.isFinishing());
        assertEquals(AccountLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new TestServer.Client().call("dr/coffee/user/login", "loginId=" + phone + "&password=efgh5678").contains("\"success\""));
    }

    @Test
    public void forgetScreenChecksAccountAndCaptchaAndShowsServerErrors() throws Exception {
        AccountForgetPasswordActivity forget = Robolectric.buildActivity(AccountForgetPasswordActivity.class).setup().get();
        // A blank account gives the enter-account tip. A short digit string is judged as a phone
        // and gives the account error. A non-digit string is judged as an email and fails that
        // check. A valid phone with no captcha gives the captcha error.
        String[][] cases = {
                {" ", "1234", forget.getString(R.string.accountForgetPassword_enterAccount)},
                {"1380000", "1234", forget.getString(R.string.accountForgetPassword_accountError)},
                {"demo", "1234", forget.getString(R.string.accountForgetPassword_emailError)},
                {"13800000000", "", forget.getString(R.string.captchasError)}};
        for (String[] c : cases) {
            type(forget, R.id.forgetPassword_emailPhoneNumber_edittext, c[0]);
            type(forget, R.id.forgetPassword_verificationCode_edittext, c[1]);
            forget.findViewById(R.id.forgetPassword_submit_button).performClick();
            assertEquals(c[2], text(forget, R.id.forgetPassword_tip_textview));
        }

        // This number is never registered. The submit button is enabled again once the reply
        // arrives, and the tip then shows the server's own error text while the screen stays open.
        type(forget, R.id.forgetPassword_emailPhoneNumber_edittext, "13700000000");
        type(forget, R.id.forgetPassword_verificationCode_edittext, captchaShownOn(forget, R.id.forgetPassword_img_edittext));
        forget.findViewById(R.id.forgetPassword_submit_button).performClick();
        TestServer.idleUntil(() -> forget.findViewById(R.id.forgetPassword_submit_button).isEnabled());
        assertEquals("账户不存在", text(forget, R.id.forgetPassword_tip_textview));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void verificationScreenCountsDownAndResendsTheCode() throws Exception {
        String phone = LoginTest.newAccount("abcd1234");
        assertTrue(new TestServer.Client().call("dr/coffee/user/reset/request", "loginId=" + phone + "&captcha=" + TestServer.get().lastCaptcha()).contains("\"success\""));
        String firstCode = TestServer.get().lastSmsCode(phone);
        PasswordVerificationActivity verify = Robolectric.buildActivity(PasswordVerificationActivity.class, new Intent().putExtra("email", phone)).setup().get();

        // Submitting with no code entered only sets the captcha error tip.
        verify.findViewById(R.id.password_verification_submit).performClick();
        assertEquals(verify.getString(R.string.captchasError), text(verify, R.id.password_verification_bottom_tip));

        Button send = verify.findViewById(R.id.password_verification_send_btn);
        assertFalse(send.isEnabled());
        assertEquals(verify.getString(R.string.regist_resendAfterXMin, 60), send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(send.isEnabled());
        assertEquals(verify.getString(R.string.resend), send.getText().toString());

        send.performClick();
        assertFalse(send.isEnabled());
        // A new SMS code for the phone shows that the resend reached the server.
        TestServer.idleUntil(() -> !firstCode.equals(TestServer.get().lastSmsCode(phone)));
    }

    @Test
    public void verificationScreenWithNoAccountJustCloses() {
        // A missing extra and an empty extra are both treated as no account. The screen closes
        // without opening a dialog, and each controller is destroyed before the next loop pass.
        for (Intent intent : new Intent[] {new Intent(), new Intent().putExtra("email", "")}) {
            ActivityController<PasswordVerificationActivity> screen = Robolectric.buildActivity(PasswordVerificationActivity.class, intent).setup();
            assertTrue(screen.get().isFinishing());
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());
            screen.destroy();
        }
    }

    static void type(Activity activity, int id, String text) {
        ((MyEditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A MyEditText keeps its text in the inner editText field, and any other view is read as a
     * TextView.
     */
    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return (view instanceof MyEditText ? ((MyEditText) view).editText : (TextView) view).getText().toString();
    }

    /** Waits for the captcha image and returns the code the server put in it. */
    static String captchaShownOn(Activity activity, int imageId) throws InterruptedException {
        // The image has its URL set only after the captcha was fetched, so the server's last
        // captcha is the one shown. This holds only while no other captcha request happens in
        // between.
        NetImageView image = activity.findViewById(imageId);
        TestServer.idleUntil(() -> image.loadedUrl != null);
        return TestServer.get().lastCaptcha();
    }
}
