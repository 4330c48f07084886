/*
 * Response callback whose constructor and onResponse have empty bodies, so a reply changes nothing
 * on screen.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.account.forgetpassword.PasswordVerificationActivity;

public final class VerificationEmptyCallback implements ApiCallback<JSONDeserializable> {
    public VerificationEmptyCallback(PasswordVerificationActivity passwordVerificationActivity) {
    }

    @Override
    public void onResponse(APIResponse<JSONDeserializable> apiResponse) {
    }
}
