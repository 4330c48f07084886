/*
 * Fills the profile fragment's asset figures from an assets response. It first marks the data
 * reloaded and hides loading. When content is present, it stores the assets, writes four formatted
 * amounts, sets the pending line and handles a refresh time in shared preferences. A null response
 * or content leaves the labels as they were.
 */
package unnamed;

import android.view.View;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.Assets;
import com.sollalia.ui.account.AccountProfileFragment;

/**
 * 实现资产数据回调功能
 */
public final class ProfileAssetsCallback implements ApiCallback<Assets> {
    private AccountProfileFragment fragment;

    public ProfileAssetsCallback(AccountProfileFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onResponse(APIResponse<Assets> result) {
        // These run before the null check, so even an empty response ends the loading state.
        AccountProfileFragment.reloadData(fragment, true);
        AccountProfileFragment.hideLoading(fragment);
        if (result != null && result.content != null) {
            AccountProfileFragment.setAssets(fragment, result.content);

            // Each label reads back through getAssets after setAssets, so it shows the object just
            // stored.
            AccountProfileFragment.getTvTotalPrincipal(fragment).setText(MoneyFormatter.formatAmount(AccountProfileFragment.getAssets(fragment).getTotalPrincipal()));
            AccountProfileFragment.getTvTotalEarnings(fragment).setText(MoneyFormatter.formatAmount(AccountProfileFragment.getAssets(fragment).getTotalProfit()));
            AccountProfileFragment.getTvTotalAssets(fragment).setText(MoneyFormatter.formatAmount(AccountProfileFragment.getAssets(fragment).getTotalAssets()));
            AccountProfileFragment.getTvBalance(fragment).setText(MoneyFormatter.formatAmount(AccountProfileFragment.getAssets(fragment).getBalance()));
            // The pending line is shown only for a positive amount, and hidden again when pending
            // later drops to zero.
            AccountProfileFragment.getTvTransactionMount(fragment).setVisibility(View.GONE);
            if (AccountProfileFragment.getAssets(fragment).getPending() > 0) {
                AccountProfileFragment.getTvTransactionMount(fragment).setVisibility(View.VISIBLE);
                // The formatted pending amount is inserted into a string resource; for example, a
                // pending 1500 is formatted first and then placed in that text.
                AccountProfileFragment.getTvTransactionMount(fragment).setText(fragment.getString(2131492919, MoneyFormatter.formatAmount(AccountProfileFragment.getAssets(fragment).getPending())));
            }
            // Only a live response writes a refresh time; a cached response leaves the stored
            // value as it was.
            if (!result.fromCache) {
                long todayZeroTime = System.currentTimeMillis();
                // Stores the current time in milliseconds in preferences named after the fragment
                // class; commit writes synchronously on this thread.
                fragment.context.getSharedPreferences(AccountProfileFragment.class.getName(), 0).edit().putLong("refreshTime", todayZeroTime).commit();
            } else
            {
                long lastRefreshTime = System.currentTimeMillis();
                lastRefreshTime = fragment.context.getSharedPreferences(AccountProfileFragment.class.getName(), 0).getLong(
                        "refreshTime", lastRefreshTime);
            }
        }
    }
}
