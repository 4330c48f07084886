/*
 * Sets up the transaction history screen from a layout resource and a title string, with no other
 * logic of its own.
 */
package com.sollalia.ui.account.transactionhistory;

import android.os.Bundle;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;

public class TransactionHistoryActivity extends BaseFragmentActivity {

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setTitle(R.string.title_transaction_history);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_transaction_history;
	}
}
