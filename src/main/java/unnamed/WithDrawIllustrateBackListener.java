/*
 * Click listener that acts like the system back key by calling the activity's onBackPressed; the
 * clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.account.payment.WithDrawIllustrateActivity;

public final class WithDrawIllustrateBackListener implements View.OnClickListener {
    private WithDrawIllustrateActivity activity;

    public WithDrawIllustrateBackListener(WithDrawIllustrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
