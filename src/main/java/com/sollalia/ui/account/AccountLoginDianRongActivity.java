package com.sollalia.ui.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.EventsUtils$EventUsers;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.AccessTokenContent;
import com.sollalia.net.api_v2.content.UserProfile;

import unnamed.LoginRequest;
import unnamed.ProfileRequest;
import unnamed.DianRongEditorActionListener;
import unnamed.DianRongPasswordToggle;
import unnamed.DianRongInputWatcher;
import unnamed.DianRongSubmitListener;
import unnamed.DianRongAgreementToggleListener;
import unnamed.DianRongVerifyCallback;
import unnamed.DianRongProfileCallback;
import unnamed.DianRongTokenCallback;
import unnamed.AppUtils;
import unnamed.UserApiRequest;

/**
 * 登录页面，首次进入，或者未登录时进此页面登录。
 */
public class AccountLoginDianRongActivity extends BaseFragmentActivity {

    /** The edt phone number. */
    @Res(R.id.edt_phone_number)
    private MyEditText edtPhoneNumber;

    /** The edt password. */
    @Res(R.id.edt_password)
    private MyEditText edtPassword;
    
    /** The btn login. */
    @Res(R.id.btn_login)
    private Button btnLogin;

    /** The agreement button. */
    @Res(R.id.btn_agree_dianrong)
    private ImageButton btnAgreeDianRong;
    
    /** The logined. */
    private Boolean loginFlag = false;

    /** The agreement flag. */
    private Boolean agreementFlag = true;
    
    /**
     * Gets the edt password.
     *
     * @param activity the activity
     * @return the edt password
     */
    public static MyEditText getEdtPassword(AccountLoginDianRongActivity activity) {
        // Static accessors like this one reach a private field through an explicit instance, so
        // code outside the class can read or change it.
        return activity.edtPassword;
    }
    
    /**
     * Gets the edt phone number.
     *
     * @param activity the activity
     * @return the edt phone number
     */
    public static MyEditText getEdtPhoneNumber(AccountLoginDianRongActivity activity) {
        return activity.edtPhoneNumber;
    }
    
    /**
     * Get the btnLogin.
     *
     * @param activity the activity
     * @return the btnLogin
     */
    public static Button getBtnLogin(AccountLoginDianRongActivity activity) {
    	return activity.btnLogin;
    }
        
    /**
     * Get the agreementFlag.
     *
     * @param activity the activity
     * @return the agreement flag
     */
    public static Boolean getAgreementFlag(AccountLoginDianRongActivity activity) {
    	// agreementFlag starts as true, so the agreement counts as accepted until setAgreementFlag
    	// changes it.
    	return activity.agreementFlag;
    }
    
    public static ImageButton getBtnAgreeDianRong(AccountLoginDianRongActivity activity) {
    	return activity.btnAgreeDianRong;
    }
    
    
    /**
     * Gets the logined.
     *
     * @param activity the activity
     * @return the logined
     */
    public static Boolean getLoginFlag(AccountLoginDianRongActivity activity) {
        return activity.loginFlag;
    }

    /**
     * Sets the logined.
     *
     * @param activity the activity
     * @param loginFlag the new login flag
     * @return the new login flag
     */
    public static Boolean setLoginFlag(AccountLoginDianRongActivity activity, Boolean loginFlag) {
        activity.loginFlag = loginFlag;
        return loginFlag;
    }

