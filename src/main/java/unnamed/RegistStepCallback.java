/*
 * Moves registration to its next step: any response delivered here makes RegistActivity2 request
 * the user profile, with no check of success or content.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.account.register.RegistActivity2;

public final class RegistStepCallback implements ResponseCallback<JSONDeserializable> {

  private RegistActivity2 activity;

  public RegistStepCallback(RegistActivity2 activity) {
    this.activity = activity;
  }

  @Override public final void onResponse(APIResponse<JSONDeserializable> response) {
    RegistActivity2.requestProfile(activity);
  }
}
