/*
 * Runs the settings screen: one onClick dispatcher turns each item tap into a screen launch, a
 * dialog, an in-app web page, a feedback email chooser, or a network request. The logged-in item
 * group and the logout button follow ServiceContext login state; initContent sets them, and they
 * are refreshed on login and logout broadcasts and through refreshLoginState. Requests go through
 * sendRequest with separate callback objects that hold the page and reach its private fields
 * through the static accessors at the bottom. Responses are first screened by
 * shouldInterceptResponse, registered in initContent, which hides the loading view and shows a
 * message chosen by request url. bankInfo is shared state: written through setBankInfo and read
 * when the card item is tapped.
 */
package com.sollalia.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.EventsUtils$EventClicks;
import com.sollalia.common.viewholder.Res;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.URLChooser;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.BankAccountDetails;
import com.sollalia.net.api_v2.content.UserProfile;
import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;
import com.sollalia.ui.widget.PromptView;
import com.sollalia.ui.widget.SettingsItem;
import com.sollalia.ui.widget.webview.WebViewActivity;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.ApiResponseCallback;
import unnamed.ConfirmDialog;
import unnamed.CrashLogs;
import unnamed.GesturePasswordStore;
import unnamed.LogoutRequest;
import unnamed.SettingsPageDismissListener;
import unnamed.SettingsPageGestureCallback;
import unnamed.SettingsPageHideTask;
import unnamed.SettingsPageLogoutCallback;
import unnamed.SettingsPageUpgradeCallback;
import unnamed.SettingsPageUrlChangeListener;
import unnamed.UpdateCheckRequest;
import unnamed.UserApiRequest;
import unnamed.ViewName;

@ViewName(name = "SettingsPageFragment")
public class SettingsPageActivity extends BaseFragmentActivity implements View.OnClickListener, ApiResponseCallback {

	@Res(R.id.layoutCardBind)
    private SettingsItem  siMyCard;
    /**
     * Card details for the card item; null until setBankInfo is called, and a null value or an
     * empty card number sends a tap to the bind screen rather than the unbind screen.
     */
    private BankAccountDetails bankInfo;
    @Res(R.id.siSelectServer)
    private SettingsItem  siSelectServer;
    @Res(R.id.siCheckUpdate)
    private SettingsItem  siCheckUpdate;

    @Res(R.id.siComment)
    private SettingsItem  siComment;
    @Res(R.id.siInvite)
    private SettingsItem  siInvite;
    @Res(R.id.siFeedback)
    private SettingsItem  siFeedback;
    @Res(R.id.siAbout)
    private SettingsItem  siAbout;

    @Res(R.id.siHelper)
    private SettingsItem  siHelper;
    @Res(R.id.siContactUs)
    private SettingsItem  siContactUs;

	@Res(R.id.btnLogout)
    private View btnLogout;

    @Res(R.id.llayLoginedItems)
    private View          layoutLogedin;
    @Res(R.id.layoutGesture)
    private SettingsItem  layoutGesture;
    @Res(R.id.siPassWordModify)
    private SettingsItem  siPassWordModify;

