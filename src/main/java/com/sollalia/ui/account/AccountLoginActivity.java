package com.sollalia.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.EventsUtils$EventClicks;
import com.sollalia.common.EventsUtils$EventUsers;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.main.MainActivity;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.AccessTokenContent;
import com.sollalia.net.api_v2.content.UserProfile;
import com.sollalia.ui.account.register.RegistActivity1;
import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;
import com.sollalia.ui.widget.SettingsItem;

import unnamed.LoginRequest;
import unnamed.ProfileRequest;
import unnamed.PasswordEditorActionListener;
import unnamed.TokenCallback;
import unnamed.LoginPasswordToggle;
import unnamed.LoginSubmitListener;
import unnamed.ForgotPasswordClickListener;
import unnamed.DianRongLoginClickListener;
import unnamed.LoginSuccessCallback;
import unnamed.LoginProfileCallback;
import unnamed.GesturePasswordStore;
import unnamed.AppUtils;
import unnamed.ReadyDoneListener;
import unnamed.UserApiRequest;

/**
 * 登录页面，首次进入，或者未登录时进此页面登录。
 */
public class AccountLoginActivity extends BaseFragmentActivity implements ReadyDoneListener {

    /** The edt phone number. */
    @Res(R.id.edt_phone_number)
    private MyEditText edtPhoneNumber;

    /** The edt password. */
    @Res(R.id.edt_password)
    private MyEditText edtPassword;

    /** The logined. */
    private Boolean loginFlag = false;

    /** The server selection item. */
    @Res(R.id.si_select_server)
    private SettingsItem siSelectServer;

    /**
     * Gets the logined.
     *
     * @param activity the activity
     * @return the logined
     */
    public static Boolean getLoginFlag(AccountLoginActivity activity) {
        // Static accessors like this one reach a private field through an explicit instance, so
        // code outside the class can read or change it.
        return activity.loginFlag;
    }

    /**
     * Sets the logined.
     *
     * @param activity the activity
     * @param logined the new logined
     * @return the new logined
     */
    public static Boolean setLoginFlag(AccountLoginActivity activity, Boolean logined) {
        activity.loginFlag = logined;
        return logined;
    }

    /**
     * Gets the edt password.
     *
     * @param activity the activity
     * @return the edt password
     */
    public static MyEditText getEdtPassword(AccountLoginActivity activity) {
        return activity.edtPassword;
    }

    /** The login success. */
    private boolean loginSuccess;

    /** The phone number. */
    private String phoneNumber;

    /** The user profile. */
    private UserProfile userProfile;

    /**
     * Checks if is login success.
     *
     * @param activity the activity
     * @return true, if is login success
     */
    public static boolean isLoginSuccess(AccountLoginActivity activity) {
        return activity.loginSuccess;
    }

    /**
     * Gets the phone number.
     *
     * @param activity the activity
     * @return the phone number
     */
    public static String getPhoneNumber(AccountLoginActivity activity) {
        return activity.phoneNumber;
    }

    /**
     * Gets the user profile.
     *
     * @param activity the activity
     * @return the user profile
     */
    public static UserProfile getUserProfile(AccountLoginActivity activity) {
        return activity.userProfile;
    }

    /**
     * Sets the user profile.
     *
     * @param activity the activity
     * @param userProfile the new user profile
     * @return the new user profile
     */
    public static UserProfile setUserProfile(AccountLoginActivity activity, UserProfile userProfile) {
        activity.userProfile = userProfile;
        return userProfile;
    }

    /**
     * Validates the input and sends the login request.
     *
     * @param activity the activity
     */
    public static void login(AccountLoginActivity activity) {
        String phone = activity.edtPhoneNumber.editText.getText().toString();
        String password = activity.edtPassword.editText.getText().toString();
        // Phone is checked before password, so with both fields empty only the phone toast shows,
        // and no request is sent while either is empty.
        if (AppUtils.isEmpty(phone)) {
            AppUtils.showToast(activity, 2131492888, new Object[0]);
        } else if (AppUtils.isEmpty(password)) {
            AppUtils.showToast(activity, 2131492889, new Object[0]);
        } else {
            // The phone number is stored only once both fields have passed the emptiness check.
            activity.phoneNumber = phone;
            // handleResponse hides this loading indicator again when the response is handled.
            activity.showLoading(true);
            LoginSuccessCallback callback = new LoginSuccessCallback(activity);
            activity.sendRequest(new LoginRequest(phone, password), callback);
        }
    }

    /**
     * Closes the login page once the token has been received.
     *
     * @param activity the activity
     * @param content the access token content
     */
    public static void onLoginFinished(AccountLoginActivity activity, AccessTokenContent content) {
        // The caller receives result code 1001, the same code the register and 1003 paths in
        // onActivityResult set. Inside MainActivity the page just finishes; otherwise navigateBack
        // decides where to go.
        activity.setResult(1001);
        if (ServiceContext.inMainActivity) {
            activity.finish();
        } else {
            AppUtils.navigateBack(activity);
        }
    }

