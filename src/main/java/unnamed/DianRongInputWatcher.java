/*
 * Text watcher for the phone and password fields that keeps the login button enabled only while
 * both fields are non-empty, re-checking after every edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.sollalia.ui.account.AccountLoginDianRongActivity;

/**
 * 实现输入框文本变化监听
 */
public final class DianRongInputWatcher implements TextWatcher {
    private AccountLoginDianRongActivity activity;

    public DianRongInputWatcher(AccountLoginDianRongActivity owner) {
        this.activity = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read on each change, not just the edited one, so clearing either field
        // disables the button at once.
        if (AppUtils.isEmpty(AccountLoginDianRongActivity.getEdtPhoneNumber(activity).editText.getText()) ||
                AppUtils.isEmpty(AccountLoginDianRongActivity.getEdtPassword(activity).editText.getText())) {
            AccountLoginDianRongActivity.getBtnLogin(activity).setEnabled(false);
        } else {
            AccountLoginDianRongActivity.getBtnLogin(activity).setEnabled(true);
        }
    }
}
