/*
 * Shows the static purchase-notice layout; it has no data and no setup logic.
 */
package com.sollalia.ui.homepage;

import android.os.Bundle;

import com.sollalia.R;
import com.sollalia.base.BaseFragment;

public class PurchaseNoticeFragment extends BaseFragment {
	@Override
	protected final int getContentLayoutResId() {
		return R.layout.fragment_purchase_notice;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
	}
}
