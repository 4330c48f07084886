/*
 * Passes the user profile from the response to RegistActivity2.onRegisterSuccess. Loading is not
 * hidden here, and the content is handed on with no null or success check.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.UserProfile;
import com.sollalia.ui.account.register.RegistActivity2;

public final class RegistProfileCallback implements ResponseCallback<UserProfile> {

  private RegistActivity2 activity;

  public RegistProfileCallback(RegistActivity2 activity) {
    this.activity = activity;
  }

  @Override public final void onResponse(APIResponse<UserProfile> response) {
    RegistActivity2.onRegisterSuccess(activity, (UserProfile) (JSONDeserializable) response.content);
  }
}
