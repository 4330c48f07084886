/*
 * Keyboard action handler for the login activity: the Done key submits the login, and any other
 * action is left to the text view.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sollalia.ui.account.AccountLoginDianRongActivity;

/**
 * 实现键盘操作监听
 */
public final class DianRongEditorActionListener implements TextView.OnEditorActionListener {
    private AccountLoginDianRongActivity activity;

    public DianRongEditorActionListener(AccountLoginDianRongActivity owner) {
        this.activity = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks Done as consumed; returning false for other actions lets the text
        // view apply its default behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AccountLoginDianRongActivity.performLogin(activity);
            return true;
        }
        return false;
    }
}
