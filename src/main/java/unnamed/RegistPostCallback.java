/*
 * Hides loading on RegistActivity2 and posts the activity's countdown task to its handler. The
 * task then runs on the handler's thread instead of inside this callback, with no success check on
 * the response.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.account.register.RegistActivity2;

public final class RegistPostCallback implements ResponseCallback<JSONDeserializable> {

  private RegistActivity2 activity;

  public RegistPostCallback(RegistActivity2 activity) {
    this.activity = activity;
  }

  @Override public final void onResponse(APIResponse<JSONDeserializable> response) {
    activity.hideLoading(true);
    RegistActivity2.getHandler(activity).post(RegistActivity2.getCountdownTask(activity));
  }
}
