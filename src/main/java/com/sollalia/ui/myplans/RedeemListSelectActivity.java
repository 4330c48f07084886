/*
 * Hosts the list of redeemable holdings. The cancel text closes the screen, and initContent
 * attaches a single RedeemListSelectFragment under TAG, passing it the "product_details" extra as
 * an argument.
 */
package com.sollalia.ui.myplans;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.api_v3.content.ProductDetailContent;

import android.support.v4.app.FragmentTransaction;

public class RedeemListSelectActivity extends BaseFragmentActivity implements View.OnClickListener {
    private static final String TAG = RedeemListSelectActivity.class.getSimpleName();
    private ProductDetailContent productDetail;
    @Res(R.id.cancel_tv)
    private TextView tvCancel;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_redeem_select;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        productDetail = (ProductDetailContent) getIntent().getSerializableExtra("product_details");

        tvCancel.setOnClickListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Looking the fragment up by TAG first means one the manager already holds, for example
        // after the activity is recreated, is reused instead of being added a second time; it
        // keeps its original arguments.
        Fragment fragment = findFragment(TAG);
        if (fragment == null) {
            fragment = new RedeemListSelectFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("product_details", productDetail);
            fragment.setArguments(bundle);
        }
        // A new fragment is added into the container, while one that is already added is only
        // shown.
        if (!fragment.isAdded()) {
            transaction.add(R.id.container, fragment, TAG);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
        }
    }


}
