/*
 * Routes a homepage tap after checking the user's verified account info. Unverified users, meaning
 * a null response or content or an empty ID number or account number, go to real-name
 * authentication whether or not a product was given. Verified users go to the risk level check
 * when a product was given, or to the recharge screen when the product is null.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.ProductsContent;
import com.sollalia.net.api_v3.content.VerifiedAccountContent;
import com.sollalia.ui.homepage.HomepageFragment;
import com.sollalia.ui.homepage.RealNameAuthenticationActivity;
import com.sollalia.ui.homepage.RechargeActivity;

/**
 * filter buy of products
 */
public final class ProductBuyVerifyCallback implements ApiCallback<VerifiedAccountContent> {

    private HomepageFragment homepageFragment;
    private ProductsContent.Product product;

    public ProductBuyVerifyCallback(HomepageFragment homepageFragment, final ProductsContent.Product product) {
        this.homepageFragment = homepageFragment;
        this.product = product;
    }

    @Override
    public void onResponse(final APIResponse<VerifiedAccountContent> response) {
        // Loading is hidden before any routing, so it clears on every path.
        HomepageFragment.hideLoading(homepageFragment);
        if (product != null) {
            if (response == null || response.content == null
                    || TextUtils.isEmpty(response.content.getSsn())
                    || TextUtils.isEmpty(response.content.getAccNum())) {
                //No verified info
                Intent intent = new Intent(homepageFragment.getActivity(), RealNameAuthenticationActivity.class);
                // Started with startActivity rather than for result, so the authentication outcome
                // is not delivered back to this fragment.
                homepageFragment.startActivity(intent);
            } else {
                HomepageFragment.checkRiskLevel(homepageFragment, product);
            }
        } else {
            // With no product there is nothing to buy, so a verified user is taken to recharge
            // instead.
            if (response == null || response.content == null
                    || TextUtils.isEmpty(response.content.getSsn())
                    || TextUtils.isEmpty(response.content.getAccNum())) {
                //No verified info
                Intent intent = new Intent(homepageFragment.getActivity(), RealNameAuthenticationActivity.class);
                homepageFragment.startActivity(intent);
            } else {
                Intent intent = new Intent(homepageFragment.getActivity(), RechargeActivity.class);
                homepageFragment.startActivity(intent);
            }
        }
    }

}
