/*
 * Handles the verified account lookup for the recharge screen. With an account number, it reveals
 * the bound card block, stores the account on the activity, and fills in the bank name, card
 * number and institution icon from it, then refreshes the limits. Without one, it only shows a
 * toast.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.sollalia.R;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.VerifiedAccountContent;
import com.sollalia.ui.homepage.RechargeActivity;

/** 账户查询回调 */
public final class RechargeVerifiedAccountCallback implements ApiCallback<VerifiedAccountContent> {
    private RechargeActivity activity;

    public RechargeVerifiedAccountCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(APIResponse<VerifiedAccountContent> response) {
        // Loading is hidden first so it clears on every path.
        activity.hideLoading(true);
        // A null response, null data or an empty account number counts as no verified account, and
        // only the message is shown.
        if (null == response || null == response.data || TextUtils.isEmpty(response.data.getAccNum())) {
            // The bound card block is not touched on this path, so a block shown by an earlier
            // successful lookup stays visible.
            AppUtils.showToast(activity, R.string.msg_no_verified_account);
        } else {
            // The block is made visible before its views are filled in.
            RechargeActivity.getLayoutBoundCard(activity).setVisibility(View.VISIBLE);
            // The account is stored on the activity before the labels read it back through
            // getVerifiedAccount.
            RechargeActivity.setVerifiedAccount(activity, response.data);
            // The bank name goes through a format string, with the institution as its argument.
            RechargeActivity.getBoundCardBankName(activity).setText(activity.getString(
                    R.string.format_account_bank, RechargeActivity.getVerifiedAccount(activity).getExtInstitution()));
            RechargeActivity.getBoundCardCardNumber(activity).setText(RechargeActivity.getVerifiedAccount(activity).getAccNum());
            // The icon is looked up from the same institution value that the bank name uses.
            int iconResId = InstitutionIconUtils.getIconResId(RechargeActivity.getVerifiedAccount(activity).getExtInstitution());
            // A resource id of 0 means there is no icon for this institution, so the image view is
            // hidden.
            if(iconResId != 0){
                RechargeActivity.getIconImage(activity).setVisibility(View.VISIBLE);
                // The resource id has already been checked to be non-zero before it is set.
                RechargeActivity.getIconImage(activity).setImageResource(iconResId);
            } else {
                RechargeActivity.getIconImage(activity).setVisibility(View.GONE);
            }
            // Limits are refreshed only after the account has been stored.
            RechargeActivity.updateLimitStatic(activity);
        }
    }
}
