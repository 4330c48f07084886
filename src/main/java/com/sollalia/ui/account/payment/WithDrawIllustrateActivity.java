/*
 * Full-screen withdrawal explanation: the window fills the parent both ways, any action bar is
 * hidden, and taps on the close image go to WithDrawIllustrateBackListener.
 */
package com.sollalia.ui.account.payment;

import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;

import unnamed.WithDrawIllustrateBackListener;

public class WithDrawIllustrateActivity extends BaseFragmentActivity {

	@Res(R.id.img_finish)
	private ImageView img_finish;

	@Override
	protected final void initContent(Bundle bundle) {
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		if (getActionBar() != null)
			getActionBar().hide();
		img_finish.setOnClickListener(new WithDrawIllustrateBackListener(this));
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.dialog_withdraw_illustrate;
	}
}
