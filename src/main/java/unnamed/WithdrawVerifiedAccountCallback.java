package unnamed;

import android.view.View;

import com.sollalia.R;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.VerifiedAccountContent;
import com.sollalia.ui.account.payment.WithdrawActivity;

/**
 * Fills the withdraw screen from the verified-account response. With no account or no institution,
 * the branch form and the new-card layout are shown. Otherwise the bound card's bank, icon and
 * number are shown. A saved branch name then fills the province, city and branch views, saves them
 * on the activity and shows the change-branch view; without one the branch form is shown and a
 * toast says only the bound card can be used.
 */
public final class WithdrawVerifiedAccountCallback implements ResponseCallback<VerifiedAccountContent> {
  private WithdrawActivity activity;

  public WithdrawVerifiedAccountCallback(WithdrawActivity activity) {
    this.activity = activity;
  }

  @Override public final void onResponse(APIResponse<VerifiedAccountContent> response) {
    activity.hideLoading(true);
    // Stored before the checks, so a null content also replaces any earlier account.
    WithdrawActivity.setVerifiedAccount(activity,
        response.content);
    // Null is tested before getExtInstitution is called, so a missing account takes this branch
    // without a call on null.
    if (WithdrawActivity.getVerifiedAccount(activity) == null || AppUtils.isEmpty(
        (CharSequence) WithdrawActivity.getVerifiedAccount(activity).getExtInstitution())) {
      WithdrawActivity.showBranchInfo(activity);
      WithdrawActivity.getNewCardLayout(activity).setVisibility(View.VISIBLE);
    } else {
      WithdrawActivity.getBankNameView(activity)
          .setText(WithdrawActivity.getVerifiedAccount(activity).getExtInstitution());
      int icon = InstitutionIconUtils.getIconRes(WithdrawActivity.getVerifiedAccount(activity).getExtInstitution());
      // A result of 0 means no icon is known for the institution, and the view is hidden instead
      // of showing an empty image.
      if (icon != 0) {
        WithdrawActivity.getIconView(activity).setVisibility(View.VISIBLE);
        WithdrawActivity.getIconView(activity).setImageResource(icon);
      } else {
        WithdrawActivity.getIconView(activity).setVisibility(View.GONE);
      }
      WithdrawActivity.getBoundBankNameView(activity)
          .setText(WithdrawActivity.getVerifiedAccount(activity).getExtInstitution());
      WithdrawActivity.getBoundCardNumberView(activity)
          .setText(WithdrawActivity.getVerifiedAccount(activity).getAccNum());
      WithdrawActivity.getBoundCardLayout(activity).setVisibility(View.VISIBLE);
      // An empty branch name leaves the province, city and branch fields unfilled and unsaved.
      if (AppUtils.isEmpty((CharSequence) WithdrawActivity.getVerifiedAccount(activity).getExtBranchName())) {
        WithdrawActivity.showBranchInfo(activity);
        AppUtils.showToast(activity, R.string.only_use_bound_card, new Object[0]);
      } else {
        WithdrawActivity.getProvinceView(activity)
            .setText(WithdrawActivity.getVerifiedAccount(activity).getState());
        WithdrawActivity.getCityView(activity)
            .setText(WithdrawActivity.getVerifiedAccount(activity).getCity());
        WithdrawActivity.getBranchNameEdit(activity)
            .setText(WithdrawActivity.getVerifiedAccount(activity).getExtBranchName());
        // The saved values match the text just shown, so they hold the bound branch as it arrived.
        WithdrawActivity.setSavedProvince(activity,
            WithdrawActivity.getVerifiedAccount(activity).getState());
        WithdrawActivity.setSavedCity(activity, WithdrawActivity.getVerifiedAccount(activity).getCity());
        WithdrawActivity.setSavedBranchName(activity,
            WithdrawActivity.getVerifiedAccount(activity).getExtBranchName());
        WithdrawActivity.getChangeBranchView(activity).setVisibility(View.VISIBLE);
      }
      // Runs for both bound-card cases, after any province value has been saved.
      WithdrawActivity.selectProvinceIndex(activity);
    }
  }
}
