/*
 * Click handler that only dismisses the dialog held by the plan details activity, without going on
 * to the invest page.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.homepage.PlanDetailsActivity;

public final class PlanDetailsDismissListener implements View.OnClickListener {

    private PlanDetailsActivity activity;

    public PlanDetailsDismissListener(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlanDetailsActivity.getDialog(activity).dismiss();
    }

}
