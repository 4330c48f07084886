/*
 * Routes the profile fragment once the verified-account record arrives. An account counts as
 * verified only when both the ssn and the account number are non-empty. Unverified users go to
 * real-name authentication, with request code 100 in load-money mode and 101 otherwise. Verified
 * users go to recharge in load-money mode and to withdrawal otherwise.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.VerifiedAccountContent;
import com.sollalia.ui.account.AccountProfileFragment;
import com.sollalia.ui.homepage.RealNameAuthenticationActivity;
import com.sollalia.ui.homepage.RechargeActivity;

/**
 * 实现实名点击回调功能
 */
public final class ProfileRealNameClickCallback implements ApiCallback<VerifiedAccountContent> {
    private AccountProfileFragment fragment;

    public ProfileRealNameClickCallback(AccountProfileFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onResponse(APIResponse<VerifiedAccountContent> responce) {
        // Loading is hidden before any check, so even a null response clears it.
        AccountProfileFragment.hideLoading(fragment);
        Intent intent;
        if (AccountProfileFragment.isLoadMoneyMode(fragment)) {
            // A null response or content counts as unverified; for example, a set ssn with an
            // empty account number still opens authentication.
            if (responce == null || responce.content == null || TextUtils.isEmpty(responce.content.getSsn()) ||
                    TextUtils.isEmpty(responce.content.getAccNum())) {
                intent = new Intent(fragment.context, RealNameAuthenticationActivity.class);
                // The codes 100 and 101 separate the two flows when the authentication result
                // comes back.
                fragment.startActivityForResult(intent, 100);
            } else {
                intent = new Intent(fragment.context, RechargeActivity.class);
                fragment.startActivity(intent);
            }
        } else {
            if (responce == null || responce.content == null || TextUtils.isEmpty(responce.content.getSsn()) ||
                    TextUtils.isEmpty(responce.content.getAccNum())) {
                intent = new Intent(fragment.context, RealNameAuthenticationActivity.class);
                fragment.startActivityForResult(intent, 101);
            } else {
                AccountProfileFragment.openWithdraw(fragment);
            }
        }
    }
}
