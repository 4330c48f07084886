/*
 * Prefills the real-name authentication form from a candidate account returned by the server:
 * holder name, ID number, bank card number and phone go into their edit fields, the submit state
 * is refreshed, and a non-empty card number triggers a bank-info lookup. The loading indicator is
 * hidden first, so it clears even when the response or its content is null and nothing is filled.
 */
package unnamed;

import android.text.TextUtils;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.CandidateAccountContent;
import com.sollalia.ui.homepage.RealNameAuthenticationActivity;

public final class CandidateAccountCallback implements ApiCallback<CandidateAccountContent> {

    private RealNameAuthenticationActivity activity;

    public CandidateAccountCallback(RealNameAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final APIResponse<CandidateAccountContent> response) {
        activity.hideLoading(false);
        if (response != null && response.content != null) {
            CandidateAccountContent candidateAccountContent = response.content;
            RealNameAuthenticationActivity.getEdtRealName(activity).setText(candidateAccountContent.getExtHolderFname());
            RealNameAuthenticationActivity.getEdtIdNumber(activity).setText(candidateAccountContent.getSsn());
            RealNameAuthenticationActivity.getEdtBankCardNumber(activity).setText(candidateAccountContent.getAccNum());
            RealNameAuthenticationActivity.getEdtPhotoNumber(activity).setText(candidateAccountContent.getPhone());
            RealNameAuthenticationActivity.refreshSubmitState(activity);
            // An empty or null card number skips the bank-info lookup.
            if(!TextUtils.isEmpty(candidateAccountContent.getAccNum())) {
                RealNameAuthenticationActivity.queryBankInfo(activity, candidateAccountContent.getAccNum());
            }

        }
    }
}
