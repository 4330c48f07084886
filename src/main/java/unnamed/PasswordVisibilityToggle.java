/*
 * Flips the password field of a RegistActivity2 between plain and masked text on each
 * onToggleVisibility call. The activity's code-sent flag, read through isCodeSent and written
 * through setCodeSent, serves here as the shown state. False leads to revealing the text and
 * setting it true, and true leads to masking it and setting it false. The icon follows the state,
 * and the caret is put at the end of the text.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.sollalia.R;
import com.sollalia.ui.account.register.RegistActivity2;

public final class PasswordVisibilityToggle implements PasswordToggleAction {

  private RegistActivity2 activity;

  public PasswordVisibilityToggle(RegistActivity2 activity) {
    this.activity = activity;
  }

  @Override public final void onToggleVisibility() {
    if (!RegistActivity2.isCodeSent(activity)) {
      RegistActivity2.getPasswordField(activity).editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      RegistActivity2.setCodeSent(activity, true);
      RegistActivity2.getPasswordField(activity).setImgRightIcon(R.drawable.password_show_icon);
    } else {
      RegistActivity2.getPasswordField(activity).editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      RegistActivity2.setCodeSent(activity, false);
      RegistActivity2.getPasswordField(activity).setImgRightIcon(R.drawable.password_close_icon);
    }
    // Placed after both branches so the caret lands after the last character whatever the new
    // state.
    RegistActivity2.getPasswordField(activity)
        .setSelection(RegistActivity2.getPasswordField(activity).editText.getText().length());
  }
}
