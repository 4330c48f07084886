/*
 * Tells the login activity that login succeeded, passing true, but only when the response reports
 * success; failures are ignored here.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.account.AccountLoginActivity;

/**
 * 实现登录成功回调功能
 */
public final class LoginSuccessCallback implements ApiCallback<JSONDeserializable> {
    private AccountLoginActivity activity;

    public LoginSuccessCallback(AccountLoginActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onResponse(APIResponse<JSONDeserializable> result) {
        if (result.isSuccess()) {
            AccountLoginActivity.onLoginSuccess(activity, true);
        }
    }
}
