package unnamed;

import android.content.Intent;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.ProductDetailContent;
import com.sollalia.ui.homepage.HomepageFragment;
import com.sollalia.ui.homepage.InvestActivity;

/**
 * invest product
 */
public final class ProductDetailCallback implements ApiCallback<ProductDetailContent> {

    private HomepageFragment homepageFragment;

    public ProductDetailCallback(HomepageFragment homepageFragment) {
        this.homepageFragment = homepageFragment;
    }

    /**
     * Hides the loading view, then opens the invest page with the fetched detail. The "loan" key
     * must match what the invest page reads.
     */
    @Override
    public void onResponse(final APIResponse<ProductDetailContent> response) {
        HomepageFragment.reloadData(homepageFragment);
        ProductDetailContent data = response.content;
        Intent intent = new Intent(homepageFragment.getActivity(), InvestActivity.class);
        intent.putExtra("loan", data);
        homepageFragment.startActivity(intent);
    }

}
