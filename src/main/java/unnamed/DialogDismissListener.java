/*
 * Click handler whose only action is dismissing the ConfirmDialog passed in at construction.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.account.AccountProfileFragment;

/**
 * 实现对话框关闭监听功能
 */
public final class DialogDismissListener implements View.OnClickListener {
    private ConfirmDialog dialog;

    public DialogDismissListener(AccountProfileFragment owner, ConfirmDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
