/*
 * Click handler for one held-product row. It starts RedeemApplyActivity from the holder's
 * fragment, passing the row's product and the fragment's shared product details as extras.
 * HoldProductViewHolder.bindProduct creates one per bind, so each listener carries its own row's
 * product.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sollalia.net.api_v3.content.HoldProductListContent.HoldListProduct;
import com.sollalia.ui.myplans.HoldProductListFragment;
import com.sollalia.ui.myplans.RedeemApplyActivity;

final class HoldProductClickListener implements View.OnClickListener {
	private HoldProductViewHolder holder;
	private HoldListProduct p;

	HoldProductClickListener(HoldProductViewHolder holder, HoldListProduct p) {
		this.holder = holder;
		this.p = p;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(HoldProductListFragment.getBaseActivity(holder.fragment), RedeemApplyActivity.class);
		intent.putExtra("product",p );
		intent.putExtra("product_details", HoldProductListFragment.getProductDetail(holder.fragment));
		holder.fragment.startActivity(intent);
	}
}
