/*
 * Chooses between two dialogs on the profile fragment based on the held-product list. A non-empty
 * list shows the confirm dialog; a null or empty one shows the alert dialog.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.HoldProductListContent;
import com.sollalia.ui.account.AccountProfileFragment;

import java.util.List;

/**
 * 实现持有产品列表回调功能
 */
public final class HoldProductListCallback implements ApiCallback<HoldProductListContent> {
    private AccountProfileFragment fragment;

    public HoldProductListCallback(AccountProfileFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onResponse(APIResponse<HoldProductListContent> response) {
        HoldProductListContent holdProductResp = response.content;
        List<HoldProductListContent.HoldListProduct> list = holdProductResp.getResults();
        // A missing results list counts as empty, so zero products, or no list at all, leads to
        // showAlertDialog.
        if (list != null && list.size() > 0) {
            AccountProfileFragment.showConfirmDialog(fragment);
        } else {
            AccountProfileFragment.showAlertDialog(fragment);
        }
    }
}