    /**
     * Marks the login as successful and loads the user profile.
     *
     * @param activity the activity
     * @param success the success flag
     */
    public static void onLoginSuccess(AccountLoginActivity activity, boolean success) {
        AppUtils.trackUserEvent(EventsUtils$EventUsers.LOGIN_SUCCESS);
        // Set before the profile request goes out, so isLoginSuccess already reports true while
        // the profile is loading. The success argument is not read.
        activity.loginSuccess = true;
        LoginProfileCallback callback = new LoginProfileCallback(activity);
        activity.sendRequest(new ProfileRequest(), callback);
    }

    /**
     * Requests the user token.
     *
     * @param activity the activity
     */
    public static void requestToken(AccountLoginActivity activity) {
        TokenCallback callback = new TokenCallback(activity);
        activity.sendRequest(new UserApiRequest(), callback);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        edtPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edtPassword.setOnEditorActionListener(new PasswordEditorActionListener(this));
        edtPassword.setDrawableRightListener(new LoginPasswordToggle(this));

        // 如果是退出登录之后，直接重新进入登录页面，则载入账号
        ServiceContext.getInstance();
        String loginId = UserProfileUtils.getInstance().getLoginId();
        // show_login_id defaults to true, so the stored login ID is prefilled unless the caller
        // passes false. A null ID leaves the field empty.
        if (loginId != null && getIntent() != null && getIntent().getBooleanExtra("show_login_id", true)) {
            edtPhoneNumber.setText(loginId);
            // Puts the cursor after the prefilled ID.
            edtPhoneNumber.setSelection(edtPhoneNumber.editText.getText().length());
        }

        // login_bt
        View login = findViewById(R.id.btn_login);
        login.setOnClickListener(new LoginSubmitListener(this));

        // login_forget_password
        View retrievePassword = findViewById(R.id.btn_forgot_password);
        retrievePassword.setOnClickListener(new ForgotPasswordClickListener(this));
        
        // alternative login button
        View redid = findViewById(R.id.red_login);
        redid.setOnClickListener(new DianRongLoginClickListener(this));
        
        setTitle(R.string.action_login);

    }

    /**
     * Handles the results of the register and alternative login screens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. 1002 is the request code onReadyDone uses to start
        // RegistActivity1.
        if ((requestCode == 1002) && (resultCode == -1)) {
            // This result means registering successfully and triggered this
            // login action. Both of them have already succeed
            setResult(1001);
            if (ServiceContext.inMainActivity) {
                // Calls the base onBackPressed directly because this class's override would log
                // the user out and restart MainActivity.
                super.onBackPressed();
            } else {
                AppUtils.navigateBack(AccountLoginActivity.this);
            }
        } else {
            // This is returned from a sub-activity. Route it into the default result handler
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1003 && resultCode == -1) {
                setResult(1001);
                if (ServiceContext.inMainActivity) {
                    finish();
                } else {
                    AppUtils.navigateBack(AccountLoginActivity.this);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setRightText(R.string.xmlRegistMenu_regist);
        return true;
    }

    /** Opens the register page. */
    @Override
    public final void onReadyDone() {
        AppUtils.trackClick(EventsUtils$EventClicks.REGISTER);
        startActivityForResult(new Intent(AccountLoginActivity.this, RegistActivity1.class), 1002);
    }

    @Override
    public final boolean handleResponse(APIResponse<?> response) {
        // Hides the loading indicator before the base class handles the response, whatever that
        // response holds.
        hideLoading(true);
        return super.handleResponse(response);
    }

    @Override
    public void onBackPressed() {
        // When the user came from the gesture unlock page and a gesture is already set, back
        // behaves normally and the session is kept. The null check guards against an unset
        // fromPage.
        if (!(fromPage == null) && fromPage.equals(UnlockGesturePasswordActivity.class.getSimpleName())) {
            DRApplication.getInstance();
            if (GesturePasswordStore.hasGestureSet()) {
                super.onBackPressed();
                return;
            }
        }
        // Otherwise any logged-in session is ended and its data and session cleared before
        // MainActivity is brought to the front with the logoutStatus action.
        // FLAG_ACTIVITY_CLEAR_TOP drops the activities above it.
        if (ServiceContext.getInstance().isLoggedIn()) {
            ServiceContext.getInstance().logout();
            AppUtils.clearUserData(AccountLoginActivity.this);
            AppUtils.clearSession();
        }
        Intent intent = new Intent(AccountLoginActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("logoutStatus");
        startActivity(intent);
        finish();
        AppUtils.handleBackPressed(AccountLoginActivity.this);
        super.onBackPressed();
    }

    public static void performLogin(AccountLoginActivity activity) {
        login(activity);
    }

    public static void fetchAccessToken(AccountLoginActivity activity) {
        requestToken(activity);
    }
}
