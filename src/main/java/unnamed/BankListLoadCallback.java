/*
 * Hands each bank-list response back to the fragment for redisplay, along with the pay type and
 * user id captured when the callback was built.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.FastPayBanksListContent;
import com.sollalia.net.api_v3.content.FastPayBanksListContent.Banks;
import com.sollalia.ui.account.payment.BankListFragment;

import java.util.List;

public final class BankListLoadCallback implements ApiCallback<FastPayBanksListContent> {
    private BankListFragment fragment;
    private int payType;
    private long userId;

    public BankListLoadCallback(BankListFragment fragment, int payType, long userId) {
        this.fragment = fragment;
        this.payType = payType;
        this.userId = userId;
    }

    @Override
    public void onResponse(APIResponse<FastPayBanksListContent> response) {
        List<Banks> banks = ((FastPayBanksListContent) response.content).getBanks();
        // The list size is passed separately from the list itself, and both come from the one
        // getBanks() result; the response extras are forwarded as they are.
        BankListFragment.reloadList(this.fragment, banks.size(), banks, this.payType, this.userId, response.extras);
    }
}
