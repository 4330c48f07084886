/*
 * Lists banks for quick payment, one row per bank with name, limits, icon and two optional badges.
 * The base list fragment drives loading by calling loadData with a page and a load id. The request
 * callback hands results back through reloadList into onDataLoaded, and bindItem fills each row.
 * The list view is styled once the base class reports it ready.
 */
package com.sollalia.ui.account.payment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.sollalia.R;
import com.sollalia.base.BaseListFragment;
import com.sollalia.net.api_v3.content.FastPayBanksListContent;

import java.util.List;

import unnamed.BankListLoadCallback;
import unnamed.BankViewHolder;
import unnamed.FastPayBanksListRequest;
import unnamed.InstitutionIconUtils;
import unnamed.ItemBinder;

public class BankListFragment extends BaseListFragment implements ItemBinder {
	public BankListFragment() {
		// Hands the base class the row layout used for every item and the request path string.
		super(false, R.layout.bank_item, "dr/coffee/payment/fastPayBanksList");
	}

	/**
	 * Entry point the load callback uses to deliver results; every argument passes unchanged to
	 * onDataLoaded.
	 */
	public static void reloadList(BankListFragment fragment, long loadId, List items,
			int page, long total, boolean hasMore) {
		fragment.onDataLoaded(loadId, items, page, total, hasMore);
	}

	@Override
	public final void bindItem(Context context, View view, Object item, int position) {
		FastPayBanksListContent.Banks bank = (FastPayBanksListContent.Banks) item;
		BankViewHolder holder;
		// Row views are recycled across positions, so the holder is created once and kept in the
		// view tag, and later binds only overwrite its fields.
		if ((holder = (BankViewHolder) view.getTag()) == null) {
			holder = new BankViewHolder(this, view);
			view.setTag(holder);
		}

		holder.bank = bank;
		holder.tvBankName.setText(bank.getBankName());
		// The description joins the per-transaction, daily and monthly maximums with fixed label
		// text; limits of 5000, 20000 and 50000 show in that order.
		holder.tvBankDescription.setText("限额单笔" + bank.getMaxTransactionAmount()
				+ ",单日" + bank.getMaxDailyAmount() + ",单月"
				+ bank.getMaxMonthlyAmount());
		// Visibility 0 is VISIBLE and 8 is GONE; both branches are needed because a recycled row
		// may still carry the previous bank's state.
		if (bank.getRecommend()) {
			holder.tvBankRecommend.setVisibility(0);
		} else {
			holder.tvBankRecommend.setVisibility(8);
		}

		holder.ivBankIcon.setBackgroundResource(InstitutionIconUtils
				.getIconResId(bank.getBankName()));
		// The note appears only for bank names containing a fixed substring and is hidden for
		// every other name.
		if (bank.getBankName().contains("建设")) {
			holder.tvBankNote.setVisibility(0);
		} else {
			holder.tvBankNote.setVisibility(8);
		}

	}

	@Override
	protected final void loadData(int page, int pageSize, long loadId) {
		// The request carries no page or page size, so each load asks for the whole list; only
		// page and loadId travel with the callback.
		FastPayBanksListRequest request = new FastPayBanksListRequest();
		this.request(request, new BankListLoadCallback(this, page, loadId));
	}

	@Override
	protected final int getTitleResId() {
		return R.string.title_support_bank;
	}

	@Override
	protected final void onListViewReady(ListView listView) {
		super.onListViewReady(listView);
		// One-pixel divider in the divider color over the item-select background.
		listView.setDivider(new ColorDrawable(listView.getResources().getColor(R.color.divider_2)));
		listView.setDividerHeight(1);
		listView.setBackgroundResource(R.color.item_select);
	}
}
