/*
 * Main screen that hosts the home and personal page fragments under a two-tab indicator and runs
 * the startup prompts. initContent hides the action bar, builds the pages and tabs, registers this
 * activity for API responses and shows an upgrade dialog if the launching intent asks for one.
 * Each time the window gains focus, it may show the gesture notice or the registration notice, or
 * request the user's invest type. These steps are guarded by flags in shared preferences and
 * static fields. Static accessors give helper listeners reach into the private dialogs, the
 * indicator and the exit flag.
 */
package com.sollalia.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.base.BaseFragment;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api.content.UpgradeInfoContent;
import com.sollalia.ui.account.AccountProfileFragment;
import com.sollalia.ui.homepage.HomepageFragment;
import com.sollalia.ui.main.MainPages;

import unnamed.ApiResponseCallback;
import unnamed.AppUtils;
import unnamed.ClearFlagRunnable;
import unnamed.ConfirmDialog;
import unnamed.DismissClickListener;
import android.support.v4.app.FragmentTransaction;
import unnamed.GesturePasswordStore;
import unnamed.InvestTypeRequest;
import unnamed.MainPageSwitcher;
import unnamed.RequestCodeGenerator;
import unnamed.MainRiskAssessmentCallback;
import unnamed.SecondDismissClickListener;
import unnamed.SettingsClickListener;
import unnamed.UpgradeClickListener;
import unnamed.UpgradeDismissClickListener;

public class MainActivity extends BaseFragmentActivity implements ApiResponseCallback {

