/*
 * Shows the result of a withdrawal. initContent titles the page and hides the action-bar menu. It
 * fills the amount from the "withdraw_amount" intent extra and the two dates from
 * DateTimeHelper.getWeekInfo(1). goMainPage takes a View, so it can serve as a click handler, and
 * returns to the main screen.
 */
package com.sollalia.ui.account.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;

import java.util.Map;

import unnamed.AppUtils;
import unnamed.DateTimeHelper;

public class WithdrawSuccessActivity extends BaseFragmentActivity {
	
	@Res(R.id.tv_current_date)
	private TextView tv_current_date;
	
	@Res(R.id.tv_to_account_date)
	private TextView tv_to_account_date;
	
	@Res(R.id.tv_withdraw_amount)
	private TextView tv_withdraw_amount;

	@Override
	protected final int getLayoutResId() {
		return R.layout.rl_withdrawal_success;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		setTitle(R.string.withdraw_success);
		View customView = getActionBar().getCustomView();
		customView.findViewById(R.id.ll_action_menu).setVisibility(View.GONE);

		String withdrawAmount;
		Intent intent = getIntent();
		// The extra is read only when the intent is non-null, so a missing intent and a missing
		// extra both fall through to the fallback text.
		if (intent != null && (withdrawAmount = intent.getStringExtra("withdraw_amount")) != null) {
			tv_withdraw_amount.setText(getString(R.string.normal_sloar_number, withdrawAmount));
		} else {
			tv_withdraw_amount.setText(getResources().getString(R.string.app_package));
		}
		
		// The keys read below must match the map that getWeekInfo returns; for a missing key, get
		// yields null and the view gets no text.
		Map<String, String> mapTime = DateTimeHelper.getWeekInfo(1);
		tv_current_date.setText(mapTime.get("currentTime"));
		tv_to_account_date.setText(mapTime.get("afterdaysTimeAndWeek"));
	}
	/**
	 * 返回首页
	 */
	public void goMainPage(View v){
		AppUtils.openMainActivity(this);
	}
}
