package com.sollalia;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sollalia.common.widget.MyEditText;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.main.MainActivity;
import com.sollalia.ui.account.riskassessment.InvestType;
import com.sollalia.ui.homepage.RechargeActivity;
import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.homepage.HomepageFragment;
import com.sollalia.ui.homepage.InvestActivity;
import com.sollalia.ui.homepage.PlanDetailsActivity;
import com.sollalia.ui.homepage.RealNameAuthenticationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomepageTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Before
    public void loggedOut() {
        ServiceContext.getInstance().logout();
    }

    /** Logs in through the login screen, as the user would. */
    static void login(String user, String password) throws InterruptedException {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((MyEditText) login.findViewById(R.id.edt_phone_number)).setText(user);
        ((MyEditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        TestServer.idleUntil(login::isFinishing);
        assertTrue(ServiceContext.getInstance().isLoggedIn());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    static HomepageFragment homepage() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomepageFragment home = (HomepageFragment) main.getSupportFragmentManager().findFragmentByTag("HomePage");
        TestServer.idleUntil(() -> HomepageFragment.getProducts(home) != null);
        return home;
    }

    private static String next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void listsProductsAndAsksForLogin() throws Exception {
        HomepageFragment home = homepage();
        ViewPager pager = HomepageFragment.getProductViewPager(home);
        assertEquals(4, pager.getAdapter().getCount());
        View first = HomepageFragment.getPageViews(home).get(0);
        assertEquals("稳健理财计划", ((TextView) first.findViewById(R.id.tv_product_title)).getText().toString());
        System.out.println(((TextView) first.findViewById(R.id.tv_available_amount)).getText());
        first.findViewById(R.id.btn_purchase_immediate).performClick();
        assertEquals(AccountLoginActivity.class.getName(), next());
        first.findViewById(R.id.rl_product_item).performClick();
        assertEquals(PlanDetailsActivity.class.getName(), next());
    }

    @Test
    public void buyChecksLeadToInvest() throws Exception {
        login("demo", "demo1234");
        HomepageFragment home = homepage();
        HomepageFragment.getPageViews(home).get(0).findViewById(R.id.btn_purchase_immediate).performClick();
        String[] started = new String[1];
        TestServer.idleUntil(() -> (started[0] = next()) != null);
        assertEquals(InvestActivity.class.getName(), started[0]);

        InvestType conservative = new InvestType();
        conservative.setLevel("0");
        conservative.setTitle(R.string.risk_conservative_type);
        AppUtils.saveObject(DRApplication.getInstance(), UserProfileUtils.getInstance().getLoginId() + "_risk", conservative);
        HomepageFragment.getPageViews(home).get(0).findViewById(R.id.btn_purchase_immediate).performClick();
        TestServer.idleUntil(() -> HomepageFragment.getLoadingDialog(home) != null);
        ConfirmDialog dialog = HomepageFragment.getLoadingDialog(home);
        assertTrue(((TextView) dialog.findViewById(android.R.id.title)).getText().toString().endsWith("your risk type is Conservative. Invest anyway?"));
        dialog.findViewById(android.R.id.button1).performClick();
        TestServer.idleUntil(() -> (started[0] = next()) != null);
        assertEquals(InvestActivity.class.getName(), started[0]);

        home.getView().findViewById(R.id.tv_login).performClick();
        TestServer.idleUntil(() -> (started[0] = next()) != null);
        assertEquals(RechargeActivity.class.getName(), started[0]);
    }

    @Test
    public void buyWithoutRealNameGoesToRealNameCheck() throws Exception {
        login("guest", "guest1234");
        HomepageFragment home = homepage();
        HomepageFragment.getPageViews(home).get(0).findViewById(R.id.btn_purchase_immediate).performClick();
        String[] started = new String[1];
        TestServer.idleUntil(() -> (started[0] = next()) != null);
        assertEquals(RealNameAuthenticationActivity.class.getName(), started[0]);
    }
}