    /**
     * Generated once when the class loads; onActivityResult uses it to recognise this activity's
     * own requests.
     */
    private static final int resultRequestCode = RequestCodeGenerator.generate();
    /**
     * Static, so it persists across activity instances; logout resets it to false.
     */
    public static boolean riskAssessmentChecked;
    @Res(R.id.home_page_toggle)
    private FragmentIndicator mIndicator;
    private boolean exitPending = false;
    private ConfirmDialog registerDialog;
    private ConfirmDialog noticeDialog;
    private ConfirmDialog upgradeDialog;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // showUpgradeDialog checks the action itself, so it can run for every intent. The upgrade
        // action stops here, while logout or risk assessment actions rebuild the pages from the
        // home tab.
        showUpgradeDialog(intent);
        if ("dianrong.com.ACTION_UPGRADE".equals(intent.getAction())) return;
        if ("logoutStatus".equals(intent.getAction()) || "dianrong.com.risk.assessment".equals(intent.getAction())) {
            initPages();
        }
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        // actionbar hide
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        initPages();
        registerCallback(this, this);
        showUpgradeDialog(getIntent());
    }

    /** The upgrade action carries the newer version's UpgradeInfoContent as "upgradeInfo". */
    private void showUpgradeDialog(Intent intent) {
        if (!"dianrong.com.ACTION_UPGRADE".equals(intent.getAction())) return;
        // Expects the upgrade action to carry this extra; the dialog is kept in a field so
        // getUpgradeDialog can return it.
        UpgradeInfoContent upgradeInfo = (UpgradeInfoContent) intent.getSerializableExtra("upgradeInfo");
        upgradeDialog = new ConfirmDialog(this);
        upgradeDialog.setTitle(getString(R.string.version_update_title, upgradeInfo.getVersion()));
        upgradeDialog.setMessage(upgradeInfo.getChangelogForDefaultLanguage());
        upgradeDialog.setNegativeButton(getResources().getString(R.string.version_update_later), new UpgradeDismissClickListener(this));
        upgradeDialog.setPositiveButton(getResources().getString(R.string.version_update_now), new UpgradeClickListener(this, upgradeInfo.getLink()));
        upgradeDialog.show();
    }

    /**
     * Can run more than once: later calls clear the existing tabs and rebuild them, and every call
     * returns to the home page and tab.
     */
    private void initPages() {
        ServiceContext.inMainActivity = true;
        showPage(MainPages.HomePage);

        // lazy init
        if (mIndicator == null) {
            mIndicator = (FragmentIndicator) findViewById(R.id.home_page_toggle);
            mIndicator.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            mIndicator.removeAllViews();
        }

        FragmentIndicator.tabs[0] = mIndicator.createTab(R.drawable.homepage_tab_home_iconn, "icon_tag_0");
        // Color.alpha(0) yields 0, a fully transparent background colour.
        FragmentIndicator.tabs[0].setBackgroundColor(Color.alpha(0));
        // These tags must match the strings FragmentIndicator.onClick compares and the MainPages
        // names used as fragment tags.
        FragmentIndicator.tabs[0].setTag("HomePage");
        FragmentIndicator.tabs[0].setOnClickListener(mIndicator);
        mIndicator.addView(FragmentIndicator.tabs[0]);

        FragmentIndicator.tabs[1] = mIndicator.createTab(R.drawable.homepage_tab_pp_iconn, "icon_tag_1");
        FragmentIndicator.tabs[1].setBackgroundColor(Color.alpha(0));
        FragmentIndicator.tabs[1].setTag("PersonalPage");
        FragmentIndicator.tabs[1].setOnClickListener(mIndicator);
        mIndicator.addView(FragmentIndicator.tabs[1]);

        FragmentIndicator.tabs[0].findViewById(R.id.selected_img).setVisibility(View.VISIBLE);
        // setIndicator also clears whatever tab the static selectedIndex still marks from before a
        // rebuild, then marks tab 0.
        mIndicator.setIndicator(0);
        mIndicator.setOnIndicateListener(new MainPageSwitcher(this));
    }

    /**
     * Hides every other page's fragment, then reuses the fragment tagged with page.name() or
     * creates it, adds or shows it, and commits everything in one transaction so only one page is
     * visible.
     */
    public final void showPage(MainPages page) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        for (MainPages p : MainPages.values())
            if (p != page) {
                Fragment f = findFragment(p.name());
                if (f != null && f.isAdded()) transaction.hide(f);
            }

        BaseFragment fragment = findFragment(page.name());
        if (fragment != null) {
        fragment.trackable=true;
        } else {
            switch (page) {
                case HomePage:
                    fragment = new HomepageFragment();
                    break;
                case PersonalPage:
                    fragment = new AccountProfileFragment();
                    break;

                default:
                    break;
            }
            fragment.trackable=true;
            fragment.setRetainInstance(false);
        }

        if (!fragment.isAdded())
            transaction.add(R.id.content, fragment, page.name());
        else
            transaction.show(fragment);

        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing open dialogs here keeps them from outliving their window.
        if (registerDialog != null && registerDialog.isShowing()) {
            registerDialog.dismiss();
        }

        if (noticeDialog != null && noticeDialog.isShowing()){
            noticeDialog.dismiss();
        }
        ServiceContext.inMainActivity = false;
    }

    @Override
    public void onBackPressed() {
        // A first press sets exitPending and shows a toast; a second press while the flag is still
        // set runs the exit hook and finishes. ClearFlagRunnable is posted with a 2000 ms delay on
        // a handler for the current thread's looper.
        if (!exitPending) {
            exitPending = true;
            AppUtils.showToast(this, R.string.notice_exit);
            new Handler().postDelayed(new ClearFlagRunnable(this),
                    2000);
        } else {
            AppUtils.onAppExit(this);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for this activity's own request code is consumed here; every other
        // result goes to the base class.
        if (requestCode == resultRequestCode && resultCode == Activity.RESULT_OK) return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final boolean shouldInterceptResponse(APIResponse<? extends JSONDeserializable> r) {
        // Responses from this one fixed URL are claimed by the activity; all others follow the
        // base class rule.
        if (r.request.url.equals("http://mobile.lender.example/downloads/android.json")) return true;
        return super.shouldInterceptResponse(r);
    }

    @Override
    public final void handleIntent(Intent intent) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The gesture notice needs no gesture password, a logged-in user and the
            // "notice_dialog_has_show" flag still false. The flag is set before the dialog shows,
            // so it appears at most once until a login with a new id or a logout clears it.
            if (!GesturePasswordStore.hasGestureSet()) {
                if (ServiceContext.getInstance().isLoggedIn() && !DRApplication.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("notice_dialog_has_show", false)) {
                    noticeDialog = new ConfirmDialog(this);
                    noticeDialog.setCancelable(false);
                    noticeDialog.setTitle(R.string.warm_prompt);
                    noticeDialog.setMessage(R.string.notice_dialog_content);
                    noticeDialog.setNegativeButton(getResources().getString(R.string.notice_dialog_ignore), new SecondDismissClickListener(this));
                    noticeDialog.setPositiveButton(getResources().getString(R.string.notice_dialog_set_gesture), new SettingsClickListener(this));

                    // isFinishing keeps a dialog from being shown on a closing activity.
                    if (!this.isFinishing() && !noticeDialog.isShowing()) {
                        ServiceContext.setNoticeDialogShown(true);
                        noticeDialog.show();
                    }
                }
            }

            if (DRApplication.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("register_identify", false)) {
                registerDialog = new ConfirmDialog(this);
                registerDialog.setCancelable(false);
                View v = getLayoutInflater().inflate(R.layout.register_identify, null);
                registerDialog.setCustomView(v);
                registerDialog.setNegativeButton(getResources().getString(R.string.reister_identify_bt_txt), new DismissClickListener(this));

                if (!this.isFinishing() && !registerDialog.isShowing()) {
                    // The register flag is cleared before the dialog shows, so the notice appears
                    // once for each time the flag is set.
                    ServiceContext.setRegisterIdentify(false);
                    registerDialog.show();
                }
            }

            // Requests the invest type only when all of these hold: riskAssessmentChecked is still
            // false, the user is logged in, the per-user preference file named by the login id
            // lacks "risk_assessment_show", and no invest type is stored under that login id.
            // Loading is shown and MainRiskAssessmentCallback receives the reply.
            if (!riskAssessmentChecked && ServiceContext.getInstance().isLoggedIn() && !DRApplication.getInstance().getSharedPreferences(UserProfileUtils.getInstance().getLoginId(), Context.MODE_PRIVATE).getBoolean("risk_assessment_show", false)) {
                if (ServiceContext.getInvestType() == null) {
                    this.showLoading(true);
                    this.sendRequest(new InvestTypeRequest(), new MainRiskAssessmentCallback(this));
                }
            }
        }
    }

    /**
     * These static accessors take the activity so helper classes can read or reset its private
     * fields.
     */
    public static FragmentIndicator getIndicator(MainActivity mainActivity) {
        return mainActivity.mIndicator;
    }

    public static boolean clearExitPending(MainActivity mainActivity, boolean b) {
        // Resets exitPending so the next back press only warns again.
        mainActivity.exitPending = false;
        return false;
    }

    public static ConfirmDialog getRegisterDialog(MainActivity mainActivity) {
        return mainActivity.registerDialog;
    }

    public static ConfirmDialog getNoticeDialog(MainActivity mainActivity) {
        return mainActivity.noticeDialog;
    }

    public static ConfirmDialog getUpgradeDialog(MainActivity mainActivity) {
        return mainActivity.upgradeDialog;
    }
}
