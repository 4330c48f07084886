/*
 * Binds one invested product row: its name, total value, principal and profit, the amounts
 * formatted by MoneyFormatter. The holding count goes into the fmt_count1 string. The fragment
 * supplies strings and lets InvestItemClickListener start the detail screen, and each bind
 * attaches a fresh listener for the bound product.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.api_v3.content.HoldProcutsContent.HoldProduct;
import com.sollalia.ui.myplans.InvestListFragment;

public final class InvestItemViewHolder extends AutomaticViewHolder {

	@Res(R.id.tvHoldTotalValue)
	private TextView tvHoldTotalValue;
	
	@Res(R.id.tvCurProfit)
	private TextView tvCurProfit;
	
	@Res(R.id.layoutInvestItem)
	private View layoutInvestItem;
	
	@Res(R.id.tv_name)
	private TextView tvName;
	
	@Res(R.id.tv_count)
	private TextView tvCount;
	
	@Res(R.id.tv_principal)
	private TextView tvPrincipal;
	
	/**
	 * Package-visible so InvestItemClickListener can use the fragment's activity and start
	 * activities from it.
	 */
	final InvestListFragment fragment;

	public InvestItemViewHolder(InvestListFragment fragment, View itemView) {
		super(itemView);
		this.fragment = fragment;
	}
	
	public static void bindProduct(InvestItemViewHolder holder, HoldProduct product) {
		holder.tvName.setText(product.getProductName());
		// The total is principal plus profit, summed before formatting.
		holder.tvHoldTotalValue.setText(MoneyFormatter.formatAmount(product.getPrincipal()+product.getProfit()));
		holder.tvPrincipal.setText(MoneyFormatter.formatAmount(product.getPrincipal()));
		holder.tvCurProfit.setText(MoneyFormatter.formatAmount(product.getProfit()));
		holder.tvCount.setText(holder.fragment.getString(R.string.fmt_count1, product.getHoldingCount()));
		holder.layoutInvestItem.setOnClickListener(new InvestItemClickListener(holder, product));
	}
}
