/*
 * Checks the screens that show a logged-in user's money and profile against what the stub server
 * reports. Each test logs in through the UI. serverContent then reads the expected figures over
 * its own session, so the app and the test compare the same server data. The risk-assessment tests
 * use a newly registered account and answer all ten pages with one option index. They check the
 * result dialog, the level the server stored, and how the later screens show the type from the
 * local copy or, once it's cleared, from the server's level. Small helpers read TextView and
 * SettingsItem text and compare drawables.
 */
package com.sollalia.ui.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.TestServer;
import com.sollalia.common.widget.LineGridView;
import com.sollalia.main.MainActivity;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.about.AboutActivity;
import com.sollalia.ui.account.payment.WithdrawActivity;
import com.sollalia.ui.account.personalinfo.PersonalInformationActivity;
import com.sollalia.ui.account.riskassessment.ReTestRiskAssessmentActivity;
import com.sollalia.ui.account.riskassessment.ReadyForRiskAssessmentActivity;
import com.sollalia.ui.account.riskassessment.RiskAssessmentActivity;
import com.sollalia.ui.account.riskassessment.RiskAssessmentFragment;
import com.sollalia.ui.account.transactionhistory.TransactionHistoryActivity;
import com.sollalia.ui.homepage.RechargeActivity;
import com.sollalia.ui.main.MainPages;
import com.sollalia.ui.myplans.InvestmentDetailActivity;
import com.sollalia.ui.settings.SettingBindCallActivity;
import com.sollalia.ui.settings.SettingUnboundBankCardActivity;
import com.sollalia.ui.settings.SettingsPageActivity;
import com.sollalia.ui.widget.SettingsItem;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import unnamed.AppUtils;
import unnamed.MoneyFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal page, total assets, personal information and the risk assessment. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    static {
        // Started when the class loads, before the first login in any test.
        TestServer.get();
    }

    @Before
    public void logOut() {
        // Logged out before each test so that each test's own login is the only session.
        if (ServiceContext.getInstance().isLoggedIn()) ServiceContext.getInstance().logout();
    }

    @Test
    public void personalPageShowsTheAssetsAndOpensItsLinks() throws Exception {
        TestServer.logIn("demo", "demo1234");
        // Fetched on a separate session, so reading the expected figures does not change the app's
        // session.
        JSONObject assets = serverContent("demo", "demo1234", "dr/coffee/user/assets");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showPage(MainPages.PersonalPage);
        // The personal page's views exist only once its fragment is created, and the balance fills
        // after the assets reply, so both are waited for.
        TestServer.idleUntil(() -> main.findViewById(R.id.tv_balance) != null && text(main, R.id.tv_balance).length() > 0);
        assertEquals(MoneyFormatter.formatAmount(assets.getDouble("balance")), text(main, R.id.tv_balance));
        assertEquals(MoneyFormatter.formatAmount(assets.getDouble("totalAssets")), text(main, R.id.tv_total_assets));
        assertEquals(MoneyFormatter.formatAmount(assets.getDouble("totalPrincipal")), text(main, R.id.tv_total));
        assertEquals(MoneyFormatter.formatAmount(assets.getDouble("totalProfit")), text(main, R.id.tv_total_earnings_text));
        // Drops the starts recorded during login and setup, so each item below is checked against
        // the start it causes.
        shadowOf(main).clearNextStartedActivities();

        LineGridView menu = main.findViewById(R.id.lgv);
        // Order matches the grid's child positions 0 to 5.
        Class<?>[] pages = {InvestmentDetailActivity.class, TransactionHistoryActivity.class, SettingUnboundBankCardActivity.class,
                AboutActivity.class, SettingsPageActivity.class, PersonalInformationActivity.class};
        for (int i = 0; i < pages.length; i++) {
            menu.performItemClick(menu.getChildAt(i), i, i);
            // Some items start their screen only after a reply, so each click waits for the start
            // to be recorded.
            TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(pages[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.tv_total_assets).performClick();
        assertEquals(TotalAssetsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_load_money).performClick();
        TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(RechargeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_withdraw).performClick();
        TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(WithdrawActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void totalAssetsAndPersonalInformationShowTheServersFigures() throws Exception {
        TestServer.logIn("demo", "demo1234");
        JSONObject assets = serverContent("demo", "demo1234", "dr/coffee/user/assets");
        TotalAssetsActivity total = Robolectric.buildActivity(TotalAssetsActivity.class).setup().get();
        TestServer.idleUntil(() -> !total.isLoading());
        // On this screen the total is principal plus profit, while the personal page's tv_total
        // shows principal alone.
        assertEquals(MoneyFormatter.formatAmount(assets.getDouble("totalPrincipal") + assets.getDouble("totalProfit")), text(total, R.id.tv_total));
        assertEquals(MoneyFormatter.formatAmount(assets.getDouble("balance")), text(total, R.id.tv_balance));
        assertEquals(MoneyFormatter.formatAmount(assets.getDouble("pending")), text(total, R.id.tv_middle_capital));

        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        TestServer.idleUntil(() -> !info.isLoading());
        JSONObject profile = serverContent("demo", "demo1234", "api/v2/user/profile");
        assertEquals(profile.getString("userId"), item(info, R.id.si_userid));
        assertEquals("13800000000", item(info, R.id.si_phone_number));
        assertEquals("王小明", item(info, R.id.si_realname));
        // The demo account has already been assessed, so the row shows its type and opens the
        // retest screen.
        assertEquals(info.getString(R.string.title_invest_plan_middle), item(info, R.id.si_risk_assessment));
        info.findViewById(R.id.si_risk_assessment).performClick();
        assertEquals(ReTestRiskAssessmentActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneRowReloadsTheProfileAndOpensTheRebindScreen() throws Exception {
        TestServer.logInAndClearStarts("demo", "demo1234");
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        TestServer.idleUntil(() -> !info.isLoading());
        info.findViewById(R.id.si_phone_number).performClick();
        // The phone row reloads the profile before opening the screen, so the start appears only
        // after the reply.
        TestServer.idleUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent bind = shadowOf(info).getNextStartedActivity();
        assertEquals(SettingBindCallActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("13800000000", bind.getCharSequenceExtra("callNumber").toString());
        // The cardVerify extra is true only because the profile holds an ID card.
        assertTrue("the profile holds an ID card", bind.getBooleanExtra("cardVerify", false));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, for the result dialog's type
    public void riskAssessmentAnswersAreSubmittedAndGiveTheInvestorType() throws Exception {
        // A new account has no assessment, so the row reads not_complete and opens the ready
        // screen.
        String phone = LoginTest.newAccount("abcd1234");
        TestServer.logInAndClearStarts(phone, "abcd1234");
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        TestServer.idleUntil(() -> !info.isLoading());
        assertEquals(info.getString(R.string.not_complete), item(info, R.id.si_risk_assessment));
        info.findViewById(R.id.si_risk_assessment).performClick();
        Intent ready = shadowOf(info).getNextStartedActivity();
        assertEquals(ReadyForRiskAssessmentActivity.class.getName(), ready.getComponent().getClassName());

        Activity intro = Robolectric.buildActivity(ReadyForRiskAssessmentActivity.class, ready).setup().get();
        intro.findViewById(R.id.btnStart).performClick();
        RiskAssessmentActivity test = Robolectric.buildActivity(RiskAssessmentActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        // Option index 3 on each of the ten pages, and the server stores level "0" with score 30
        // for this set of answers.
        Dialog result = answerEveryQuestion(test, 3);
        TextView type = result.findViewById(R.id.tv_invest_type);
        assertEquals(test.getString(R.string.conservative), type.getText().toString());
        // Fails if the type is wrapped or wider than its view. This can only be measured with
        // native graphics.
        assertTrue("the type is shown whole", type.getLineCount() == 1 && type.getPaint().measureText(type.getText().toString()) <= type.getWidth());
        JSONObject latest = serverContent(phone, "abcd1234", "dr/coffee/user/riskAssessment").getJSONArray("list").getJSONObject(0);
        assertEquals("0", latest.getString("level"));
        assertEquals(30, latest.getInt("score"));
        // Confirming the result dialog goes to the main screen.
        result.findViewById(android.R.id.button1).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());

        ReTestRiskAssessmentActivity retest = Robolectric.buildActivity(ReTestRiskAssessmentActivity.class).setup().get();
        // Read from what the assessment kept on the phone, with no server call.
        assertEquals(retest.getString(R.string.investtype_conservative), text(retest, R.id.tv_invest_type));

        // With nothing kept on the phone, the screens read the type from the level the server kept.
        AppUtils.saveObject(DRApplication.getInstance(), phone + "_risk", null);
        PersonalInformationActivity again = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        TestServer.idleUntil(() -> !again.isLoading());
        assertEquals(again.getString(R.string.title_invest_plan_low), item(again, R.id.si_risk_assessment));
        // Cleared again before the next screen, so it too must read the server's level and not
        // anything the previous screen kept.
        AppUtils.saveObject(DRApplication.getInstance(), phone + "_risk", null);
        ReTestRiskAssessmentActivity fresh = Robolectric.buildActivity(ReTestRiskAssessmentActivity.class).setup().get();
        TestServer.idleUntil(() -> !fresh.isLoading());
        assertEquals(fresh.getString(R.string.title_invest_plan_low), text(fresh, R.id.tv_invest_type));
    }

    @Test
    public void allFirstAnswersGiveTheAggressiveType() throws Exception {
        String phone = LoginTest.newAccount("abcd1234");
        TestServer.logIn(phone, "abcd1234");
        RiskAssessmentActivity test = Robolectric.buildActivity(RiskAssessmentActivity.class).setup().get();
        // Option index 0 on every page gives the opposite end of the range, stored as level "2".
        Dialog result = answerEveryQuestion(test, 0);
        assertEquals(test.getString(R.string.aggressive), ((TextView) result.findViewById(R.id.tv_invest_type)).getText().toString());
        assertTrue(shows(result.findViewById(R.id.img_type), R.drawable.img_aggressive));
        JSONObject latest = serverContent(phone, "abcd1234", "dr/coffee/user/riskAssessment").getJSONArray("list").getJSONObject(0);
        assertEquals("2", latest.getString("level"));

        ReTestRiskAssessmentActivity retest = Robolectric.buildActivity(ReTestRiskAssessmentActivity.class).setup().get();
        assertEquals(retest.getString(R.string.investtype_aggr), text(retest, R.id.tv_invest_type));
        assertTrue(shows(retest.findViewById(R.id.img_invest_type), R.drawable.img_aggressive));
        AppUtils.saveObject(DRApplication.getInstance(), phone + "_risk", null);
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        TestServer.idleUntil(() -> !info.isLoading());
        assertEquals(info.getString(R.string.title_invest_plan_high), item(info, R.id.si_risk_assessment));
    }

    /** Picks the option on every page of the assessment, submits, and gives the result dialog once it shows. */
    static Dialog answerEveryQuestion(RiskAssessmentActivity test, int option) throws Exception {
        List<RiskAssessmentFragment> pages = new ArrayList<>();
        // Every fragment the activity holds is expected to be an assessment page, so the cast
        // fails if any other kind is present.
        for (Fragment f : test.getSupportFragmentManager().getFragments()) pages.add((RiskAssessmentFragment) f);
        // Sorted by page index, because the manager's order need not match page order.
        pages.sort(Comparator.comparingInt(RiskAssessmentFragment::getPageIndex));
        assertEquals(10, pages.size());
        // The submit button lives on the last page, so it is fetched before the pages are
        // answered.
        View submit = pages.get(9).getView().findViewById(R.id.btn_submit);
        for (RiskAssessmentFragment page : pages) {
            // Submit stays disabled until every page has an answer, so it is checked before each
            // pick.
            assertFalse(submit.isEnabled());
            ListView options = page.getView().findViewById(R.id.page_options);
            options.performItemClick(options.getChildAt(option), option, option);
            // Gives the pager 500 ms of looper time to move to the next page after an answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // Index 9 is the last of the ten pages, reached only through the answers.
        assertEquals(9, RiskAssessmentActivity.getViewPager(test).getCurrentItem());
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The result dialog appears after the submit reply, so the wait covers the network round
        // trip.
        TestServer.idleUntil(() -> RiskAssessmentActivity.getResultDialog(test) != null && RiskAssessmentActivity.getResultDialog(test).isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Whether the image view shows the drawable with that id. */
    static boolean shows(View image, int drawable) {
        // getDrawable returns a new Drawable object on each call, so the images are compared by
        // ConstantState, which drawables from the same resource share.
        return ((ImageView) image).getDrawable().getConstantState() == image.getResources().getDrawable(drawable, null).getConstantState();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String item(Activity activity, int id) {
        // SettingsItem rows keep their value in descriptionView, not in a title.
        return ((SettingsItem) activity.findViewById(id)).descriptionView.getText().toString();
    }

    /** Logs in on a session of its own and GETs the path; returns the reply's content. */
    static JSONObject serverContent(String loginId, String password, String path) throws Exception {
        TestServer.Client server = new TestServer.Client();
        // Logging in on this client stores its own session cookie, which the GET below then sends.
        server.call("dr/coffee/user/login", "loginId=" + loginId + "&password=" + password);
        // Only the reply's content object is returned, so callers read the figures directly.
        return new JSONObject(server.call(path, null)).getJSONObject("content");
    }
}
