/*
 * Click handler that closes the homepage fragment's loading dialog and then goes on to buy the
 * product captured at construction.
 */
package unnamed;

import android.view.View;

import com.sollalia.net.api_v3.content.ProductsContent;
import com.sollalia.ui.homepage.HomepageFragment;

public final class DismissAndBuyClickListener implements View.OnClickListener {

    private HomepageFragment homepageFragment;
    /**
     * Product chosen when the listener was built; passed unchanged to buyProduct on each click.
     */
    private ProductsContent.Product product;

    public DismissAndBuyClickListener(HomepageFragment homepageFragment, final ProductsContent.Product product) {
        this.homepageFragment = homepageFragment;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        HomepageFragment.getLoadingDialog(homepageFragment).dismiss();
        HomepageFragment.buyProduct(homepageFragment, product);
    }

}
