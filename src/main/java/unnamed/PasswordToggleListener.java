/*
 * Each click inverts the PasswdEditText's flag as read through isPasswordVisible.
 * updateTransformation is called only after the new value is stored.
 */
package unnamed;

import android.view.View;

import com.sollalia.common.widget.PasswdEditText;

public final class PasswordToggleListener implements View.OnClickListener {
    private PasswdEditText editText;

    public PasswordToggleListener(PasswdEditText passwdEditText) {
        editText = passwdEditText;
    }

    @Override
    public final void onClick(View v) {
        PasswdEditText.setPasswordVisible(editText, !PasswdEditText.isPasswordVisible(editText));
        PasswdEditText.updateTransformation(editText);
    }
}
