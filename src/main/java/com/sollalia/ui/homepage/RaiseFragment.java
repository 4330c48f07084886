/*
 * Reads a serializable list of fundraising-method beans and a date string from the fragment
 * arguments and hands the list to an ItemAdapter, which calls back into bindItem for each row.
 * When there are at most five entries, it also turns their proportions into fractions for the ring
 * chart, with a caption and colours. bindItem reuses a RaiseViewHolder kept in each row's tag, and
 * that holder reaches resources through getAppResources.
 */
package com.sollalia.ui.homepage;

import android.content.Context;
import android.content.res.Resources;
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

import unnamed.MoneyFormatter;
import unnamed.ItemAdapter;
import unnamed.ItemBinder;
import unnamed.RaiseViewHolder;

/**
 * Lists fundraising methods with their shares and draws them as a ring chart. Rows are bound by
 * bindItem through ItemAdapter.
 */
public class RaiseFragment extends BaseFragment implements
		ItemBinder {

	@Res(R.id.lv_assets_conf)
	private ListView lvAssetsConfig;

	@Res(R.id.annular)
	private AnnularChartView annularChartView;

	@Res(R.id.recruit_date)
	private TextView tvDate;

	@Override
	protected final int getContentLayoutResId() {
		return R.layout.layout_product_raise;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {

		// The "data" and "date" argument keys are the contract with whoever creates this fragment.
		List<ProductDetailCMSContent.RasingWaysBean> list = (List<ProductDetailCMSContent.RasingWaysBean>) getArguments().getSerializable("data");
		String date = getArguments().getString("date");
		ItemAdapter<ProductDetailCMSContent.RasingWaysBean> adapter = new ItemAdapter<ProductDetailCMSContent.RasingWaysBean>(context, list, this, R.layout.item_rasing_way);
		lvAssetsConfig.setAdapter(adapter);
		// With six or more entries the date, chart values and colours are left unset, so only the
		// list is filled.
		if (list.size() <= 5) {
			tvDate.setText(date);
			double[] percentages = new double[list.size()];
			for (int i = 0; i < list.size(); i++) {
				// Proportions arrive as whole percentages and become fractions, e.g. 25 becomes
				// 0.25.
				percentages[i] = list.get(i).getProportion() / 100.0;
			}
			annularChartView.setArrPer(percentages);
			annularChartView.setTxt(new String[]{"募集方式占比"});
			int[] colors = new int[list.size()];
			// Fewer than five entries take the first n chart colours, so the colour array is as
			// long as the value array; exactly five passes the shared array as it is.
			if ((list.size()) < 5) {
				for (int i = 0; i < list.size(); i++) {
					colors[i] = ConfigProportionFragment.chartColors[i];
				}
				annularChartView.setColor(colors);
			} else {
				annularChartView.setColor(ConfigProportionFragment.chartColors);
			}
			annularChartView.invalidate();
		}
	}

	@Override
	public final void bindItem(Context context, View view, Object obj, final int position) {

		ProductDetailCMSContent.RasingWaysBean item = (ProductDetailCMSContent.RasingWaysBean) obj;
		RaiseViewHolder holder = (RaiseViewHolder) view.getTag();
		if (holder == null) {
			// The holder is created once per row view and cached in its tag, so recycled views
			// skip the view lookups.
			holder = new RaiseViewHolder(this, view);
			view.setTag(holder);
		}
		holder.tvAssetsType.setText(item.getName());

		Drawable drawable;

		// Positions 0 to 4 each get their own square icon; any later position falls back to the
		// first one.
		switch (position) {
			case 0:
				drawable = holder.fragment.getAppResources().getDrawable(R.mipmap.ic_square1);
				break;
			case 1:
				drawable = holder.fragment.getAppResources().getDrawable(R.mipmap.ic_square2);
				break;
			case 2:
				drawable = holder.fragment.getAppResources().getDrawable(R.mipmap.ic_square3);
				break;
			case 3:
				drawable = holder.fragment.getAppResources().getDrawable(R.mipmap.ic_square4);
				break;
			case 4:
				drawable = holder.fragment.getAppResources().getDrawable(R.mipmap.ic_square5);
				break;
			default:
				drawable = holder.fragment.getAppResources().getDrawable(R.mipmap.ic_square1);
				break;
		}

		// setCompoundDrawables draws with the drawable's current bounds, so they are set to its
		// minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		holder.tvAssetsType.setCompoundDrawablePadding(10);
		holder.tvAssetsType.setCompoundDrawables(drawable, null, null, null);
		// Uses the same percentage-to-fraction step as the chart, e.g. 25 gives 0.25 before
		// formatting.
		holder.tvAssetAccounting.setText(MoneyFormatter.formatPercent(item.getProportion() / 100D));
	}

	/**
	 * Exposes the fragment's resources to the row holder, which reaches them through
	 * holder.fragment.
	 */
	public final Resources getAppResources() {
		return getResources();
	}
}
