/*
 * Flips the confirm-password field of a RegistActivity2 between plain and masked text each time
 * onToggleVisibility runs. The activity's success flag holds the current state. When it is false
 * the text is revealed and the flag set true; when it is true the text is masked and the flag set
 * false. The right-hand icon is swapped to match, and in both cases the caret is then moved to the
 * end of the text.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.sollalia.R;
import com.sollalia.ui.account.register.RegistActivity2;

public final class ConfirmPasswordVisibilityToggle implements PasswordToggleAction {

  private RegistActivity2 activity;

  public ConfirmPasswordVisibilityToggle(RegistActivity2 activity) {
    this.activity = activity;
  }

  @Override public final void onToggleVisibility() {
    if (!RegistActivity2.getSuccessFlag(activity)) {
      RegistActivity2.getConfirmPasswordField(activity).editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      RegistActivity2.setSuccessFlag(activity, true);
      RegistActivity2.getConfirmPasswordField(activity).setImgRightIcon(R.drawable.password_show_icon);
    } else {
      RegistActivity2.getConfirmPasswordField(activity).editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      RegistActivity2.setSuccessFlag(activity, false);
      RegistActivity2.getConfirmPasswordField(activity).setImgRightIcon(R.drawable.password_close_icon);
    }
    // Runs after both branches, so the caret sits after the last character whichever state was
    // just chosen.
    RegistActivity2.getConfirmPasswordField(activity)
        .setSelection(RegistActivity2.getConfirmPasswordField(activity).editText.getText().length());
  }
}
