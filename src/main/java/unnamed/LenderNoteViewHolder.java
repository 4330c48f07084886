/*
 * Row holder for upcoming repayments. bind keeps one note and fills the inherited text views from
 * it, and a click on the row opens MyPlansDetailsActivity for the kept note. The fragment supplies
 * the context and the string resources.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sollalia.R;
import com.sollalia.net.api.content.GetLenderNotesContentItems;
import com.sollalia.ui.myplans.MyPlansDetailsActivity;
import com.sollalia.ui.myplans.MyPlansRepaymentFragment;

/** 即将回款 们 */
public final class LenderNoteViewHolder extends ItemViewHolder implements View.OnClickListener {
	public LenderNoteViewHolder(final MyPlansRepaymentFragment fragment, final View itemView) {
		super(itemView);

		// 初始化固有变量
		this.fragment = fragment;

		// 注册监听器
		itemView.setOnClickListener(this);
	}

	/**
	 * Must run before any click, because onClick reads the note stored here.
	 */
	public final void bind(final GetLenderNotesContentItems item) {
		this.item = item;

		// The name line joins the note name with a loan label built from the loan id and the
		// formatted rate with "%" appended.
		this.txtName.setText(item.getName() + " " + AppUtils.buildLoanLabel(fragment.getActivity(), item.getLoanId(),
				FormatUtil.formatRate(item.getIntRate()) + "%"));
		this.txtStatus1.setText(fragment.getString(R.string.notes_txtEarnings, FormatUtil.formatAmountWithUnit(item.getInterestEarned())));
		this.txtDescription.setText(fragment.getString(R.string.notes_txtDescription, FormatUtil.formatIsoDate(item.getInvestmentDate()),
				FormatUtil.formatAmountWithUnit(item.getCommittedAmount())));

		// 如果是债权转让的标的，多显示一个文字提示
		if (item.getTradeId() > 0) {
			this.txtStatus2.setText(R.string.tv_note_assignment);
			// A recycled row may have hidden it for an ordinary note.
			this.txtStatus2.setVisibility(View.VISIBLE);
		}
		else {
			// Hidden for notes with a trade id of 0 or less, so a recycled row does not keep the
			// transfer label from an earlier note.
			this.txtStatus2.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(fragment.getActivity(), MyPlansDetailsActivity.class);

		// The extras come from the last bound note: loan id, order id and name.
		intent.putExtra("loanId", item.getLoanId());
		intent.putExtra("orderId", item.getOrderId());
		intent.putExtra("planTitle", item.getName());

		fragment.getActivity().startActivity(intent);
	}

	private MyPlansRepaymentFragment fragment;

	private GetLenderNotesContentItems item;
}
