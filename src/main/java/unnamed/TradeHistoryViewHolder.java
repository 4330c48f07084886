/*
 * Holds the six TextViews of a trade history row, each tied to a layout id by its Res annotation,
 * plus the owning fragment. The fields are public and the class has no binding code, so the row is
 * filled outside this class.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;
import com.sollalia.ui.myplans.MyPlansTradeHistoryFragment;

//交易记录
public final class TradeHistoryViewHolder extends AutomaticViewHolder {
	@Res(R.id.plan_mgt_item_name)
	public TextView plan_mgt_item_name;

	@Res(R.id.plan_mgt_item_rate)
	public TextView plan_mgt_item_rate;

	@Res(R.id.plan_mgt_item_earn)
	public TextView plan_mgt_item_earn;

	@Res(R.id.plan_mgt_item_invstTime)
	public TextView plan_mgt_item_invstTime;

	@Res(R.id.plan_mgt_item_invest)
	public TextView plan_mgt_item_invest;

	@Res(R.id.plan_mgt_item_status)
	public TextView plan_mgt_item_status;

	/**
	 * Final and public, set once by the constructor for the code that fills the row.
	 */
	public final MyPlansTradeHistoryFragment fragment;

	public TradeHistoryViewHolder(final MyPlansTradeHistoryFragment fragment, final View view) {
		super(view);

		this.fragment = fragment;
	}
}
