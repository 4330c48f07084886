/*
 * Flips the password field between plain and masked text and swaps the right-hand icon to match.
 * The activity's login flag records which of the two states is showing.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.sollalia.ui.account.AccountLoginDianRongActivity;

/**
 * 实现密码显示/隐藏切换功能
 */
public final class DianRongPasswordToggle implements PasswordToggleAction {
    private AccountLoginDianRongActivity activity;

    public DianRongPasswordToggle(AccountLoginDianRongActivity owner) {
        this.activity = owner;
    }

    @Override
    public void togglePasswordVisibility() {
        // A false flag means the text is masked now, so this branch reveals it and sets the flag
        // to true; the else branch reverses all three steps.
        if (!AccountLoginDianRongActivity.getLoginFlag(activity)) {
            AccountLoginDianRongActivity.getEdtPassword(activity).editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            AccountLoginDianRongActivity.setLoginFlag(activity, Boolean.valueOf(true));
            AccountLoginDianRongActivity.getEdtPassword(activity).setImgRightIcon(2130837715);
        } else {
            AccountLoginDianRongActivity.getEdtPassword(activity).editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            AccountLoginDianRongActivity.setLoginFlag(activity, Boolean.valueOf(false));
            AccountLoginDianRongActivity.getEdtPassword(activity).setImgRightIcon(2130837713);
        }
        // Puts the cursor at the end of the current text after the switch; for example, with a
        // 6-character password it lands at index 6.
        AccountLoginDianRongActivity.getEdtPassword(activity).setSelection(AccountLoginDianRongActivity.getEdtPassword(activity).editText.getText().length());
    }
}
