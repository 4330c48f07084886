/*
 * Toggles whether the new-password field shows its text, flipping the activity's password flag and
 * the right-hand icon together. The flag records the current state: true means the text is shown
 * plainly, and false means it is masked.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.sollalia.ui.account.forgetpassword.PasswordNewActivity;

public final class PasswordNewToggleVisibility implements PasswordToggleAction {
    private PasswordNewActivity activity;

    public PasswordNewToggleVisibility(PasswordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggle() {
        // The flag being true means the text was visible, so this branch masks it, clears the flag
        // and shows the masked icon.
        if (PasswordNewActivity.isPasswordValid(this.activity)) {
            PasswordNewActivity.getEdtPassword(this.activity).editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            PasswordNewActivity.setPasswordValid(this.activity, Boolean.valueOf(false));
            PasswordNewActivity.getEdtPassword(this.activity).setImgRightIcon(2130837824);
        } else {
            PasswordNewActivity.getEdtPassword(this.activity).editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            PasswordNewActivity.setPasswordValid(this.activity, Boolean.valueOf(true));
            PasswordNewActivity.getEdtPassword(this.activity).setImgRightIcon(2130837825);
        }
        // Puts the cursor after the last character once the transformation has changed; a
        // six-character entry leaves it at position 6.
        PasswordNewActivity.getEdtPassword(this.activity).setSelection(PasswordNewActivity.getEdtPassword(this.activity).editText.getText().length());
    }
}
