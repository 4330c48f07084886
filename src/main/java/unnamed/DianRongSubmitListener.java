/*
 * Login button handler that submits only when the agreement flag is set; otherwise it shows a
 * toast from a string resource and sends nothing.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.account.AccountLoginDianRongActivity;

/**
 * 实现登录提交功能
 */
public final class DianRongSubmitListener implements View.OnClickListener {
    private AccountLoginDianRongActivity activity;

    public DianRongSubmitListener(AccountLoginDianRongActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        if (AccountLoginDianRongActivity.getAgreementFlag(activity)) {
            AccountLoginDianRongActivity.performLogin(activity);
        } else {
            AppUtils.showToast(activity, 2131493732, new Object[0]);
        }
    }
}
