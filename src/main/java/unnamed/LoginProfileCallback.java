/*
 * Handles the profile response on the main login screen. On success it stores the profile,
 * registers the session with ServiceContext, runs the shared post-login step and then fetches an
 * access token. A failure leaves everything unchanged.
 */
package unnamed;

import android.content.Context;

import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.UserProfile;
import com.sollalia.ui.account.AccountLoginActivity;

/**
 * 实现用户个人资料回调功能
 */
public final class LoginProfileCallback implements ApiCallback<UserProfile> {
    private AccountLoginActivity activity;

    public LoginProfileCallback(AccountLoginActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onResponse(APIResponse<UserProfile> result) {
        if (result.isSuccess()) {
            AccountLoginActivity.setUserProfile(activity, result.content);
            // NormalLoggedIn is chosen when the activity's login-success flag is set,
            // ThirdPartyLoggedIn otherwise.
            ServiceContext.getInstance().login(AccountLoginActivity.isLoginSuccess(activity)
                    ? ServiceContext.LoginType.NormalLoggedIn
                    : ServiceContext.LoginType.ThirdPartyLoggedIn, AccountLoginActivity.getPhoneNumber(activity),
                    AccountLoginActivity.getUserProfile(activity));

            AppUtils.afterLogin((Context) activity);
            // Requested only after the session is registered.
            AccountLoginActivity.fetchAccessToken(activity);
        }
    }
}
