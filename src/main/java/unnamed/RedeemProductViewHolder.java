/*
 * Row holder in the list of redeemable products. bind keeps a held product and shows its days
 * held, start date, principal and profit. Clicking the row opens RedeemConfirmActivity for that
 * product.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.api_v3.content.HoldProductListContent;
import com.sollalia.ui.myplans.RedeemConfirmActivity;
import com.sollalia.ui.myplans.RedeemListSelectFragment;

// 可赎回列表选项
public final class RedeemProductViewHolder extends AutomaticViewHolder implements View.OnClickListener {
	@Res(R.id.tv_prod_hold_day)
	private TextView tvHoldDay;

	@Res(R.id.tv_hold_principal2)
	private TextView tvHoldPrincipal;

	@Res(R.id.tv_cur_profit)
	private TextView tvCurProfit;

	@Res(R.id.tv_buy_date2)
	private TextView tvBuyDate;

	private HoldProductListContent.HoldListProduct product;

	private RedeemListSelectFragment fragment;

	public final void bind(final HoldProductListContent.HoldListProduct product) {
		bind(this, product);
	}

	/**
	 * Both the days-held count and the displayed buy date come from the settlement start date.
	 */
	public static void bind(final RedeemProductViewHolder holder, final HoldProductListContent.HoldListProduct product) {
		holder.product = product;

		// 持有天数
		holder.tvHoldDay.setText(
				holder.fragment.getString(R.string.invest_transDetailTimeDays, FormatUtil.daysSince(product.getSettlementStartDate())));

		// 投资日期
		holder.tvBuyDate.setText(FormatUtil.formatDate(product.getSettlementStartDate()));

		// 持有本金
		holder.tvHoldPrincipal.setText(FormatUtil.formatAmount(product.getPrincipal()));

		// 当前收益
		holder.tvCurProfit.setText(FormatUtil.formatAmount(product.getProfit()));
	}

	public RedeemProductViewHolder(final RedeemListSelectFragment fragment, final View view) {
		super(view);
		this.fragment = fragment;

		// 注册点击事件
		view.setOnClickListener(this);
	}

	// 点击跳转赎回确认页面
	@Override
	public final void onClick(final View view) {
		// The Intent's context is the fragment's host activity, and the product extra is the one
		// from the latest bind.
		final Intent intent = new Intent(RedeemListSelectFragment.getHostActivity(fragment), RedeemConfirmActivity.class);

		intent.putExtra("product", product);
		intent.putExtra("product_details", RedeemListSelectFragment.getProductDetail(fragment));

		fragment.startActivity(intent);
		// Finishes the activity returned by getParentActivity after starting the confirm page, so
		// pressing back there does not return to this selection list.
		RedeemListSelectFragment.getParentActivity(fragment).finish();
	}
}
