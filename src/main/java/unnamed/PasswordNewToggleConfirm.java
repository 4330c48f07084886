/*
 * Toggles whether the confirm-password field shows its text, flipping the activity's confirm flag
 * and the right-hand icon together. The flag records the current state: true means the text is
 * shown plainly, and false means it is masked.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.sollalia.ui.account.forgetpassword.PasswordNewActivity;

public final class PasswordNewToggleConfirm implements PasswordToggleAction {
    private PasswordNewActivity activity;

    public PasswordNewToggleConfirm(PasswordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggle() {
        if (PasswordNewActivity.isConfirmValid(this.activity)) {
            // The flag being true means the text was visible, so this branch masks it, clears the
            // flag and shows the masked icon.
            PasswordNewActivity.getEdtConPassword(this.activity).editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            PasswordNewActivity.setConfirmValid(this.activity, Boolean.valueOf(false));
            PasswordNewActivity.getEdtConPassword(this.activity).setImgRightIcon(2130837824);
        } else {
            PasswordNewActivity.getEdtConPassword(this.activity).editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            PasswordNewActivity.setConfirmValid(this.activity, Boolean.valueOf(true));
            PasswordNewActivity.getEdtConPassword(this.activity).setImgRightIcon(2130837825);
        }
        // Puts the cursor after the last character once the transformation has changed; a
        // six-character entry leaves it at position 6.
        PasswordNewActivity.getEdtConPassword(this.activity).setSelection(PasswordNewActivity.getEdtConPassword(this.activity).editText.getText().length());
    }
}
