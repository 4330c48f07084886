/*
 * Button handler for a dialog on the profile fragment: the positive button opens the investment
 * detail screen and the negative button closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.sollalia.ui.account.AccountProfileFragment;
import com.sollalia.ui.myplans.InvestmentDetailActivity;

/**
 * 实现投资详情对话框监听功能
 */
public final class InvestmentDetailDialogListener implements DialogInterface.OnClickListener {
    private AccountProfileFragment fragment;

    public InvestmentDetailDialogListener(AccountProfileFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                Intent intent = new Intent(fragment.context, InvestmentDetailActivity.class);
                fragment.startActivity(intent);
            // The positive case has no break, so it falls through and the dialog is also dismissed
            // after the detail activity starts.
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
