/*
 * Shows the static purchase-success layout under a fixed subtitle, with no data read from the
 * intent.
 */
package com.sollalia.ui.homepage;

import android.os.Bundle;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;

public class PurchaseSuccessActivity extends BaseFragmentActivity {
	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_purchase_success;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		setSubTitle("购买成功");
	}
}
