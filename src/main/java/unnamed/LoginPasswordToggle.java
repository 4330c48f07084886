/*
 * Flips the login screen's password field between plain and masked text. The activity's login flag
 * tracks which state is showing, and the right-hand icon is switched to match.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.sollalia.ui.account.AccountLoginActivity;

/**
 * 实现密码显示/隐藏切换功能
 */
public final class LoginPasswordToggle implements PasswordToggleAction {

    private AccountLoginActivity activity;

    public LoginPasswordToggle(AccountLoginActivity owner) {
        this.activity = owner;
    }

    @Override
    public void togglePasswordVisibility() {
        // A false flag means the text is masked, so this branch reveals it and records true; the
        // else branch masks it again and records false.
        if (!AccountLoginActivity.getLoginFlag(activity)) {
            AccountLoginActivity.getEdtPassword(activity).editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            AccountLoginActivity.setLoginFlag(activity, Boolean.valueOf(true));
            AccountLoginActivity.getEdtPassword(activity).setImgRightIcon(2130837825);
        } else {
            AccountLoginActivity.getEdtPassword(activity).editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            AccountLoginActivity.setLoginFlag(activity, Boolean.valueOf(false));
            AccountLoginActivity.getEdtPassword(activity).setImgRightIcon(2130837824);
        }
        // Moves the cursor to the end of the text after the switch, for example to index 8 for an
        // 8-character password.
        AccountLoginActivity.getEdtPassword(activity).setSelection(AccountLoginActivity.getEdtPassword(activity).editText.getText().length());
    }
}
