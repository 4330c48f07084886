package com.sollalia.ui.myplans;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.TestServer;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.account.AccountLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    static {
        TestServer.get();
    }

    static void login(String user, String pw) throws Exception {
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((MyEditText) activity.findViewById(R.id.edt_phone_number)).setText(user);
        ((MyEditText) activity.findViewById(R.id.edt_password)).setText(pw);
        activity.findViewById(R.id.btn_login).performClick();
        TestServer.idleUntil(activity::isFinishing);
    }

    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)") + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static void settle() throws Exception {
        for (int i = 0; i < 15; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(60); }
    }

    static android.widget.ListView list(android.app.Activity a) {
        return (android.widget.ListView) a.findViewById(R.id.listView);
    }

    @org.junit.Ignore @Test
    public void holdings() throws Exception {
        login("demo", "demo1234");
        InvestmentDetailActivity a = Robolectric.buildActivity(InvestmentDetailActivity.class).setup().get();
        settle();
        android.widget.ListView lv = list(a);
        System.out.println("count " + lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(1, null, lv);
        dump(row, "");
        row.findViewById(R.id.layoutInvestItem).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("next " + next);
        InvestProfitDetailActivity p = Robolectric.buildActivity(InvestProfitDetailActivity.class, next).setup().get();
        settle();
        dump(p.getWindow().getDecorView(), "");
        lv = list(p);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) System.out.println("item " + lv.getAdapter().getItem(i));
        View hrow = lv.getAdapter().getView(1, null, lv);
        dump(hrow, "H ");
        hrow.findViewById(R.id.layoutInvestItem).performClick();
        next = org.robolectric.Shadows.shadowOf(p).getNextStartedActivity();
        RedeemApplyActivity ra = Robolectric.buildActivity(RedeemApplyActivity.class, next).setup().get();
        dump(ra.getWindow().getDecorView().findViewById(android.R.id.content), "RA ");
        ra.findViewById(R.id.layoutFooter).performClick();
        next = org.robolectric.Shadows.shadowOf(ra).getNextStartedActivity();
        RedeemConfirmActivity rc = Robolectric.buildActivity(RedeemConfirmActivity.class, next).setup().get();
        ((MyEditText) rc.findViewById(R.id.edt_id_number)).setText("1000");
        dump(rc.getWindow().getDecorView().findViewById(android.R.id.content), "RC ");
        rc.findViewById(R.id.tv_confirm_pruchase).performClick();
        TestServer.idleUntil(rc::isFinishing);
        next = org.robolectric.Shadows.shadowOf(rc).getNextStartedActivity();
        RedeemResultActivity rr = Robolectric.buildActivity(RedeemResultActivity.class, next).setup().get();
        dump(rr.getWindow().getDecorView().findViewById(android.R.id.content), "RR ");
    }

    @org.junit.Ignore @Test
    public void history() throws Exception {
        login("demo", "demo1234");
        android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), InvestProfitDetailActivity.class);
        InvestProfitDetailActivity p = Robolectric.buildActivity(InvestProfitDetailActivity.class, in).setup().get();
        settle();
        p.findViewById(R.id.action_subtitle).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(p).getNextStartedActivity();
        System.out.println("next " + next);
        RedeemHistoryActivity h = Robolectric.buildActivity(RedeemHistoryActivity.class, next).setup().get();
        settle();
        android.widget.ListView lv = list(h);
        for (int i = 1; i < lv.getAdapter().getCount() - 2; i++) dump(lv.getAdapter().getView(i, null, lv), "R" + i + " ");
        View row = lv.getAdapter().getView(1, null, lv);
        row.performClick();
        next = org.robolectric.Shadows.shadowOf(h).getNextStartedActivity();
        System.out.println("next " + next);
        TransDetailRedeemActivity t = Robolectric.buildActivity(TransDetailRedeemActivity.class, next).setup().get();
        dump(t.getWindow().getDecorView().findViewById(android.R.id.content), "T ");
    }

    static <F extends android.support.v4.app.Fragment> com.sollalia.base.BlankActivity host(F f) {
        android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.sollalia.base.BlankActivity.class).putExtra("layoutId", R.layout.content_container);
        com.sollalia.base.BlankActivity b = Robolectric.buildActivity(com.sollalia.base.BlankActivity.class, in).setup().get();
        b.getSupportFragmentManager().beginTransaction().add(R.id.content_container, f).commitNow();
        return b;
    }

    @org.junit.Ignore @Test
    public void plans() throws Exception {
        login("demo", "demo1234");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        com.sollalia.base.BlankActivity b = host(new MyPlansPageFragment());
        settle();
        dump(b.getWindow().getDecorView().findViewById(android.R.id.content), "P ");
        android.widget.ListView lv = list(b);
        View row = lv.getAdapter().getView(1, null, lv);
        row.performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(b).getNextStartedActivity();
        System.out.println("next " + next + " " + next.getExtras());
        MyPlansDetailsActivity d = Robolectric.buildActivity(MyPlansDetailsActivity.class, next).setup().get();
        settle();
        dump(d.getWindow().getDecorView().findViewById(android.R.id.content), "D ");
        d.findViewById(R.id.item_invest).performClick();
        settle();
        lv = (android.widget.ListView) d.findViewById(R.id.plan_magment_fragment).findViewById(R.id.listView);
        for (View v : new View[]{d.findViewById(R.id.plan_magment_fragment)}) {}
        System.out.println("invest count " + lv.getAdapter());
        d.findViewById(R.id.btn_actionbar_two).performClick();
        android.app.Dialog dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("dialog " + dlg);
        dump(dlg.getWindow().getDecorView(), "DLG ");
        for (int i = 1; i < lv.getAdapter().getCount() - 2; i++) dump(lv.getAdapter().getView(i, null, lv), "L" + i + " ");
        unnamed.InvestDialog idlg = (unnamed.InvestDialog) dlg;
        idlg.edtInvest.setText("500");
        idlg.btnInvest.performClick();
        settle();
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        dump(d.findViewById(R.id.layoutFooter), "F ");
        d.findViewById(R.id.btn_actionbar_two).performClick();
        dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dump(dlg.getWindow().getDecorView(), "C ");
        dlg.findViewById(android.R.id.button1).performClick();
        settle();
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        dump(d.findViewById(R.id.layoutFooter), "F ");
    }

    @org.junit.Ignore @Test
    public void tabs() throws Exception {
        login("guest", "guest1234");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        com.sollalia.base.BlankActivity b = host(new MyPlansPageFragment());
        settle();
        b.findViewById(R.id.button_queuingList).performClick();
        settle();
        dump(b.findViewById(R.id.fragmentHost), "Q ");
        b.findViewById(R.id.button_tradeHistory).performClick();
        settle();
        dump(b.findViewById(R.id.fragmentHost), "T ");
        org.robolectric.shadows.ShadowActivity sa = org.robolectric.Shadows.shadowOf(b);
        System.out.println("menu " + sa.getOptionsMenu());
        sa.clickMenuItem(R.id.menu_setting);
        android.content.Intent next = sa.getNextStartedActivity();
        System.out.println("next " + next);
        MyPlansSettingActivity st = Robolectric.buildActivity(MyPlansSettingActivity.class, next).setup().get();
        settle();
        dump(st.getWindow().getDecorView().findViewById(android.R.id.content), "S ");
        st.findViewById(R.id.onOff).performClick();
        settle();
        dump(st.getWindow().getDecorView().findViewById(android.R.id.content), "S ");
        android.app.Dialog dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dlg != null) dump(dlg.getWindow().getDecorView(), "SD ");
    }

    @Test
    public void queue() throws Exception {
        login("guest", "guest1234");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        com.sollalia.base.BlankActivity b = host(new com.sollalia.ui.myplans.quota.MyPlansQueuePageFragment());
        settle();
        dump(b.findViewById(R.id.ll_queue_data_content), "Q ");
        android.widget.ListView lv = list(b);
        View row = lv.getAdapter().getView(1, null, lv);
        row.performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(b).getNextStartedActivity();
        com.sollalia.ui.myplans.quota.MyPlansQueueDetailsActivity d = Robolectric.buildActivity(com.sollalia.ui.myplans.quota.MyPlansQueueDetailsActivity.class, next).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        dump(d.getWindow().getDecorView().findViewById(android.R.id.content), "D ");
        System.out.println("progress " + ((android.widget.ProgressBar) d.findViewById(R.id.quoTaProgress)).getProgress());
        d.findViewById(R.id.quoTaProgress);
        d.cancelOnClick(null);
        android.app.Dialog dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dump(dlg.getWindow().getDecorView(), "C ");
        dlg.findViewById(android.R.id.button1).performClick();
        TestServer.idleUntil(d::isFinishing);
        next = org.robolectric.Shadows.shadowOf(d).getNextStartedActivity();
        System.out.println("next " + next);
        b.findViewById(R.id.btn_tab_history).performClick();
        settle();
        dump(b.findViewById(R.id.ll_queue_data_content), "H ");
        b.findViewById(R.id.btn_tab_back_pending).performClick();
        settle();
        dump(b.findViewById(R.id.ll_queue_data_content), "P ");
    }
}