    @Res(R.id.promptView)
    private PromptView    promptView;

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_settings;
    }
    
    /**
     * Shows or hides the logged-in group and the logout button together, so both always agree with
     * the current session.
     */
    private void updateLoginState() {
        if (ServiceContext.getInstance().isLoggedIn()) {
            layoutLogedin.setVisibility(View.VISIBLE);
            btnLogout.setVisibility(View.VISIBLE); // 登录后才显示退出登录按钮
        } else {
            layoutLogedin.setVisibility(View.GONE);
            btnLogout.setVisibility(View.GONE); // 未登录情况下不显示退出登录按钮
        }
    }

    /**
     * Compares the clicked view by identity against the bound fields; a view that matches none of
     * them falls through with no effect.
     */
    @Override
    public void onClick(final View v) {
        if (v == siMyCard) {
            // A missing record or an empty card number counts as no bound card: the bind screen
            // gets the possibly null bankInfo plus the real name from the cached profile, and
            // otherwise the unbind screen gets bankInfo alone.
            if (bankInfo == null || AppUtils.isEmpty((CharSequence) bankInfo.getData().getCardNum())) {
                final UserProfile userProfile = UserProfileUtils.getInstance()
                        .getUserInfo()
                        .getUserProfile();

                final Intent intent = new Intent(this, SettingBankCardInfoActivity.class);
                intent.putExtra("bankInfo", bankInfo);
                intent.putExtra("realName", userProfile.getRealName());
                startActivity(intent);
            } else {
                final Intent intent = new Intent(this, SettingUnboundBankCardActivity.class);
                intent.putExtra("bankInfo", bankInfo);
                startActivity(intent);
            }

        } else if (v == siSelectServer) {
            // Builds a dialog whose radio group is pre-checked to the current base URL type; a
            // type outside the five branches leaves no button checked.
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);

            final View serverCfgView = LayoutInflater.from(this).inflate(
                    R.layout.dialog_server_choose, null);

            final RadioGroup rgServerGroup = (RadioGroup) serverCfgView
                    .findViewById(R.id.serverRadioGroup);

            final URLChooser.BaseURLType serverType = AppUtils.getBaseURLType();
            if (serverType == URLChooser.BaseURLType.Development) {
                rgServerGroup.check(R.id.radioDevelopment);
            } else if (serverType == URLChooser.BaseURLType.Product) {
                rgServerGroup.check(R.id.radioProduct);
            } else if (serverType == URLChooser.BaseURLType.Demo) {
                rgServerGroup.check(R.id.radioDemo);
            } else if (serverType == URLChooser.BaseURLType.WwwDemo) {
                rgServerGroup.check(R.id.radioWwwDemo);
            } else if (serverType == URLChooser.BaseURLType.WwwDev) {
                rgServerGroup.check(R.id.radioWwwDev);
            }

            // The change listener is attached after the initial check, so pre-selecting the
            // current server does not fire it.
            rgServerGroup.setOnCheckedChangeListener(new SettingsPageUrlChangeListener(this, confirmDialog));
            confirmDialog.setNegativeButton(getString(R.string.btn_cancel), new SettingsPageDismissListener(this, confirmDialog));
            confirmDialog.setTitle(R.string.switchServer);
            confirmDialog.setCustomView(serverCfgView);
            confirmDialog.show();
        } else if (v == siCheckUpdate) {
            // shouldInterceptResponse hides this loading view and shows a toast when a response on
            // the version-file url is not a NoConnection result.
            showLoading(true);
            sendRequest(new UpdateCheckRequest(), new SettingsPageUpgradeCallback(this));

        } else if (v == siComment) {
            // this item has no action
        } else if (v == siInvite) {
            AppUtils.trackClick(EventsUtils$EventClicks.SHARE_DIANRONG);
            final Intent intent = new Intent(SettingsPageActivity.this, SettingShareActivity.class);
            startActivity(intent);
        } else if (v == siFeedback) {
            AppUtils.trackClick(EventsUtils$EventClicks.FEEDBACK);
            // ACTION_SEND_MULTIPLE lets a crash-log file be attached as a list of streams; the
            // body itself is built without crash logs.
            final Intent it = new Intent(Intent.ACTION_SEND_MULTIPLE);
            it.putExtra(Intent.EXTRA_EMAIL,
                    new String[] {
                        "mobilefeedback@lender.example"
                    });
            it.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.suggestion_title));
            it.putExtra(Intent.EXTRA_TEXT, buildFeedbackText(false));

            // The log file is written only while external storage is mounted, at the public
            // Downloads folder plus a fixed file name.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String logFile = null;

                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    final File folder = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS);

                    final String documentsPath = folder.getAbsolutePath();
                    logFile = documentsPath + "/dr_crash_log.txt";
                }

                // The attachment and the text/plain type are added only if the write succeeds;
                // otherwise the email carries the body alone.
                if (AppUtils.writeToFile(logFile, buildFeedbackText(true))) {
                    final ArrayList<Uri> attachmentUris = new ArrayList<Uri>();
                    final File logFileToAttach = new File(logFile);
                    attachmentUris.add(Uri.fromFile(logFileToAttach));

                    it.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachmentUris);
                    it.setType("text/plain");

                }
            }

            // The chooser lets the user pick a mail app; when no activity can handle it, the toast
            // replaces the ActivityNotFoundException.
            try {
                startActivity(Intent.createChooser(it, getString(R.string.send_suggestion_hint)));
            } catch (final ActivityNotFoundException ex) {
                AppUtils.showToast(this, R.string.email_not_found, new Object[0]);
            }
        } else if (v == siAbout) {
            AppUtils.trackClick(EventsUtils$EventClicks.ABOUT);
            // Opens the page in the in-app web view, passing the url through AppUtils.buildUrl and
            // titling it with the menu string.
            WebViewActivity.start(
                    this,
                    AppUtils.buildUrl("http://m.portal.example"),
                            getString(R.string.menu_setting_about),
                            false);
        } else if (v == siHelper) {
            AppUtils.trackClick(EventsUtils$EventClicks.HELPER);
            WebViewActivity.start(
                    this,
                    AppUtils.buildUrl("http://www.lender.example/h5/company?tab=faqs"),
                            getString(R.string.setting_issue),
                            false);
        } else if (v == siContactUs) {
            startActivity(new Intent(this, SettingsContactUsActivity.class));
        } else if (v == btnLogout) {
            // SettingsPageLogoutCallback is given the page, so it can reach refreshLoginState and
            // the other static accessors.
            showLoading(true);
            sendRequest(new LogoutRequest(), new SettingsPageLogoutCallback(this));
        } else if (v == siPassWordModify) {
            final Intent intent = new Intent(this, SettingPasswordActivity.class);
            intent.putExtra("isLandingPwdSet", true);
            startActivity(intent);
        } else if (v == layoutGesture) {
            // DRApplication.getInstance() is called before the static store check and its result
            // is not used. With no gesture stored, user data is fetched and
            // SettingsPageGestureCallback handles the reply; when logged in with a gesture stored,
            // the unlock screen opens with request code 2, which onActivityResult maps to the
            // cancelled-gesture prompt.
            DRApplication.getInstance();
            if (!GesturePasswordStore.hasGestureSet()) {
            	showLoading(true);
            	sendRequest(new UserApiRequest(), new SettingsPageGestureCallback(this));
            }
            if (ServiceContext.getInstance().isLoggedIn()) {
                DRApplication.getInstance();
                if (GesturePasswordStore.hasGestureSet()) {
                    final Intent it = new Intent(this, UnlockGesturePasswordActivity.class);
                    it.putExtra("fromActivity", getClass().getSimpleName());
                    it.putExtra("show_unlock_forget", true);
                    startActivityForResult(it, 2);
                }
            }
        }
    }

    /**
     * Acts only on RESULT_OK: code 2 sets the cancelled text and code 1 sets the set text, while
     * any other code keeps the prompt's current text but still makes it visible.
     * SettingsPageHideTask runs 1000 ms later.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                promptView.setText(getResources().getString(R.string.cancel_gesture_password));
            } else if (requestCode == 1) {
                promptView.setText(getResources().getString(R.string.set_gesture_password));
            }
            promptView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new SettingsPageHideTask(this), 1000);
        }

    }

	/**
	 * Returns true when the response is handled here. A null response, or a bank-card response
	 * that is not NoConnection, hides the loading view and marks the card item as having no bank
	 * data. A non-NoConnection response on the version-file url shows a download-failure toast.
	 * The token path shows a toast and returns true unless the result is NoConnection.
	 */
	@Override
	public final boolean shouldInterceptResponse(final APIResponse<? extends JSONDeserializable> response) {
        if (response == null
                || (response.request.url.equals("api/v2/payment/gateway/getSavingBank") && response.getResultCode() != APIResponse.ResultCode.NoConnection)) {
        	hideLoading(true);
            siMyCard.setDescription(R.string.saving_bank_info_null);
        } else if (response != null && response.request.url.equals("http://lender-mobile.downloads.example/downloads/android.json") 
        				&& response.getResultCode() != APIResponse.ResultCode.NoConnection) {
        	hideLoading(true);
            AppUtils.showToast(this, R.string.download_new_version_failed, new Object[0]);
        } else {
            // A NoConnection result on the token path still hides the loading view but returns
            // false, as does every url not matched above.
            if (response != null && response.request.url.equals("dr/coffee/user/getToken")) {
                hideLoading(true);
                if (response.getResultCode() != APIResponse.ResultCode.NoConnection) {
                    AppUtils.showToast(this, R.string.token_fail, new Object[0]);
                    return true;
                }
            }
            return false;
        }
		return true;
	}

    /**
     * Assembles the feedback body in this order: prompt text, blank lines, a separator, app
     * version, an account or user id, device model and OS version. When includeCrashLog is true it
     * appends every stored crash log after a second separator.
     */
    private String buildFeedbackText(final boolean includeCrashLog) {
        final StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.feedback_content)).append("\n\n\n\n\n").append("\n")
                .append("=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
        sb.append("\n")
                .append(getString(R.string.feedback_app_version))
                .append(AppUtils.getPackageInfo(this).versionName);
        final UserProfileUtils.UserInfo userInfo = UserProfileUtils.getInstance().getUserInfo();
        // A null user info or an aid of 0 counts as having no account id, so the user id from
        // UserProfileUtils is written instead.
        if (userInfo != null && userInfo.getUserProfile().getAid() != 0) {
            sb.append("\n")
                    .append(getString(R.string.feedback_user_accountid))
                    .append(userInfo.getUserProfile().getAid());
        } else {
            sb.append("\n")
                    .append(getString(R.string.feedback_user_id))
                    .append(UserProfileUtils.getInstance().getUserId());
        }
        sb.append("\n")
                .append(getString(R.string.feedback_telephone_model))
                .append(Build.MODEL)
                .append("\n")
                .append(getString(R.string.feedback_os_version))
                .append(AppUtils.getOsVersion());

        // A null log list skips the whole crash section, separator included.
        if (includeCrashLog && CrashLogs.getLogs() != null) {
            sb.append("\n\n\n\n\n");
            sb.append("\n").append("=-=-=-=-=-=-=-=-=crash log=-=-=-=-=-=-=-=-=");
            for (final String log : CrashLogs.getLogs()) {
                sb.append("\n\n\n");
                sb.append(log);
            }
        }
        return sb.toString();
    }

    /**
     * Login and logout broadcasts re-run updateLoginState, so the logged-in items follow session
     * changes made elsewhere.
     */
    @Override
    public final void onBroadcastReceived(final Intent intent) {
        if ("dianrong.com.action.LOGIN".equals(intent.getAction())
                || "dianrong.com.action.LOGOUT".equals(intent.getAction())) {
            updateLoginState();
        }
        if ("dianrong.com.action.LOGIN".equals(intent.getAction())
                || "dianrong.com.action.UPDATE_BALANCE".equals(intent.getAction())) {
        }
    }
    
    /**
     * Wires every item to onClick, hides items by channel and unconditionally, registers this page
     * for response screening, shows the login state, then fills the item descriptions.
     */
    @Override
    protected final void initContent(final Bundle savedInstanceState) {
        setTitle(R.string.tab_settings);

        siMyCard.setOnClickListener(this);
        siSelectServer.setOnClickListener(this);
        siCheckUpdate.setOnClickListener(this);

        siComment.setOnClickListener(this);
        siInvite.setOnClickListener(this);
        siFeedback.setOnClickListener(this);
        siAbout.setOnClickListener(this);

        siHelper.setOnClickListener(this);
        siContactUs.setOnClickListener(this);

        btnLogout.setOnClickListener(this);
        siPassWordModify.setOnClickListener(this);
        layoutGesture.setOnClickListener(this);

        // The update item is hidden only when the channel id equals this exact store host string.
        if ("play.google.com".equals(AppUtils.getChannelId())) {
            siCheckUpdate.setVisibility(View.GONE);
        }

        {
            // The server item is always hidden here, although its description is still set below.
            siSelectServer.setVisibility(View.GONE);
        }

        // Passes this page as both arguments, as the ApiResponseCallback whose
        // shouldInterceptResponse is defined above.
        registerCallback(this, this);

        updateLoginState();

        if (URLChooser.BaseURLType.Development == AppUtils.getBaseURLType()) {
            siSelectServer.setDescription(R.string.switch_mode_development);
        } else if (URLChooser.BaseURLType.Product == AppUtils.getBaseURLType()) {
            siSelectServer.setDescription(R.string.switch_mode_release_server);
        } else if (URLChooser.BaseURLType.Demo == AppUtils.getBaseURLType()) {
            siSelectServer.setDescription(R.string.switch_mode_demo);
        } else if (URLChooser.BaseURLType.WwwDemo == AppUtils.getBaseURLType()) {
            siSelectServer.setDescription(R.string.switch_mode_www_demo);
        } else if (URLChooser.BaseURLType.WwwDev == AppUtils.getBaseURLType()) {
            siSelectServer.setDescription(R.string.switch_mode_www_devlop);
        }

        // Formatting with %s yields the version name unchanged.
        siCheckUpdate
                .setDescription(String.format("%s", AppUtils.getPackageInfo(this).versionName));
        
    }

    /**
     * Calls super first, then hands the stop to AppUtils.handleActivityStop.
     */
    @Override
    protected void onStop() {
        super.onStop();
        AppUtils.handleActivityStop(this);
    }

    /**
     * Rechecked on every focus gain, so after the gesture screens close the arrow reflects whether
     * a gesture is now stored.
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            DRApplication.getInstance();
            if (GesturePasswordStore.hasGestureSet()) {
                layoutGesture.setArrow(R.drawable.icon_right_arrow);
                layoutGesture.setArrowVisible(true);
            } else {
                layoutGesture.setArrowVisible(false);
            }
        }
    }

    /**
     * Static accessors let the callback, listener and task classes reach a page's private state.
     * This one sets bankInfo (null clears it) and returns it.
     */
    public static BankAccountDetails setBankInfo(SettingsPageActivity page, BankAccountDetails bankAccountDetails) {
        page.bankInfo = bankAccountDetails;
        return page.bankInfo;
    }

    public static PromptView getPromptView(SettingsPageActivity page) {
        return page.promptView;
    }

    public static SettingsItem getSelectServerItem(SettingsPageActivity page) {
        return page.siSelectServer;
    }

    /**
     * Lets helper classes re-run the private updateLoginState.
     */
    public static void refreshLoginState(SettingsPageActivity page) {
        page.updateLoginState();
    }
}
