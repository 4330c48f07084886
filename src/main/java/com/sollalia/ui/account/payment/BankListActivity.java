/*
 * Shows the supported-bank list screen under a choose-bank title, with a single bank list fragment
 * in the content container. initContent reuses the fragment registered under the class-name tag,
 * otherwise builds one with empty arguments. It adds the fragment only when it is not yet added,
 * then shows it.
 */
package com.sollalia.ui.account.payment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;

import android.support.v4.app.FragmentTransaction;

public class BankListActivity extends BaseFragmentActivity {
	private String tag = BankListActivity.class.getSimpleName();

	@Override
	protected final int getLayoutResId() {
		return R.layout.content_container;
	}

	@Override
	protected final void initContent(Bundle bundle) {
		this.setTitle(R.string.label_chose_bank);
		Fragment fragment = this.findFragment(this.tag);
		if (fragment == null) {
			Bundle args = new Bundle();
			fragment = new BankListFragment();
			fragment.setArguments(args);
		}

		fragment.setRetainInstance(false);
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		if (!fragment.isAdded()) {
			transaction.add(R.id.content_container, fragment, this.tag);
		}

		// commitAllowingStateLoss lets the transaction run even after the activity state is saved,
		// at the risk of the change being lost on recreation.
		transaction.show(fragment).commitAllowingStateLoss();
	}
}
