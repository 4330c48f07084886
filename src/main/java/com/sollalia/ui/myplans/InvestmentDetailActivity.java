/*
 * Summary screen of the user's investments. initContent sets the title, places an
 * InvestListFragment in its container under a fixed tag, shows loading and sends an AssetsRequest
 * handled by InvestmentDetailCallback. The static getters expose the four figure views to code
 * outside the class.
 */
package com.sollalia.ui.myplans;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;

import unnamed.AssetsRequest;
import unnamed.InvestmentDetailCallback;

public class InvestmentDetailActivity extends BaseFragmentActivity {
    private static final String TAG = InvestmentDetailActivity.class.getSimpleName();

    @Res(R.id.hold_total_value)
    private TextView tvHoldTotalValue;
    @Res(R.id.cur_total_profits)
    private TextView tvCurTotalProfit;
    @Res(R.id.cur_principal)
    private TextView tvCurPrincipal;
    @Res(R.id.total_profits)
    private TextView tvTotalProfit;

    @Override
    protected final int getLayoutResId() {
        return 2130903050;
    }

    @Override
    protected final void initContent(Bundle state) {
        setTitle(2131493059);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Looking up by tag first lets a fragment the system already restored be reused instead of
        // added twice.
        Fragment fragment = findFragment(TAG);
        if(fragment == null) {
            fragment = new InvestListFragment();
        }

        // A fragment not yet added goes into the container; one already added is only shown.
        if(!fragment.isAdded()) {
            transaction.add(2131361874, fragment, TAG);
        }else {
            transaction.show(fragment);
        }
        transaction.commit();

        // This request is separate from the list fragment's own page loads, which it issues
        // itself.
        showLoading(true);
        sendRequest(new AssetsRequest(), new InvestmentDetailCallback(this));
    }

    public static TextView getHoldTotalValueView(InvestmentDetailActivity activity) {
        return activity.tvHoldTotalValue;
    }

    public static TextView getCurTotalProfitView(InvestmentDetailActivity activity) {
        return activity.tvCurTotalProfit;
    }

    public static TextView getTotalProfitView(InvestmentDetailActivity activity) {
        return activity.tvTotalProfit;
    }

    public static TextView getCurPrincipalView(InvestmentDetailActivity activity) {
        return activity.tvCurPrincipal;
    }
}
