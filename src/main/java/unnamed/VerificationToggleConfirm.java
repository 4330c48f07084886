/*
 * Toggles whether the verification screen's confirm-password field shows its text, flipping the
 * activity's confirm flag and the right-hand icon together. The flag records the current state:
 * true means the text is shown plainly, and false means it is masked.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.sollalia.ui.account.forgetpassword.PasswordVerificationActivity;

public final class VerificationToggleConfirm implements PasswordToggleAction {
    private PasswordVerificationActivity activity;

    public VerificationToggleConfirm(PasswordVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggle() {
        // The flag being true means the text was visible, so this branch masks it, clears the flag
        // and shows the masked icon.
        if (PasswordVerificationActivity.isConfirmValid(this.activity)) {
            PasswordVerificationActivity.getEdtConPassword(this.activity).editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            PasswordVerificationActivity.setConfirmValid(this.activity, Boolean.valueOf(false));
            PasswordVerificationActivity.getEdtConPassword(this.activity).setImgRightIcon(2130837824);
        } else {
            PasswordVerificationActivity.getEdtConPassword(this.activity).editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            PasswordVerificationActivity.setConfirmValid(this.activity, Boolean.valueOf(true));
            PasswordVerificationActivity.getEdtConPassword(this.activity).setImgRightIcon(2130837825);
        }
        // Puts the cursor after the last character once the transformation has changed; a
        // six-character entry leaves it at position 6.
        PasswordVerificationActivity.getEdtConPassword(this.activity).setSelection(PasswordVerificationActivity.getEdtConPassword(this.activity).editText.getText().length());
    }
}
