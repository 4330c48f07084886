/*
 * View holder for one transaction-history row; the static bind fills its type, amount and date
 * text from a transaction item and uses the fragment for string resources. Clicks on the row are
 * routed to this holder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.api_v3.content.HistoryTransactionsContent.TransactionsItem;
import com.sollalia.ui.account.transactionhistory.TransactionHistoryPagerFragment;

public final class TransactionItemViewHolder extends AutomaticViewHolder implements
		View.OnClickListener {
	/**
	 * Each annotated field names the id of the view it stands for in the row layout.
	 */
	@Res(R.id.tv_trade_type)
	private TextView tv_trade_type;
	@Res(R.id.tv_trade_amount)
	private TextView tv_trade_amount;
	@Res(R.id.tv_trade_state)
	private TextView tv_trade_state;
	@Res(R.id.tv_trade_date)
	private TextView tv_trade_date;
	private TransactionHistoryPagerFragment fragment;

	public static void bind(TransactionItemViewHolder holder, TransactionsItem item) {
		String type = item.getProductName();
		String amount = FormatUtil.formatAmount(item.getAmount());
		// Buys and withdrawals get a minus sign, top-ups and sells a plus, and buys and sells put
		// a prefix before the product name. Other types keep the plain product name and the
		// unsigned amount. Only the sell type is matched case-insensitively.
		if ("T_buy_product".equals(item.getTransType())) {
			type = "申购" + item.getProductName();
			amount = "-" + amount;
		} else if ("T_investor_add_fund".equals(item.getTransType())) {
			type = holder.fragment.getResources().getString(R.string.capitalrecharge);
			amount = "+" + amount;
		} else if ("T_investor_withdraw".equals(item.getTransType())) {
			type = holder.fragment.getResources().getString(R.string.capitalwithdrawals);
			amount = "-" + amount;
		} else if ("T_sell_product".equalsIgnoreCase(item.getTransType())) {
			type = "赎回" + item.getProductName();
			amount = "+" + amount;
		}
		holder.tv_trade_type.setText(type);
		holder.tv_trade_amount.setText(amount);
		// Slashes in the completion date become dashes; a missing date shows "--".
		holder.tv_trade_date.setText(item.getCompletionDate() != null ? item.getCompletionDate().replace('/', '-') : "--");
	}

	public TransactionItemViewHolder(TransactionHistoryPagerFragment fragment, View itemView) {
		super(itemView);
		this.fragment = fragment;
		itemView.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {

	}
}
