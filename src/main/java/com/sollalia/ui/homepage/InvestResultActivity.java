/*
 * Shows the confirmation after a purchase: the product name and amount from the intent extras, the
 * current time, and two dates one and two days ahead. A tap on any view bound to onClick returns
 * to the main activity.
 */
package com.sollalia.ui.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;

import unnamed.AppUtils;
import unnamed.FormatUtil;

public class InvestResultActivity extends BaseFragmentActivity {
	@Res(R.id.tv_date1)
	private TextView tv_date1;
	@Res(R.id.tv_date2)
	private TextView tv_date2;
	@Res(R.id.tv_date3)
	private TextView tv_date3;
	@Res(R.id.tv_invest_info)
    private TextView tvInvestInfo;

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_invest_result;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		setTitle(R.string.buy_succ);

		String name = getIntent().getStringExtra("invest_product_name");
		// A missing amount extra defaults to 0.0, which is then formatted like any other amount.
		double amount = getIntent().getDoubleExtra("invest_product_amount", 0.0d);

		tvInvestInfo.setText(name + FormatUtil.formatAmount(amount) + "元");

		// Shows the formatted current time with its first five characters removed.
		tv_date1.setText(FormatUtil.formatDateTimeSeconds(System.currentTimeMillis()).substring(5));
		tv_date2.setText(FormatUtil.formatDayOffset(1));
		tv_date3.setText(FormatUtil.formatDayOffset(2));
	}

	public void onClick(View view) {
		AppUtils.openMainActivity(this);
	}

}
