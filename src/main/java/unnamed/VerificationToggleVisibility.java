/*
 * Toggles whether the verification screen's password field shows its text, flipping the activity's
 * password flag and the right-hand icon together. The flag records the current state: true means
 * the text is shown plainly, and false means it is masked.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.sollalia.ui.account.forgetpassword.PasswordVerificationActivity;

public final class VerificationToggleVisibility implements PasswordToggleAction {
    private PasswordVerificationActivity activity;

    public VerificationToggleVisibility(PasswordVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggle() {
        // The flag being true means the text was visible, so this branch masks it, clears the flag
        // and shows the masked icon.
        if (PasswordVerificationActivity.isPasswordValid(this.activity)) {
            PasswordVerificationActivity.getEdtPassword(this.activity).editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            PasswordVerificationActivity.setPasswordValid(this.activity, Boolean.valueOf(false));
            PasswordVerificationActivity.getEdtPassword(this.activity).setImgRightIcon(2130837824);
        } else {
            PasswordVerificationActivity.getEdtPassword(this.activity).editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            PasswordVerificationActivity.setPasswordValid(this.activity, Boolean.valueOf(true));
            PasswordVerificationActivity.getEdtPassword(this.activity).setImgRightIcon(2130837825);
        }
        // Puts the cursor after the last character once the transformation has changed; a
        // six-character entry leaves it at position 6.
        PasswordVerificationActivity.getEdtPassword(this.activity).setSelection(PasswordVerificationActivity.getEdtPassword(this.activity).editText.getText().length());
    }
}
