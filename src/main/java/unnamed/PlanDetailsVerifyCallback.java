/*
 * Checks that the user has verified account info before a plan details purchase goes on. A null
 * response or content, or an empty ID number or account number, opens real-name authentication for
 * result; otherwise the flow moves on to the risk level check.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.VerifiedAccountContent;
import com.sollalia.ui.homepage.PlanDetailsActivity;
import com.sollalia.ui.homepage.RealNameAuthenticationActivity;

public final class PlanDetailsVerifyCallback implements ApiCallback<VerifiedAccountContent> {

    private PlanDetailsActivity activity;

    public PlanDetailsVerifyCallback(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final APIResponse<VerifiedAccountContent> response) {
        activity.hideLoading(true);
        if (response == null || response.content == null
                || TextUtils.isEmpty(response.content.getSsn())
                || TextUtils.isEmpty(response.content.getAccNum())) {
            //No verified info
            Intent intent = new Intent(activity, RealNameAuthenticationActivity.class);
            // The result returns to the plan details activity's onActivityResult with request code
            // 100.
            activity.startActivityForResult(intent, 100);
        } else {
            PlanDetailsActivity.checkRiskLevel(activity);
        }
    }

}
