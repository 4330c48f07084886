/*
 * Logs in against the stub server through AccountLoginActivity and AccountLoginDianRongActivity.
 * The tests check the session, the stored profile, the login broadcast, the token stored under a
 * gesture, and where each screen goes next. logOut runs before and after every test, because
 * ServiceContext, DRApplication.gesturePattern and ServiceContext.inMainActivity are static and
 * would otherwise leak between tests. Whether a login starts the main screen or just returns a
 * result depends on inMainActivity. newAccount registers a new account directly on the server for
 * ProfileTest.
 */
package com.sollalia.ui.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.widget.TextView;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.TestServer;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.main.MainActivity;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.account.register.RegistActivity1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.PatternCell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in through both login screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static {
        // Runs when the class loads, so the base URL is set before any test method or rule.
        TestServer.get();
    }

    @Before
    @After
    public void logOut() {
        // Logs out only when logged in, so a test that never logged in is not touched.
        if (ServiceContext.getInstance().isLoggedIn()) ServiceContext.getInstance().logout();
        DRApplication.gesturePattern = null;
        ServiceContext.inMainActivity = false;
    }

    @Test
    public void loginFetchesProfileAndTokenAndGoesBack() throws Exception {
        List<String> broadcasts = new ArrayList<>();
        // Records every local LOGIN broadcast, so the test can check that the login sends exactly
        // one.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("dianrong.com.action.LOGIN"));

        AccountLoginActivity activity = TestServer.logIn("demo", "demo1234");

        // A password login sets the normal logged-in type.
        assertEquals(ServiceContext.LoginType.NormalLoggedIn, ServiceContext.getInstance().loginType);
        assertEquals("demo", UserProfileUtils.getInstance().getLoginId());
        assertEquals("13800000000", UserProfileUtils.getInstance().getUserProfile().getPhone());
        assertEquals(List.of("dianrong.com.action.LOGIN"), broadcasts);
        // With inMainActivity false, the screen both sets result 1001 and starts the main screen.
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tokenIsKeptUnderTheGestureAndTheServerTakesIt() throws Exception {
        // Any non-null gesturePattern makes the login store its token encrypted under that
        // pattern.
        List<PatternCell> gesture = List.of(PatternCell.of(0, 0), PatternCell.of(1, 1), PatternCell.of(2, 2), PatternCell.of(2, 1));
        DRApplication.gesturePattern = gesture;
        TestServer.logIn("demo", "demo1234");

        // loadToken needs the same pattern to read the token back. The value is URL-safe Base64
        // without line breaks, decoded here to the plain token.
        String token = new String(Base64.decode(DRApplication.getInstance().cacheManager.loadToken(gesture), Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
        // A separate client with no session, so only the token authenticates it.
        assertTrue(new TestServer.Client().call("dr/coffee/user/tokenLogin", "accessToken=" + token + "&userName=demo").contains("\"success\""));
        // Adding one character in front makes the token invalid, so the server answers error and
        // not success.
        assertTrue(new TestServer.Client().call("dr/coffee/user/tokenLogin", "accessToken=x" + token + "&userName=demo").contains("\"error\""));
    }

    @Test
    public void emptyFieldsAreToldBeforeAnythingIsSent() {
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // With both fields empty, the account field is checked first and its toast shows.
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(activity.getString(R.string.accountLogin_pleaseInputAccountOrPhone), ShadowToast.getTextOfLatestToast());
        ((MyEditText) activity.findViewById(R.id.edt_phone_number)).setText("demo");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(activity.getString(R.string.accountLogin_pleaseInputPassword), ShadowToast.getTextOfLatestToast());
        // No loading shown means no request was sent for either empty case.
        assertFalse(activity.isLoading());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((MyEditText) activity.findViewById(R.id.edt_phone_number)).setText("demo");
        ((MyEditText) activity.findViewById(R.id.edt_password)).setText("wrong123");
        activity.findViewById(R.id.btn_login).performClick();
        // Waits for a showing dialog that has a message view, because a loading dialog may be the
        // latest one while the reply is pending.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("用户名或密码错误", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(ServiceContext.getInstance().isLoggedIn());
        // After a failed login the screen stays open and its loading indicator has been hidden.
        assertFalse(activity.isFinishing());
        assertFalse(activity.isLoading());
    }

    @Test
    public void secondFormNeedsTheAgreementAndLogsIn() throws Exception {
        AccountLoginDianRongActivity activity = Robolectric.buildActivity(AccountLoginDianRongActivity.class).setup().get();
        ((MyEditText) activity.findViewById(R.id.edt_phone_number)).setText("13800000000");
        // The login button stays disabled until both fields hold text.
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
        ((MyEditText) activity.findViewById(R.id.edt_password)).setText("demo1234");
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());

        // The agreement starts accepted, so this click turns it off and the login below is refused
        // with a toast.
        activity.findViewById(R.id.btn_agree_dianrong).performClick();
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(activity.getString(R.string.xmlLogin_must_agree_dianRong), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isLoading());

        // With the main screen marked as open, a successful login only returns RESULT_OK, with no
        // new start.
        ServiceContext.inMainActivity = true;
        activity.findViewById(R.id.btn_agree_dianrong).performClick();
        activity.findViewById(R.id.btn_login).performClick();
        TestServer.idleUntil(activity::isFinishing);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The login id stored is the phone as typed, while the profile still gives the username.
        assertEquals("13800000000", UserProfileUtils.getInstance().getLoginId());
        assertEquals("demo", UserProfileUtils.getInstance().getUserProfile().getUsername());
    }

    @Test
    public void registeringFromTheLoginScreenGivesItsCallerTheLoginResult() throws Exception {
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        activity.findViewById(R.id.action_subtitle).performClick();
        // The register screen is started for a result, and the login screen stays open to receive
        // it.
        ShadowActivity.IntentForResult register = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RegistActivity1.class.getName(), register.intent.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // The register screen's own login link goes back to this screen, which still waits.
        RegistActivity1 first = Robolectric.buildActivity(RegistActivity1.class, register.intent).setup().get();
        // The register screen decides where its login link goes from its caller, so the caller
        // must be set on its shadow.
        shadowOf(first).setCallingActivity(activity.getComponentName());
        // Clears what earlier steps recorded, so the null check below covers only the link's
        // click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        first.findViewById(R.id.action_subtitle).performClick();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        // The register screens hand back OK once the new account is logged in (RegisterTest).
        ServiceContext.inMainActivity = true;
        // An OK result from registration makes the login screen finish with 1001, just as its own
        // login would.
        shadowOf(activity).receiveResult(register.intent, Activity.RESULT_OK, null);
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** Registers a fresh account straight on the server; returns its phone. */
    static String newAccount(String password) throws Exception {
        // A random phone, so repeated runs and other tests don't reuse an account that already has
        // a risk assessment.
        String phone = TestServer.newPhone();
        new TestServer.Client().register(phone, password);
        return phone;
    }
}
