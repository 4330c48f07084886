/*
 * After a quota update response, hides the loading indicator, opens a fixed in-app address through
 * AppUtils.openUrl and finishes the details activity; the response content is not read.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.myplans.quota.MyPlansQueueDetailsActivity;

public final class QuotaUpdateCallback
        implements ApiCallback<JSONDeserializable> {
    private MyPlansQueueDetailsActivity activity;

    public QuotaUpdateCallback(MyPlansQueueDetailsActivity activity) { this.activity = activity; }

    @Override
    public final void onResponse(APIResponse<JSONDeserializable> r) {
        activity.hideLoading(true);
        String detailsUrl = "dr://lending.example/invest_quota";
        AppUtils.openUrl(activity, detailsUrl);
        // finish() comes after openUrl, so the activity is still running when it serves as the
        // context for opening the address.
        activity.finish();
    }
}
