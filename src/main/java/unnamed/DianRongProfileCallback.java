/*
 * Handles the user-profile response in the login flow. On success it stores the profile on the
 * activity, registers the session with ServiceContext, runs the shared post-login step and then
 * requests an access token. A failed response does nothing here.
 */
package unnamed;

import android.content.Context;

import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.UserProfile;
import com.sollalia.ui.account.AccountLoginDianRongActivity;

/**
 * 实现用户个人资料回调功能
 */
public final class DianRongProfileCallback implements ApiCallback<UserProfile> {
    private AccountLoginDianRongActivity activity;

    public DianRongProfileCallback(AccountLoginDianRongActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onResponse(APIResponse<UserProfile> result) {
        if (result.isSuccess()) {
            AccountLoginDianRongActivity.setUserProfile(activity, result.content);
            // The login type is NormalLoggedIn when the activity's login-success flag is set, and
            // ThirdPartyLoggedIn otherwise.
            ServiceContext.getInstance().login(AccountLoginDianRongActivity.isLoginSuccess(activity)
                    ? ServiceContext.LoginType.NormalLoggedIn
                    : ServiceContext.LoginType.ThirdPartyLoggedIn, AccountLoginDianRongActivity.getPhoneNumber(activity),
                    AccountLoginDianRongActivity.getUserProfile(activity));

            AppUtils.afterLogin((Context) activity);
            // The token request comes last, after the profile and session are already in place.
            AccountLoginDianRongActivity.fetchAccessToken(activity);
        }
    }
}
