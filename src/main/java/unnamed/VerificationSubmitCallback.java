/*
 * Bound to one PasswordVerificationActivity, whose static accessors supply the next-step button
 * and the success step.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.account.forgetpassword.PasswordVerificationActivity;

public final class VerificationSubmitCallback implements ApiCallback<JSONDeserializable> {
    private PasswordVerificationActivity activity;

    public VerificationSubmitCallback(PasswordVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(APIResponse<JSONDeserializable> response) {
        // The next-step button and the loading view are restored on every reply. Only a success
        // goes on to showSuccessAndDelay.
        PasswordVerificationActivity.getNextStep(this.activity).setEnabled(true);
        this.activity.hideLoading(true);
        // A failure leaves the screen as it is, with the button enabled again, so the user can
        // resubmit.
        if (response.isSuccess()) {
            PasswordVerificationActivity.showSuccessAndDelay(this.activity);
        }
    }
}
