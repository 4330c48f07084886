/*
 * Binds one held-product row. MoneyFormatter formats the total, principal and profit. The holding
 * line depends on whether settlement has started, the lock line on elapsed days versus the
 * product's lock days, and the redeeming line on a positive redeeming amount. The fragment
 * supplies string resources and the product detail shared by all rows.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.api_v3.content.HoldProductListContent.HoldListProduct;
import com.sollalia.ui.myplans.HoldProductListFragment;

public final class HoldProductViewHolder extends AutomaticViewHolder {
	@Res(R.id.tvHoldTotalValue)
	private TextView tvHoldTotalValue;
	
	@Res(R.id.tvCurProfit)
	private TextView tvCurProfit;
	
	@Res(R.id.layoutInvestItem)
	private View layoutInvestItem;
	
	@Res(R.id.tv_hold_time)
	private TextView tvHoldTime;
	
	@Res(R.id.tv_lock_time)
	private TextView tvLockTime;
	
	@Res(R.id.layout_redeem_history)
	private View layoutRedeemHistory;
	
	@Res(R.id.tv_principal)
	private TextView tvPrincipal;
	
	@Res(R.id.tv_redeem_history)
	private TextView tvRedeemHistory;
	
	/**
	 * Package-visible so HoldProductClickListener can reach the fragment's activity and product
	 * detail.
	 */
	final HoldProductListFragment fragment;
	
	public HoldProductViewHolder(HoldProductListFragment fragment, View itemView) {
		super(itemView);
		this.fragment = fragment;
	}
	
	public static void bindProduct(HoldProductViewHolder holder, HoldListProduct p) {
		// The total is principal plus profit, summed before formatting.
		holder.tvHoldTotalValue.setText(MoneyFormatter.formatAmount(p.getPrincipal()+p.getProfit()));
		holder.tvPrincipal.setText(MoneyFormatter.formatAmount(p.getPrincipal()));
		holder.tvCurProfit.setText(MoneyFormatter.formatAmount(p.getProfit()));
		// A zero settlement start date means the subscription is still being confirmed, so a
		// status text replaces the day count.
		if(p.getSettlementStartDate()==0){
			holder.tvHoldTime.setText("申购确认中");
		}else{
			holder.tvHoldTime.setText(holder.fragment.getString(R.string.fmt_tool_invest_hold_days, MoneyFormatter.daysSince(p.getSettlementStartDate())));
		}
		// This also runs when the start date is 0, so the lock line is then decided from
		// daysSince(0).
		long holdDays = MoneyFormatter.daysSince(p.getSettlementStartDate());
		long lockDay = HoldProductListFragment.getProductDetail(holder.fragment).getLockDay();
		// Example: with 7 lock days, 8 held days gives 1 > 0 and hides the line, while exactly 7
		// gives 0 and still shows it.
		if(holdDays - lockDay > 0){
			holder.tvLockTime.setVisibility(View.GONE);
		}else{
			holder.tvLockTime.setVisibility(View.VISIBLE);
			holder.tvLockTime.setText(holder.fragment.getString(
					R.string.fmt_tool_invest_may_unlock_days,
					HoldProductListFragment.getProductDetail(holder.fragment).getLockDay()));
		}
		// Both branches set visibility, so a recycled row never keeps the history row from a
		// previous product; zero or negative amounts hide it.
		if(p.getTotalRedeemingAmt() > 0){
			holder.layoutRedeemHistory.setVisibility(View.VISIBLE);
			holder.tvRedeemHistory.setText(holder.fragment.getString(R.string.fmt_product_hold_after_redeem_value, MoneyFormatter.formatAmount(p.getTotalRedeemingAmt())));
		}else{
			holder.layoutRedeemHistory.setVisibility(View.GONE);
		}
		// A new listener is attached on every bind so a recycled row opens the product it
		// currently shows.
		holder.layoutInvestItem.setOnClickListener(new HoldProductClickListener(holder,p));
	}
}
