/*
 * Click handler that opens the forgot-password activity from the login screen for a result, with
 * request code 0 marking that return.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.account.forgetpassword.AccountForgetPasswordActivity;

/**
 * 实现忘记密码点击功能
 */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    private AccountLoginActivity activity;

    public ForgotPasswordClickListener(AccountLoginActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AccountForgetPasswordActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
