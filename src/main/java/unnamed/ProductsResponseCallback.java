/*
 * Builds the homepage product pager from a products response. On success it hides both loading
 * indicators and stores the content on the fragment. For each product it inflates a card, wraps it
 * in a ProductViewHolder, fills in the title, deadline label, expected profit and available
 * amount, and records the product id. The pager then gets a new ViewPagerAdapter over the page
 * views, and its indicator is redrawn.
 */
package unnamed;

import android.view.View;

import com.sollalia.R;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.ProductsContent;
import com.sollalia.net.api_v3.content.ProductsContent.Product;
import com.sollalia.ui.homepage.HomepageFragment;

public final class ProductsResponseCallback implements ResponseCallback<ProductsContent> {
	
	private HomepageFragment fragment;
	public ProductsResponseCallback(HomepageFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onResponse(APIResponse<ProductsContent> response) {
		if (response.isSuccess()) {
			HomepageFragment.getHostActivity(fragment).hideLoading(true);
			fragment.loadingHelper.hide();
			HomepageFragment.setProducts(fragment, (ProductsContent) response.content);
			if (HomepageFragment.getProducts(fragment) != null) {
				int productCount = HomepageFragment.getProducts(fragment).getProducts().size();
				// The holder and id arrays are sized to the product count, so index i in each, and
				// in the page views, refers to the same product.
				HomepageFragment.setPageItems(fragment, new ProductViewHolder[productCount]);
				HomepageFragment.setProductIds(fragment, new int[productCount]);
				for (int i = 0; i < productCount; i++) {
					View longItemLayout = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_homepage_product, null);
					// Each view is inserted at index i of the fragment's page list, and any views
					// already there shift behind it.
					HomepageFragment.getPageViews(fragment).add(i, longItemLayout);
					Product product = HomepageFragment.getProducts(fragment).getProducts().get(i);
					HomepageFragment.getPageItems(fragment)[i] = new ProductViewHolder(fragment,HomepageFragment.findChildView(fragment, longItemLayout, R.id.rl_product_item),product);
					HomepageFragment.getPageItems(fragment)[i].tv_product_title.setText(product.getName());
					HomepageFragment.getPageItems(fragment)[i].btn_product_deadline.setText(2131493463);
					HomepageFragment.getPageItems(fragment)[i].tv_exptect_profit.setText(product.getExptectProfit());
					// An amount of zero or less disables purchase; otherwise the button keeps its
					// inflated state.
					if (product.getAvailableAmount() <= 0) {
						HomepageFragment.getPageItems(fragment)[i].btn_purchase_immediate.setEnabled(false);
					}
					HomepageFragment.getPageItems(fragment)[i].tv_available_amount.setText(fragment.getString(R.string.current_property_total_ammount, FormatUtil.formatAmount(product.getAvailableAmount())));
					HomepageFragment.getProductIds(fragment)[i] = product.getId();
				}
				// The adapter is created after the loop, so it covers every page added above.
				HomepageFragment.setPagerAdapter(fragment, new ViewPagerAdapter(fragment,HomepageFragment.getPageViews(fragment)));
				HomepageFragment.getProductViewPager(fragment).setAdapter(HomepageFragment.getPagerAdapter(fragment));
				HomepageFragment.getUnderlineIndicator(fragment).invalidate();
			}
		}
	}

}
