/*
 * Shows one tab of asset shares: it reads a list of underlying assets and a date from its
 * arguments under "data" and "date". It lists the assets through an ItemAdapter that calls back
 * into bindItem for each row, and passes the same shares, in the same order, to an annular chart
 * coloured from ConfigProportionFragment.chartColors. Proportions arrive as percentages and are
 * divided by 100 both for the chart and for the row labels.
 */
package com.sollalia.ui.homepage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragment;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.AnnularChartView;
import com.sollalia.net.api_v3.content.ProductDetailCMSContent;

import java.util.List;

import unnamed.AssetConfigViewHolder;
import unnamed.ItemAdapter;
import unnamed.ItemBinder;
import unnamed.MoneyFormatter;

public class AssetConfigFragment extends BaseFragment implements ItemBinder {
	@Res(R.id.lv_assets_config)
	private ListView lvAssetsConfig;
	@Res(R.id.tv_date)
	private TextView tvDate;
	@Res(R.id.annularChartView)
	private AnnularChartView annularChartView;

	@Override
	protected int getContentLayoutResId() {
		return R.layout.constrast_fragment;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		List<ProductDetailCMSContent.UnderlyingAssetsBean> data = (List<ProductDetailCMSContent.UnderlyingAssetsBean>) getArguments()
				.getSerializable("data");
		String modifyDate = getArguments().getString("date");
		// Only lists of at most five entries are shown, the same count as the icons in bindItem
		// and the chart colours; a longer list leaves the list, the date and the chart untouched.
		if(data.size()<=5){
			ItemAdapter<ProductDetailCMSContent.UnderlyingAssetsBean> adapter = new ItemAdapter<ProductDetailCMSContent.UnderlyingAssetsBean>(getActivity(), data, this, R.layout.list_item_assets_config_product_detail);
			lvAssetsConfig.setAdapter(adapter);
			tvDate.setText(modifyDate);
			double[] yield = new double[data.size()];
			for (int i = 0; i < data.size(); i++) {
				// Percent to fraction, e.g. a proportion of 35 becomes 0.35.
				yield[i] = (data.get(i).getProportion() / 100.0);
			}
			annularChartView.setArrPer(yield);
			annularChartView.setTxt(new String[]{"资产占比"});
			annularChartView.setColor(ConfigProportionFragment.chartColors);
			// Redraws the chart so it uses the shares and colours just set.
			annularChartView.invalidate();
		}
	}

	@Override
	public void bindItem(Context context, View contentView, Object model, int position) {
		ProductDetailCMSContent.UnderlyingAssetsBean itemData = (ProductDetailCMSContent.UnderlyingAssetsBean) model;
		// The view holder is cached in the row view's tag, so a recycled row reuses it instead of
		// looking up its views again.
		AssetConfigViewHolder viewHolder = (AssetConfigViewHolder) contentView.getTag();
		if (viewHolder == null) {
			viewHolder = new AssetConfigViewHolder(this, contentView);
			contentView.setTag(viewHolder);
		}
		viewHolder.tvAssetsType.setText(itemData.getName());
		Drawable drawable;
		// Rows 0 to 4 get their own icon; any later row falls back to the first icon.
		switch (position) {
			case 0:
				drawable = viewHolder.fragment.getResources().getDrawable(R.drawable.icon_effect1_chart);
				break;
			case 1:
				drawable = viewHolder.fragment.getResources().getDrawable(R.drawable.icon_effect2_chart);
				break;
			case 2:
				drawable = viewHolder.fragment.getResources().getDrawable(R.drawable.icon_effect3_chart);
				break;
			case 3:
				drawable = viewHolder.fragment.getResources().getDrawable(R.drawable.icon_effect4_chart);
				break;
			case 4:
				drawable = viewHolder.fragment.getResources().getDrawable(R.drawable.icon_effect5_chart);
				break;
			default:
				drawable = viewHolder.fragment.getResources().getDrawable(R.drawable.icon_effect1_chart);
				break;
		}
		// setCompoundDrawables uses the drawable's bounds as they are, so they are set here to its
		// minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		viewHolder.tvAssetsType.setCompoundDrawablePadding(10);
		viewHolder.tvAssetsType.setCompoundDrawables(drawable, null, null, null);
		viewHolder.tvAssetAccounting.setText(MoneyFormatter.formatPercent(itemData.getProportion() / 100.0));

	}
}
