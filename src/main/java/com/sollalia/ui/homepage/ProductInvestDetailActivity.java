/*
 * Hosts ProductInvestDetailFragment in the content container. It copies the "investmentDetail"
 * list and "modifyDate" from the intent into the fragment's arguments. It reuses a fragment found
 * by its tag, so a recreated activity does not add a duplicate. The add runs only when the
 * fragment is not yet attached; show and commit run either way.
 */
package com.sollalia.ui.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.net.api_v3.content.ProductDetailCMSContent;

import java.io.Serializable;
import java.util.List;

import android.support.v4.app.FragmentTransaction;

public class ProductInvestDetailActivity extends BaseFragmentActivity {
	private String tag = ProductInvestDetailActivity.class.getSimpleName();

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_product_invest_detail;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		setTitle(R.string.invest_detail);
		Fragment productInvestDetailFragment = findFragment(tag);
		if(productInvestDetailFragment == null) {
			productInvestDetailFragment = new ProductInvestDetailFragment();
			// The intent extras are read only when a new fragment is created; a reused fragment
			// keeps its earlier arguments.
			List<ProductDetailCMSContent.InvestmentDetailBean> investmentDetailList = (List<ProductDetailCMSContent.InvestmentDetailBean>) getIntent()
					.getSerializableExtra("investmentDetail");
			String modifyDate = getIntent().getStringExtra("modifyDate");
			Bundle bundle = new Bundle();
			bundle.putSerializable("investmentDetail", (Serializable) investmentDetailList);
			// The date is stored with putSerializable. The fragment's getString can still read it
			// because the stored value is a String.
			bundle.putSerializable("modifyDate", modifyDate);
			productInvestDetailFragment.setArguments(bundle);
		}
		productInvestDetailFragment.setRetainInstance(false);
		FragmentTransaction transactionWrapper = getSupportFragmentManager().beginTransaction();
		if (!productInvestDetailFragment.isAdded()) {
			transactionWrapper.add(R.id.content, productInvestDetailFragment, tag);
		}
		transactionWrapper.show(productInvestDetailFragment).commit();
	}
}
