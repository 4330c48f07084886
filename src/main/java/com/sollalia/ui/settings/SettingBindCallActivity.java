/*
 * Shows the user's bound phone number and drives the change-number flow. initContent puts the
 * "callNumber" extra into the phone item and wires the change item to BindCallButtonListener.
 * checkPassword sends a BindCallRequest with the login id and password through a
 * BindCallCodeCallback that is also given the password. openBindNewCall and showIdCard start
 * SettingBindNewCallActivity with the password as an extra. Static accessors let listeners and
 * callbacks read and set the auth token and the pending dialog, and startWeiboLogin starts Weibo
 * authorization with a BindCallRefreshListener.
 */
package com.sollalia.ui.settings;

import android.content.Intent;
import android.os.Bundle;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.ui.widget.SettingsItem;

import unnamed.ApiCallback;
import unnamed.ApiRequest;
import unnamed.AuthToken;
import unnamed.BindCallCodeCallback;
import unnamed.BindCallButtonListener;
import unnamed.BindCallSuccessCallback;
import unnamed.ConfirmDialog;
import unnamed.BindCallRefreshListener;
import unnamed.BindCallRequest;
import unnamed.BindCallRequestCallback;
import unnamed.IdCardSubmitListener;
import unnamed.UserProfileRequest;
import unnamed.WeiboInputCallback;
import unnamed.WeiboAuth;
import unnamed.WeiboAuthListener;

public class SettingBindCallActivity extends BaseFragmentActivity {

    @Res(R.id.sii_c_request_phone_number)
    private SettingsItem siPhoneNumber;

    @Res(R.id.sii_c_request_phone_number_change)
    private SettingsItem siModifyPhoneNumber;

    /**
     * Written and read only through setAuthToken and getAuthToken in this class.
     */
    private AuthToken authToken;

    private WeiboInputCallback
            callback = null;
    private WeiboAuth weiboAuth;

    public SettingBindCallActivity() {
        new IdCardSubmitListener(this);
    }

    public static AuthToken setAuthToken(SettingBindCallActivity activity, AuthToken authToken) {
        activity.authToken = authToken;
        return authToken;
    }

    public static WeiboInputCallback getCallback(SettingBindCallActivity activity) {
        return null;
    }

    public static void sendBindRequest(SettingBindCallActivity activity, String first, String second) {
        // The second argument, which is the password when called from checkPassword, goes to both
        // the request and the callback.
        BindCallCodeCallback requestCallback = new BindCallCodeCallback(activity, second);
        activity.showLoading(true);
        activity.sendRequest(new BindCallRequest(first, second), requestCallback);
    }

    /**
     * Unlike sendBindRequest, this shows no loading indicator before sending.
     */
    public static void loadProfile(SettingBindCallActivity activity, String first, String second, String third) {
        BindCallSuccessCallback codeCallback = new BindCallSuccessCallback(activity);
        // BindCallRequestCallback receives the three values and the code callback along with the
        // profile response.
        activity.sendRequest(new UserProfileRequest(), new BindCallRequestCallback(activity, first, second, third, codeCallback));
    }

    /**
     * Gives callers outside the activity a static route to the instance sendRequest.
     */
    public static void sendRequest(SettingBindCallActivity activity, ApiRequest request, ApiCallback callback) {
        activity.sendRequest(request, callback);
    }

    public static AuthToken getAuthToken(SettingBindCallActivity activity) {
        return activity.authToken;
    }

    @Override
    protected final int getLayoutResId() {
        return 2130903131;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        String phoneNumber = getIntent().getStringExtra("callNumber");

        // The shown number comes only from the intent, and nothing here fetches it.
        siPhoneNumber.setDescription(phoneNumber);
        siModifyPhoneNumber.setOnClickListener(new BindCallButtonListener(this));

        setTitle(2131493507);
    }

    /**
     * 显示身份验证的界面
     *
     * @param password
     */
    public static void showIdCard(SettingBindCallActivity activity, String password){
        Intent intent = new Intent(activity, SettingBindNewCallActivity.class);
        // SettingBindNewCallActivity reads this "password" extra in submitBind and sends it with
        // the bind request.
        intent.putExtra("password", password);
        activity.startActivity(intent);

    }

    /**
     * 打开微博授权界面
     */
    public static void startWeiboLogin(SettingBindCallActivity activity){
        // The activity keeps this WeiboAuth in a field, and the scope string lists the Weibo
        // permissions requested.
        activity.weiboAuth = new WeiboAuth(activity,
                "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"
        );

        WeiboAuthListener listener = new WeiboAuthListener();
        // BindCallRefreshListener is attached through the WeiboAuthListener that authorize
        // receives.
        listener.setListener(new BindCallRefreshListener(activity));

        activity.weiboAuth.authorize(listener);
    }

    /**
     * The password dialog shown by BindCallButtonListener; its listeners and tasks read it here.
     */
    private ConfirmDialog pendingRequest;

    public static ConfirmDialog setPendingRequest(SettingBindCallActivity activity, ConfirmDialog dialog) {
        activity.pendingRequest = dialog;
        return dialog;
    }

    public static ConfirmDialog getPendingRequest(SettingBindCallActivity activity) {
        return activity.pendingRequest;
    }

    /**
     * Checks the login id and the typed password; on success the new-number screen gets the password.
     */
    public static void checkPassword(SettingBindCallActivity activity, String loginId, String password) {
        sendBindRequest(activity, loginId, password);
    }

    public static void openBindNewCall(SettingBindCallActivity activity, String password) {
        showIdCard(activity, password);
    }

    public static void loadCallInfo(SettingBindCallActivity activity, String first, String second, String idCard) {
        // Forwards the three strings unchanged to loadProfile.
        loadProfile(activity, first, second, idCard);
    }
}
