/*
 * Lists investment detail entries in a list fragment, using data already in the arguments instead
 * of loading it. loadData passes the whole list to onDataLoaded as a single page and shows the
 * first ten characters of the modify date. bindItem fills each row through a view holder cached on
 * the row view. Pull-to-refresh and load-more are turned off, since the data cannot change.
 */
package com.sollalia.ui.homepage;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseListFragment;
import com.sollalia.common.widget.XListView;
import com.sollalia.net.api_v3.content.ProductDetailCMSContent;

import java.util.List;

import unnamed.ProductInvestDetailViewHolder;
import unnamed.ItemBinder;
import unnamed.FormatUtil;

public class ProductInvestDetailFragment extends BaseListFragment implements ItemBinder {

	public ProductInvestDetailFragment() {
		super(false, R.layout.list_item_invest_detail, "api/products/11/invest-list");
	}

	@Override
	protected final int getContentLayoutResId() {
		return R.layout.fragment_product_invest_detail;
	}

	@Override
	protected final int getTitleResId() {
		return R.string.invest_detail;
	}

	@Override
	protected final void loadData(int nextPage, int tag, long sinceId) {
		// The arguments must hold this list: a null list fails at size(), while an empty list is
		// reported as zero items.
		List<ProductDetailCMSContent.InvestmentDetailBean> investmentDetailList = (List<ProductDetailCMSContent.InvestmentDetailBean>) getArguments().getSerializable("investmentDetail");
		// The list size is given as the count, and the last argument is false, so the whole list
		// arrives in this one call.
		onDataLoaded(investmentDetailList.size(), investmentDetailList, nextPage, sinceId, false);
		String modifyDate = getArguments().getString("modifyDate");
		// Shows only the first ten characters of the date, so a non-empty value must be at least
		// that long.
		if (!TextUtils.isEmpty(modifyDate)) {
			((TextView) findViewById(R.id.tv_period)).setText(modifyDate.substring(0, 10));
		}
	}

	@Override
	protected final void onListViewReady(ListView listView) {
		super.onListViewReady(listView);
		listView.setDivider(new ColorDrawable(getResources().getColor(
				R.color.color_app_g6)));
		// Sets a one-pixel divider in the app colour over the divider-coloured background.
		listView.setDividerHeight(1);
		listView.setBackgroundResource(R.color.divider);
		((XListView) listView).setPullRefreshEnable(false);
		((XListView) listView).setPullLoadEnable(false);
	}

	@Override
	public final void bindItem(Context context, View view, Object item, int position) {
		ProductDetailCMSContent.InvestmentDetailBean investmentDetailBean = (ProductDetailCMSContent.InvestmentDetailBean)item;
		ProductInvestDetailViewHolder holder = (ProductInvestDetailViewHolder) view.getTag();
		// A recycled row keeps its holder in its tag, so its child views are looked up only once.
		if(holder == null) {
			holder = new ProductInvestDetailViewHolder(this, view);
			view.setTag(holder);
		}
		holder.tvName.setText(investmentDetailBean.getAssetName());
		// The note line joins the underlying asset and the strategy with two spaces between them.
		holder.tvNote.setText(investmentDetailBean.getUnderlyingAsset() + "  " + investmentDetailBean.getStrategy());
		holder.tvType.setText(investmentDetailBean.getRasingWay());
		holder.tvCapital.setText("" + FormatUtil.formatAmount(investmentDetailBean.getAmount()));
	}
}
