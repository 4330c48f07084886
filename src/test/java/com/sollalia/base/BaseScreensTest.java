/*
 * Checks what BaseFragmentActivity and BaseFragment provide to every screen, using a contact-us
 * settings screen and a blank host activity. First, loading shows and hides are counted, and a
 * forced hide clears them all. Second, failed requests are routed by kind: a missing session opens
 * the login screen, a server error opens a ConfirmDialog with the server's message, and a network
 * failure shows a toast without calling the callback. Third, a failed page reloads on a network
 * broadcast even after its view is recreated. Last, AppUtils.injectViews fills @Res fields,
 * including inherited ones, and rejects a field of the wrong view class.
 */
package com.sollalia.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.TestServer;
import com.sollalia.common.viewholder.IllegalViewTypeException;
import com.sollalia.common.viewholder.Res;
import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.settings.SettingsContactUsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.LoginRequest;
import unnamed.LogoutRequest;
import unnamed.ProfileRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base activity's loading count and error routing, and @Res injection. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /**
     * Starts the server before the field initializer below builds an activity.
     */
    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    /**
     * JUnit makes a new instance for each test, so every test gets a freshly set-up screen.
     */
    private final BaseFragmentActivity screen = Robolectric.buildActivity(SettingsContactUsActivity.class).setup().get();

    @Test
    public void loadingDialogStaysUntilEveryShowIsHidden() {
        screen.showLoading(true);
        screen.showLoading(true);
        // With two shows and one plain hide, the count is 1, so loading stays on.
        screen.hideLoading(false);
        assertTrue(screen.isLoading());
        screen.hideLoading(false);
        assertFalse(screen.isLoading());

        screen.showLoading(true);
        screen.showLoading(true);
        // The true argument clears both shows in one call, not just one.
        screen.hideLoading(true);
        assertFalse(screen.isLoading());
    }

    @Test
    public void failedRequestsGoToLoginDialogOrToast() throws Exception {
        List<Object> delivered = new ArrayList<>();
        // a process start here keeps what other tests left: no unlocked gesture token, no session
        DRApplication.gesturePattern = null;
        // The logout request clears any session left by other tests, so the profile request below
        // fails as logged out. Its reply is awaited and then discarded.
        screen.request(new LogoutRequest(), delivered::add);
        TestServer.idleUntil(() -> !delivered.isEmpty());
        delivered.clear();

        screen.request(new ProfileRequest(), delivered::add);
        // A request made without a session starts the login screen, and the test waits for that
        // start to be recorded.
        TestServer.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(AccountLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.request(new LoginRequest("demo", "wrong"), delivered::add);
        // An error reply opens a ConfirmDialog that shows the server's message text.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户名或密码错误", ((ConfirmDialog) dialog).getMessageView().getText().toString());
        dialog.dismiss();

        String base = System.getProperty("sollalia.baseUrl");
        // Nothing listens on port 1, so the connection fails as a network error.
        System.setProperty("sollalia.baseUrl", "http://127.0.0.1:1/");
        try {
            screen.request(new ProfileRequest(), delivered::add);
        } finally {
            // Restoring straight after the call still leaves this request aimed at port 1, because
            // the URL is read when the request is issued.
            System.setProperty("sollalia.baseUrl", base);
        }
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.errorHelper_networkError), ShadowToast.getTextOfLatestToast());
        // The dialog from before is dismissed, and a network failure opens no new one, only the
        // toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No callback ran for any of the failing requests, so none of them delivered a value.
        assertTrue(delivered.isEmpty());
    }

    /** A page whose load failed, counting its loads. */
    public static class FailedPage extends BaseFragment {
        /**
         * Counts loadData calls, which is how the test sees whether a reload happened.
         */
        int loads;

        @Override
        protected int getContentLayoutResId() {
            return R.layout.content_container;
        }

        @Override
        protected void initContent(Bundle bundle) {
            // Puts the page in its failed state, which is the state a network-back broadcast
            // reloads from.
            loadingHelper.showFailure();
        }

        @Override
        protected void loadData() {
            loads++;
        }
    }

    @Test
    public void aPageWhoseViewIsMadeAgainStillLoadsWhenTheNetworkComesBack() {
        BlankActivity host = Robolectric.buildActivity(BlankActivity.class,
                new Intent().putExtra("layoutId", R.layout.content_container)).setup().get();
        FailedPage page = new FailedPage();
        host.getSupportFragmentManager().beginTransaction().add(R.id.content_container, page).commitNow();
        // Detaching and attaching destroys and recreates the view, which also recreates
        // initContent's failed state. The test checks that the reload link survives this.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        // Taken after attach, so only the broadcast's reload is counted.
        int loads = page.loads;
        AppUtils.sendBroadcast(host, new Intent("com.sollalia.NETWORK_STATE_CHANGED").putExtra("available", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(loads + 1, page.loads);
    }

    static class Bar {
        @Res(R.id.action_title)
        TextView title;
        /**
         * This id is absent from the action bar layout, so injection leaves the field null instead
         * of failing.
         */
        @Res(R.id.content_container)
        View missing;
    }

    static class BackBar extends Bar {
        @Res(R.id.title_back)
        ImageView back;
    }

    static class WrongBar {
        /**
         * The action_title view is a TextView and not an ImageView, so injection throws
         * IllegalViewTypeException for this field.
         */
        @Res(R.id.action_title)
        ImageView title;
    }

    @Test
    public void resFieldsGetTheirViewsAndAWrongClassThrows() {
        // Inflated with no parent, because only the view tree is needed.
        View root = LayoutInflater.from(screen).inflate(R.layout.action_bar_title_subtitle, null);
        BackBar bar = new BackBar();
        AppUtils.injectViews(bar, root);
        assertSame(root.findViewById(R.id.action_title), bar.title);
        assertSame(root.findViewById(R.id.title_back), bar.back);
        assertNull(bar.missing);
        assertThrows(IllegalViewTypeException.class, () -> AppUtils.injectViews(new WrongBar(), root));
    }
}
