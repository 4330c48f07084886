/*
 * After the verified-account request returns, refreshes the profile data and stores the account
 * when content is present. It then runs the fragment's bank card click handling in either case.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.VerifiedAccountContent;
import com.sollalia.ui.account.AccountProfileFragment;

/**
 * 实现验证账户回调功能
 */
public final class VerifiedAccountCallback implements ApiCallback<VerifiedAccountContent> {
    private AccountProfileFragment fragment;

    public VerifiedAccountCallback(AccountProfileFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onResponse(APIResponse<VerifiedAccountContent> result) {
        AccountProfileFragment.refreshData(fragment, true);
        if (result.content != null) {
            AccountProfileFragment.setVerifiedAccount(fragment, result.content);
        }
        // Runs even when content is null, so the click handling sees whatever account was stored
        // before.
        AccountProfileFragment.onBankCardClick(fragment);
    }
}
