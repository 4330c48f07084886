/*
 * Handles the new-password submit reply. It re-enables submit and hides loading on any outcome.
 * Only on success does it ask the activity to show the success state.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.account.forgetpassword.PasswordNewActivity;

public final class PasswordNewCallback implements ApiCallback<JSONDeserializable> {
    private PasswordNewActivity activity;

    public PasswordNewCallback(PasswordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(APIResponse<JSONDeserializable> response) {
        // Re-enabled before the success check, so a failed submit can be retried.
        PasswordNewActivity.getSubmit(this.activity).setEnabled(true);
        this.activity.hideLoading(true);
        if (response.isSuccess()) {
            PasswordNewActivity.showSuccessAndDelay(this.activity);
        }
    }
}
