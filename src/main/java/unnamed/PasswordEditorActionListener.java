/*
 * Lets the keyboard's done action submit the login form by calling the activity's static
 * performLogin with the stored activity.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sollalia.ui.account.AccountLoginActivity;

/**
 * 实现键盘操作监听
 */
public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    private AccountLoginActivity activity;

    public PasswordEditorActionListener(AccountLoginActivity owner) {
        this.activity = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is handled; returning false for any other action leaves it to the
        // default editor handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AccountLoginActivity.performLogin(activity);
            return true;
        }
        return false;
    }
}
