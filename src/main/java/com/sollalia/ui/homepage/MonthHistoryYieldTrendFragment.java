/*
 * Draws one area chart from the "data" matrix and the "month" integer in the fragment arguments.
 * Both must be set before the fragment starts.
 */
package com.sollalia.ui.homepage;

import android.os.Bundle;

import com.sollalia.R;
import com.sollalia.base.BaseFragment;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.AreaChartView;

public class MonthHistoryYieldTrendFragment extends BaseFragment {
	@Res(R.id.area_chart_view)
	public AreaChartView areaChartView;

	@Override
	protected final int getContentLayoutResId() {
		return R.layout.fragment_month_history_yield_trend;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		double[][] values = (double[][])getArguments().getSerializable("data");
		int color = getArguments().getInt("month");
		// The "month" argument is passed to the chart as its colour value. The invalidate that
		// follows forces a redraw with the new data.
		areaChartView.setValue(values, color);
		areaChartView.invalidate();
	}
}