    /**
     * Sets the agreement flag.
     *
     * @param activity the activity
     * @param agreementFlag the new agreement flag
     * @return the new agreement flag
     */
    public static Boolean setAgreementFlag(AccountLoginDianRongActivity activity, Boolean agreementFlag) {
        activity.agreementFlag = agreementFlag;
        return agreementFlag;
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
    public static boolean isLoginSuccess(AccountLoginDianRongActivity activity) {
        return activity.loginSuccess;
    }

    /**
     * Gets the phone number.
     *
     * @param activity the activity
     * @return the phone number
     */
    public static String getPhoneNumber(AccountLoginDianRongActivity activity) {
        return activity.phoneNumber;
    }

    /**
     * Gets the user profile.
     *
     * @param activity the activity
     * @return the user profile
     */
    public static UserProfile getUserProfile(AccountLoginDianRongActivity activity) {
        return activity.userProfile;
    }

    /**
     * Sets the user profile.
     *
     * @param activity the activity
     * @param userProfile the new user profile
     * @return the new user profile
     */
    public static UserProfile setUserProfile(AccountLoginDianRongActivity activity, UserProfile userProfile) {
        activity.userProfile = userProfile;
        return userProfile;
    }

    /**
     * Validates the input and sends the login request.
     *
     * @param activity the activity
     */
    public static void login(AccountLoginDianRongActivity activity) {
        String phone = activity.edtPhoneNumber.editText.getText().toString();
        String password = activity.edtPassword.editText.getText().toString();
        // Phone is checked before password, so with both fields empty only the phone toast shows,
        // and no request is sent while either is empty.
        if (AppUtils.isEmpty(phone)) {
            AppUtils.showToast(activity, 2131492888, new Object[0]);
        } else if (AppUtils.isEmpty(password)) {
            AppUtils.showToast(activity, 2131492889, new Object[0]);
        } else {
            // The phone number is stored only once both fields are non-empty.
            activity.phoneNumber = phone;
            activity.showLoading(true);
            // This callback receives the entered phone number as well as the activity.
            DianRongVerifyCallback callback = new DianRongVerifyCallback(activity, phone);
            activity.sendRequest(new LoginRequest(phone, password), callback);
        }
    }

    /**
     * Closes the login page once the token has been received.
     *
     * @param activity the activity
     * @param content the access token content
     */
    public static void onLoginFinished(AccountLoginDianRongActivity activity, AccessTokenContent content) {
        // This page returns Activity.RESULT_OK where AccountLoginActivity returns 1001. Inside
        // MainActivity it just finishes; otherwise navigateBack decides where to go.
        activity.setResult(Activity.RESULT_OK);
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
     * @param phoneNumber the phone number
     * @param success the success flag
     */
    public static void onLoginSuccess(AccountLoginDianRongActivity activity, String phoneNumber, boolean success) {
        AppUtils.trackUserEvent(EventsUtils$EventUsers.LOGIN_SUCCESS);
        // Set before the profile request goes out, so isLoginSuccess already reports true while
        // the profile loads. Neither the phoneNumber nor the success argument is read here.
        activity.loginSuccess = true;
        DianRongProfileCallback callback = new DianRongProfileCallback(activity);
        activity.sendRequest(new ProfileRequest(), callback);
    }

    /**
     * Requests the user token.
     *
     * @param activity the activity
     */
    public static void requestToken(AccountLoginDianRongActivity activity) {
        DianRongTokenCallback callback = new DianRongTokenCallback(activity);
        activity.sendRequest(new UserApiRequest(), callback);
    }
    
    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_login_dr;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {

        edtPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edtPassword.setOnEditorActionListener(new DianRongEditorActionListener(this));

        edtPassword.setDrawableRightListener(new DianRongPasswordToggle(this));
        
        // One watcher instance is shared by both fields, so it sees edits to either of them.
        DianRongInputWatcher watcher = new DianRongInputWatcher(AccountLoginDianRongActivity.this);
        edtPhoneNumber.editText.addTextChangedListener(watcher); 
        edtPassword.editText.addTextChangedListener(watcher);
        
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

        btnLogin.setOnClickListener(new DianRongSubmitListener(this));
        
        btnAgreeDianRong.setOnClickListener(new DianRongAgreementToggleListener(this));

        setTitle(R.string.action_login_dianrong);

    }

    @Override
    public final boolean handleResponse(APIResponse<?> response) {
        // Hides the loading indicator before the base class handles the response, whatever that
        // response holds.
        hideLoading(true);
        return super.handleResponse(response);
    }

    public static void performLogin(AccountLoginDianRongActivity activity) {
        login(activity);
    }

    public static void fetchAccessToken(AccountLoginDianRongActivity activity) {
        requestToken(activity);
    }

    public static void handleAccessToken(AccountLoginDianRongActivity activity, AccessTokenContent content) {
        onLoginFinished(activity, content);
    }
}
