/*
 * Handles the reply to the reset request. It restores the submit button and the loading state
 * whatever the outcome. On success it opens the verification screen with the stored e-mail and
 * closes this screen.
 */
package unnamed;

import android.content.Intent;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.account.forgetpassword.AccountForgetPasswordActivity;
import com.sollalia.ui.account.forgetpassword.PasswordVerificationActivity;

public final class ForgetPasswordResponseCallback implements ApiCallback<JSONDeserializable> {
    private AccountForgetPasswordActivity activity;
    private String email;

    public ForgetPasswordResponseCallback(AccountForgetPasswordActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onResponse(APIResponse<JSONDeserializable> response) {
        // This runs before the success check, so a failed request still leaves the form ready to
        // submit again.
        AccountForgetPasswordActivity.getSubmit(this.activity).setEnabled(true);
        this.activity.hideLoading(true);
        if (response.isSuccess()) {
            Intent intent = new Intent(this.activity, PasswordVerificationActivity.class);
            intent.putExtra("email", this.email);
            this.activity.startActivity(intent);
            // Finishing removes the forgot-password screen, so going back from verification skips
            // it.
            this.activity.finish();
        }
    }
}
