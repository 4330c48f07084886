/*
 * Login button handler that submits at once, calling performLogin with no agreement check first.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.account.AccountLoginActivity;

/**
 * 实现登录提交功能
 */
public final class LoginSubmitListener implements View.OnClickListener {
    private AccountLoginActivity activity;

    public LoginSubmitListener(AccountLoginActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        AccountLoginActivity.performLogin(activity);
    }
}
