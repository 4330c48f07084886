/*
 * Click handler that dismisses the plan details activity's dialog and then opens the invest page,
 * so the purchase goes on after the dialog closes.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.homepage.PlanDetailsActivity;

public final class PlanDetailsRiskDismissListener implements View.OnClickListener {

    private PlanDetailsActivity activity;

    public PlanDetailsRiskDismissListener(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlanDetailsActivity.getDialog(activity).dismiss();
        PlanDetailsActivity.showInvestPage(activity);
    }

}
