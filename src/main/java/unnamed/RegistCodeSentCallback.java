/*
 * Once the code request answers, this hides loading and opens RegistActivity2 for a result. It
 * passes the phone number along with extras read from RegistActivity1. The response itself is not
 * inspected, so the next screen opens for any response delivered here.
 */
package unnamed;

import android.content.Intent;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.account.register.RegistActivity1;
import com.sollalia.ui.account.register.RegistActivity2;

public final class RegistCodeSentCallback implements ResponseCallback<JSONDeserializable> {

  private RegistActivity1 activity;
  private String phoneNumber;
  private String captchaCode;

  public RegistCodeSentCallback(RegistActivity1 activity, String phoneNumber,
      String captchaCode) {
    this.activity = activity;
    this.phoneNumber = phoneNumber;
    this.captchaCode = captchaCode;
  }

  @Override public final void onResponse(APIResponse<JSONDeserializable> er) {
    activity.hideLoading(true);
    Intent intent = new Intent(activity, RegistActivity2.class);
    intent.putExtra("phone_number", phoneNumber);
    intent.putExtra("attempt", RegistActivity1.getDefaultCode(activity));

    // The promotion code extra is added only when a value exists, so the next screen finds the key
    // missing instead of holding null.
    if (RegistActivity1.getNullText(activity) != null) {
      intent.putExtra("promotion_code", RegistActivity1.getNullText(activity));
    }

    // The captcha given at construction is passed on only when the activity says a captcha is
    // required.
    if (RegistActivity1.isCaptchaRequired(activity)) {
      intent.putExtra("captcha_code", captchaCode);
    }
    // The result comes back to RegistActivity1 under request code 0.
    activity.startActivityForResult(intent, 0);
  }
}
