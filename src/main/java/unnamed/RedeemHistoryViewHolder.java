/*
 * Row holder for redeem history. bind keeps one record and fills the type, time, status and result
 * texts from its trans type and redeem status. An empty trans type marks a redemption and
 * "T_buy_product" a purchase. A click opens TransDetailRedeemActivity only for redemption rows.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.api_v3.content.RedeemContent;
import com.sollalia.ui.myplans.RedeemHistoryListFragment;
import com.sollalia.ui.myplans.TransDetailRedeemActivity;

public final class RedeemHistoryViewHolder extends AutomaticViewHolder implements View.OnClickListener {
	@Res(R.id.tv_trans_type)
	private TextView tvTransType;

	@Res(R.id.tv_trans_time)
	private TextView tvTransDate;

	@Res(R.id.tv_trans_status)
	private TextView tvTransStatus;

	@Res(R.id.tv_trans_result)
	private TextView tvTransResult;

	private RedeemContent redeem;

	// 所属的列表页
	private RedeemHistoryListFragment fragment;

	public final void bind(final RedeemContent redeem) {
		bind(this, redeem);
	}

	public static void bind(final RedeemHistoryViewHolder holder, final RedeemContent redeem) {
		holder.redeem = redeem;

		// 交易类型
		if (TextUtils.isEmpty(redeem.getTransType())) {
			// An empty type labels the row "赎回", and "T_buy_product" labels it "申购".
			holder.tvTransType.setText("赎回");
		}
		else if ("T_buy_product".equals(redeem.getTransType())) {
			holder.tvTransType.setText("申购");
		}

		// 交易时间
		holder.tvTransDate.setText(FormatUtil.formatDateTimeSeconds(redeem.getRequestDate()));

		// Status description
		if ("CREATED".equalsIgnoreCase(redeem.getRedeemStatus())) {
			// 确认中

			holder.tvTransStatus.setText("结算中");
			holder.tvTransResult.setText("待确认");
		}
		else if ("PENDING_PAYMENT".equalsIgnoreCase(redeem.getRedeemStatus())) {
			// 已确认等待付款

			holder.tvTransStatus.setText("处理中");
			// Status is matched ignoring case. Once payment is pending, the result shows the
			// payment amount with "+" in front.
			holder.tvTransResult.setText("+" + FormatUtil.formatAmount(redeem.getPaymentAmount()));
		}
		else if ("COMPLETED".equalsIgnoreCase(redeem.getRedeemStatus())) {
			// 交易完成

			// 打款金额
			if (TextUtils.isEmpty(redeem.getTransType())) {
				// A completed redemption shows the payment amount with "+", and a completed
				// purchase shows the purchase amount with "-". Either way the status becomes the
				// success text.
				holder.tvTransResult.setText("+" + FormatUtil.formatAmount(redeem.getPaymentAmount()));
			}
			else if ("T_buy_product".equals(redeem.getTransType())) {
				holder.tvTransResult.setText("-" + FormatUtil.formatAmount(redeem.getAmount()));
			}
			// 成功
			holder.tvTransStatus.setText("成功");
		}
	}

	/**
	 * Registers the holder as the row's click listener, so onClick uses whichever record was bound
	 * most recently.
	 */
	public RedeemHistoryViewHolder(final RedeemHistoryListFragment fragment, final View view) {
		super(view);
		// 初始化固有变量
		this.fragment = fragment;

		// 注册点击事件
		view.setOnClickListener(this);
	}

	@Override
	public final void onClick(final View view) {
		// Purchase rows, whose trans type is not empty, ignore clicks. The detail page receives
		// the record and the fragment's product details.
		if (TextUtils.isEmpty(redeem.getTransType())) {
			// 点击 跳转 交易详情页
			final Intent intent = new Intent(RedeemHistoryListFragment.getHostActivity(fragment), TransDetailRedeemActivity.class);
			intent.putExtra("redeem_result", redeem);
			intent.putExtra("product_details", RedeemHistoryListFragment.getProductDetail(fragment));

			fragment.startActivity(intent);
		}
	}
}
