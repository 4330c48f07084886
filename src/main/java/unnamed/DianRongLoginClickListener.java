/*
 * Click handler on the main login screen that opens the second login activity for a result under
 * request code 1003, so the caller can tell this return apart from others.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.account.AccountLoginDianRongActivity;

/**
 * 实现点融登录跳转功能
 */
public final class DianRongLoginClickListener implements View.OnClickListener {
    private AccountLoginActivity activity;

    public DianRongLoginClickListener(AccountLoginActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AccountLoginDianRongActivity.class);
        activity.startActivityForResult(intent, 1003);
    }
}
