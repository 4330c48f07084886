/*
 * Shows a list of investment strategies taken from the fragment arguments "data" and "date". When
 * there are at most five entries, it also draws a ring chart of their proportions. bindItem fills
 * each list row through a view holder cached in the row's tag, and gives rows 0–4 distinct
 * coloured dots.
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

import unnamed.FormatUtil;
import unnamed.ItemAdapter;
import unnamed.ItemBinder;
import unnamed.StrategyViewHolder;

public class StrategyFragment extends BaseFragment implements ItemBinder {

    @Res(R.id.lv_assets_config)private ListView lvAssetsConfig;
    @Res(R.id.tv_date)private TextView tvDate;
    @Res(R.id.annularChartView)private AnnularChartView annularChartView;

	@Override
	protected final int getContentLayoutResId() {
		return R.layout.fragment_strategy;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected final void initContent(Bundle savedInstanceState) {
		List<ProductDetailCMSContent.InvestmentStrategiesBean> list = (List<ProductDetailCMSContent.InvestmentStrategiesBean>) getArguments().getSerializable("data");
		String date = getArguments().getString("date");
		ItemAdapter adapter = new ItemAdapter(activity, list, this, R.layout.strategy_list_item);
		lvAssetsConfig.setAdapter(adapter);
		// 不超过5种策略才显示环形图
		if(list.size()<= 5){
			tvDate.setText(date);
			double[] prices = new double[list.size()];
			for (int i = 0; i < list.size(); i++) {
				// Proportions are percentages; e.g. 25 becomes 0.25 for the chart.
				prices[i] = list.get(i).getProportion() / 100.0;
			}
			annularChartView.setArrPer(prices);
			annularChartView.setTxt(new String[] { "策略占比" });
			int[] colors = new int[list.size()];
			// With fewer than five entries, the first n shared chart colours are copied so both
			// arrays have the same length. With exactly five, the whole shared array is passed,
			// which assumes it holds five colours.
			if (list.size() < 5) {
				// 赋值
				for (int i = 0; i < list.size(); i++) {
					colors[i] = ConfigProportionFragment.chartColors[i];
				}
				annularChartView.setColor(colors);
			} else {
				annularChartView.setColor(ConfigProportionFragment.chartColors);
			}
			// Forces the chart to redraw with the new data and colours.
			annularChartView.invalidate();
		}
		
	}
	
	@Override
	public final void bindItem(Context context, View convertView, Object object, int position) {
		ProductDetailCMSContent.InvestmentStrategiesBean item = (ProductDetailCMSContent.InvestmentStrategiesBean) object;
		// A recycled row already carries its holder in the tag, so one is built only for a new
		// view.
		StrategyViewHolder vh = (StrategyViewHolder) convertView.getTag();
		if (vh == null) {
			vh = new StrategyViewHolder(this, convertView);
			convertView.setTag(vh);
		}
		vh.tvAssetsType.setText(item.getName());


		Drawable drawable;
		// Positions 5 and above fall back to the stock dot, so such rows repeat the colour of row
		// 0.
		switch (position) {
			case 0:
				drawable = vh.fragment.getResources().getDrawable(R.drawable.shape_stock_point);
				break;
			case 1:
				drawable = vh.fragment.getResources().getDrawable(R.drawable.shape_bond_point);
				break;
			case 2:
				drawable = vh.fragment.getResources().getDrawable(R.drawable.shape_gold_point);
				break;
			case 3:
				drawable = vh.fragment.getResources().getDrawable(R.drawable.shape_bank_point);
				break;
			case 4:
				drawable = vh.fragment.getResources().getDrawable(R.drawable.shape_abs_point);
				break;
			default:
				drawable = vh.fragment.getResources().getDrawable(R.drawable.shape_stock_point);
				break;
		}
		// setCompoundDrawables uses the drawable's own bounds, so they must be set here or the dot
		// would have no size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		vh.tvAssetsType.setCompoundDrawablePadding(10);
		vh.tvAssetsType.setCompoundDrawables(drawable, null, null, null);
		// e.g. a proportion of 12.5 is passed as 0.125 to formatPercent.
		vh.tvAssetAccounting.setText(FormatUtil.formatPercent(item.getProportion() / 100.0));
	}
}
