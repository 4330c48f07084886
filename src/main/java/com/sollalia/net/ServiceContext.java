/*
 * Holds the running app's login state in a lazily created singleton and keeps several flags in the
 * "settings" preferences. login records the type and id, clears caches when the login id changes,
 * and writes a fresh UserInfo through UserProfileUtils. logout clears cookies, caches and the
 * stored profile. refreshLoginState rebuilds the in-memory state from what UserProfileUtils has
 * stored, so it needs a stored login to exist. Per-user data, such as the risk assessment flag and
 * the invest type, is keyed by the stored login id.
 */
package com.sollalia.net;

import android.content.Context;

import com.sollalia.DRApplication;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.main.MainActivity;
import com.sollalia.net.api_v2.content.UserProfile;
import com.sollalia.ui.account.riskassessment.InvestType;

import unnamed.AppUtils;
import unnamed.WebCookieStore;

/**
 * The service context.
 * <p/>
 * This contains constants and static methods to get service informations.
 * </p>
 *
 */
public final class ServiceContext {
    public static boolean inMainActivity;
    public static long timestamp;
    private static ServiceContext instance;
    private String loginId;
    public LoginType loginType;
    public enum LoginType {
        NotLoggedIn,
        NormalLoggedIn,
        ThirdPartyLoggedIn
    }

    {
        // Every new instance starts logged out until login or refreshLoginState sets a type.
        loginType = LoginType.NotLoggedIn;
    }

    public static ServiceContext getInstance() {
        if (instance == null)
            instance = new ServiceContext();
        return instance;
    }

    public static String getRealName() {
        String realName = null;
        try {
            // Any exception, including the one raised by a null profile when nobody is stored,
            // leaves the result null.
            realName = UserProfileUtils.getInstance().getUserProfile().getRealName();
        } catch (Exception e) {
        }
        return realName;
    }

    /**
     * User login
     *
     * @param loginType where the login operation comes from
     * @param loginId the login id
     * @param userProfile the user profile
     */
    public final void login(LoginType loginType, String loginId, UserProfile userProfile) {
        this.loginType = loginType;
        this.loginId = loginId;
        // The username fills only the field. The checks below read the loginId parameter, so a
        // null or empty one skips both the cache clear and the saving of the login id.
        if (this.loginId == null)
            this.loginId = userProfile.getUsername();
        // A non-empty login id that differs from the stored one clears the cache and resets the
        // notice dialog flag, so the new user sees that notice.
        if (!AppUtils.isEmpty(loginId) && !loginId.equals(UserProfileUtils.getInstance().getLoginId())) {
            AppUtils.clearCache();
            getInstance();
            setNoticeDialogShown(false);
        }
        UserProfileUtils manager = UserProfileUtils.getInstance();
        manager.setUserId(userProfile.getUsername());
        // A fresh UserInfo replaces the old one, so its loginId is empty until the block below
        // writes it and saves again.
        manager.userInfo = new UserProfileUtils.UserInfo();
        manager.userInfo.loginType = loginType;
        manager.userInfo.userProfile = userProfile;
        manager.saveUserInfo();
        UserProfileUtils.UserInfo info = manager.userInfo;
        if (!AppUtils.isEmpty(loginId)) {
            UserProfileUtils manager2 = UserProfileUtils.getInstance();
            UserProfileUtils.UserInfo userInfo = manager2.getUserInfo();
            if (userInfo != null) {
                userInfo.loginId = loginId;
                manager2.saveUserInfo();
            }
        }
    }

    public final void refreshLoginState() {
        UserProfileUtils.getInstance().getUserInfo();
        loginId  = UserProfileUtils.getInstance().getLoginId();
        // Stored records without a login id fall back to the user id.
        if (loginId == null){
            loginId = UserProfileUtils.getInstance().getUserId();
        }
        loginType = UserProfileUtils.getInstance().getUserInfo().getLoginType();
    }

    public final void logout() {
        loginType = LoginType.NotLoggedIn;
        loginId = null;
        WebCookieStore.getInstance().clear();
        AppUtils.clearCache();
        UserProfileUtils manager = UserProfileUtils.getInstance();
        // The stored record is deleted under the old user id before setUserId(null) drops that id.
        AppUtils.deleteObject(manager.appContext, manager.getUserId());
        manager.setUserId(null);
        manager.userInfo = null;
        manager.userId = null;
        getInstance();
        setNoticeDialogShown(false);
        MainActivity.riskAssessmentChecked = false;
        AppUtils.afterLogout(DRApplication.getInstance());
    }

    public final boolean isLoggedIn() {
        return loginType != LoginType.NotLoggedIn;
    }

    public static void setUseGesture(boolean b) {
        DRApplication.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("use_gesture", b).commit();
    }

    public static void setRegisterIdentify(boolean b) {
        DRApplication.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("register_identify", b).commit();
    }

    public static void setNoticeDialogShown(boolean b) {
        DRApplication.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("notice_dialog_has_show", b).commit();
    }

    public final void setRiskAssessmentShown(boolean b) {
        DRApplication.getInstance().getSharedPreferences(UserProfileUtils.getInstance().getLoginId(), Context.MODE_PRIVATE).edit().putBoolean("risk_assessment_show", b).commit();
    }

    public static InvestType getInvestType() {
        return (InvestType) AppUtils.loadObject(DRApplication.getInstance(), new StringBuilder().append(UserProfileUtils.getInstance().getLoginId()).append("_risk").toString());
    }
}
