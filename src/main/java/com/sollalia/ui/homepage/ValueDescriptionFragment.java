/*
 * Fragment that only shows the fragment_value_description layout; initContent does no setup.
 */
package com.sollalia.ui.homepage;

import android.os.Bundle;

import com.sollalia.R;
import com.sollalia.base.BaseFragment;

public class ValueDescriptionFragment extends BaseFragment {

	@Override
	protected final int getContentLayoutResId() {
		return R.layout.fragment_value_description;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
	}

}
