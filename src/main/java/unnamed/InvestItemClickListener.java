/*
 * Opens InvestProfitDetailActivity for one invested product row, passing the product as the
 * product extra and starting it from the holder's InvestListFragment.
 * InvestItemViewHolder.bindProduct builds a new listener for each bind.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sollalia.net.api_v3.content.HoldProcutsContent.HoldProduct;
import com.sollalia.ui.myplans.InvestProfitDetailActivity;

final class InvestItemClickListener implements View.OnClickListener {
	private InvestItemViewHolder holder;
	private HoldProduct product;

	InvestItemClickListener(InvestItemViewHolder holder, HoldProduct product) {
		this.holder = holder;
		this.product = product;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(holder.fragment.activity, InvestProfitDetailActivity.class);
		intent.putExtra("product",product);
		holder.fragment.startActivity(intent);
	}
}
