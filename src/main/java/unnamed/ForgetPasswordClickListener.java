/*
 * Checks the forgot-password form on click and asks the activity to request a reset only when
 * every check passes. The checks run in a fixed order: account empty, account format, then captcha
 * empty. The first check that fails shows its tip and stops.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.sollalia.ui.account.forgetpassword.AccountForgetPasswordActivity;

import java.util.regex.Pattern;

public final class ForgetPasswordClickListener implements View.OnClickListener {
    private AccountForgetPasswordActivity activity;

    public ForgetPasswordClickListener(AccountForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both fields are trimmed, so input made only of whitespace counts as empty.
        String account = AccountForgetPasswordActivity.getAccountET(this.activity).editText.getText().toString().trim();
        String captcha = AccountForgetPasswordActivity.getCaptchaET(this.activity).editText.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            AccountForgetPasswordActivity.setTipText(this.activity, 2131492882);
        } else {
            // Account must be an 11-digit phone number or an e-mail address
            if (TextUtils.isDigitsOnly(account)) {
                // An all-digit account of any length other than 11 fails here, for example 10
                // digits, and the e-mail pattern is never tried for it.
                if (account.length() != 11) {
                    AccountForgetPasswordActivity.setTipText(this.activity, 2131492880);
                    return;
                }
            } else if (!Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(account).matches()) {
                AccountForgetPasswordActivity.setTipText(this.activity, 2131492881);
                return;
            }
            if (TextUtils.isEmpty(captcha)) {
                AccountForgetPasswordActivity.setTipText(this.activity, 2131492944);
            } else {
                // Reached only when the account format is valid and the captcha is not empty.
                AccountForgetPasswordActivity.requestReset(this.activity, account, captcha);
            }
        }
    }
}
