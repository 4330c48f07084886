/*
 * Click handler for the agreement button on the login screen. The agreement flag lives on the
 * activity and is read and written through its static accessors. Each click flips the flag and
 * swaps the button image to match.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.account.AccountLoginDianRongActivity;

/**
 * 实现协议同意按钮切换功能
 */
public final class DianRongAgreementToggleListener implements View.OnClickListener {
    /**
     * The screen whose flag and button this listener changes.
     */
    private AccountLoginDianRongActivity activity;

    public DianRongAgreementToggleListener(AccountLoginDianRongActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Toggles the agreement flag, not password visibility. The button image is changed to
        // reflect the flag's new value.
        if (AccountLoginDianRongActivity.getAgreementFlag(activity)) {
            AccountLoginDianRongActivity.setAgreementFlag(activity, Boolean.valueOf(false));
            AccountLoginDianRongActivity.getBtnAgreeDianRong(activity).setImageResource(2130837510);
        } else {
            AccountLoginDianRongActivity.setAgreementFlag(activity, Boolean.valueOf(true));
            AccountLoginDianRongActivity.getBtnAgreeDianRong(activity).setImageResource(2130837511);
        }
    }
}
