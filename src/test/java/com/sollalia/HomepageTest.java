/*
 * Drives MainActivity's home page fragment against TestServer. It checks the product pages and
 * which activity the buy button starts: logged out, with and without a stored risk type, and for
 * an account without real-name verification. It also checks recovery after a failed first load.
 */
package com.sollalia;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sollalia.context.UserProfileUtils;
import com.sollalia.main.MainActivity;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.account.riskassessment.InvestType;
import com.sollalia.ui.homepage.HomepageFragment;
import com.sollalia.ui.homepage.InvestActivity;
import com.sollalia.ui.homepage.PlanDetailsActivity;
import com.sollalia.ui.homepage.RealNameAuthenticationActivity;
import com.sollalia.ui.homepage.RechargeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import unnamed.AppUtils;
import unnamed.ConfirmDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page: the server's products and the buy button's checks. */
@RunWith(RobolectricTestRunner.class)
public class HomepageTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Before
    public void loggedOut() {
        // Every test starts logged out; tests that need a session log in themselves.
        ServiceContext.getInstance().logout();
    }

    /** The main screen's home page, once the product list has arrived. */
    static HomepageFragment homepage() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomepageFragment home = (HomepageFragment) main.getSupportFragmentManager().findFragmentByTag("HomePage");
        // Waits until the fragment holds its product list, so the pages exist before tests read
        // them.
        TestServer.idleUntil(() -> HomepageFragment.getProducts(home) != null);
        return home;
    }

    /** Taps the buy button on a product's page and returns the screen that the checks lead to. */
    static Intent buy(HomepageFragment home, int page) throws InterruptedException {
        HomepageFragment.getPageViews(home).get(page).findViewById(R.id.btn_purchase_immediate).performClick();
        return next();
    }

    static Intent next() throws InterruptedException {
        // A one-slot array lets the lambda store the intent it found, since captured locals must
        // be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so each call returns the next activity
        // started.
        TestServer.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void listsProductsAndAsksForLogin() throws Exception {
        HomepageFragment home = homepage();
        // The pager holds one page more than the three products the server returns.
        assertEquals(3 + 1, HomepageFragment.getProductViewPager(home).getAdapter().getCount());
        View first = HomepageFragment.getPageViews(home).get(0);
        assertEquals("稳健理财计划", text(first, R.id.tv_product_title));
        assertEquals("预期年化4.5%", text(first, R.id.tv_exptect_profit));
        // Accepts amounts such as Available: 1,200,000.00; the decimals must be .00.
        assertTrue(text(first, R.id.tv_available_amount).matches("Available: [0-9,]+\\.00"));

        // Logged out, buying leads to the login screen, and tapping the product card opens its
        // details with loanId 1.
        assertEquals(AccountLoginActivity.class.getName(), buy(home, 0).getComponent().getClassName());
        first.findViewById(R.id.rl_product_item).performClick();
        Intent details = next();
        assertEquals(PlanDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("loanId", 0));
    }

    @Test
    public void buyChecksRiskLevelThenInvests() throws Exception {
        TestServer.logInAndClearStarts("demo", "demo1234");
        HomepageFragment home = homepage();
        // The welcome line is spaced out letter by letter in the UI text.
        assertEquals("W e l c o m e ,   王 小 明 ", text(home.getView(), R.id.tv_join_imm));
        assertEquals(InvestActivity.class.getName(), buy(home, 0).getComponent().getClassName());

        InvestType conservative = new InvestType();
        conservative.setLevel("0");
        conservative.setTitle(R.string.risk_conservative_type);
        // Stores a conservative risk type under the login ID plus _risk, so the next buy asks for
        // confirmation first.
        AppUtils.saveObject(DRApplication.getInstance(), UserProfileUtils.getInstance().getLoginId() + "_risk", conservative);
        HomepageFragment.getPageViews(home).get(0).findViewById(R.id.btn_purchase_immediate).performClick();
        // Waits until the fragment holds the ConfirmDialog returned by getLoadingDialog.
        TestServer.idleUntil(() -> HomepageFragment.getLoadingDialog(home) != null);
        ConfirmDialog dialog = HomepageFragment.getLoadingDialog(home);
        assertTrue(text(dialog.getWindow().getDecorView(), android.R.id.title).endsWith("your risk type is Conservative. Invest anyway?"));
        // button1 is the dialog's positive button; confirming continues to InvestActivity.
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals(InvestActivity.class.getName(), next().getComponent().getClassName());

        // While logged in, tv_login opens RechargeActivity.
        home.getView().findViewById(R.id.tv_login).performClick();
        assertEquals(RechargeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void reloadAfterFailedLoadShowsProducts() throws Exception {
        String baseUrl = System.getProperty("sollalia.baseUrl");
        // Port 0 lets the system pick a free port; the socket closes at the end of the try, so
        // nothing listens there and the first load fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("sollalia.baseUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomepageFragment home = (HomepageFragment) main.getSupportFragmentManager().findFragmentByTag("HomePage");
        TestServer.idleUntil(() -> home.loadingHelper.btnReload.isShown());
        // The real base URL is put back before tapping reload, so the retry can reach TestServer.
        System.setProperty("sollalia.baseUrl", baseUrl);
        home.loadingHelper.btnReload.performClick();
        TestServer.idleUntil(() -> HomepageFragment.getProducts(home) != null);
        assertEquals(3 + 1, HomepageFragment.getProductViewPager(home).getAdapter().getCount());
        // After a successful reload, the progress view is hidden again.
        assertFalse(home.loadingHelper.progressView.isShown());
    }

    @Test
    public void buyWithoutRealNameGoesToRealNameCheck() throws Exception {
        // Buying as guest/guest1234 leads to RealNameAuthenticationActivity.
        TestServer.logInAndClearStarts("guest", "guest1234");
        assertEquals(RealNameAuthenticationActivity.class.getName(), buy(homepage(), 0).getComponent().getClassName());
    }
}
