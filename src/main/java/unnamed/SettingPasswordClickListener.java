/*
 * Checks the three password fields on click and routes to the matching action. Empty input, a
 * confirmation that differs from the new password, or a new password equal to the old one while a
 * password exists each show a toast and stop. Otherwise it asks the activity to change the
 * existing password or to set a first one.
 */
package unnamed;

import android.view.View;

import com.sollalia.R;
import com.sollalia.ui.settings.SettingPasswordActivity;

public final class SettingPasswordClickListener implements View.OnClickListener {
    private SettingPasswordActivity activity;

    public SettingPasswordClickListener(SettingPasswordActivity settingPasswordActivity) {
        this.activity = settingPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        String oldPassword = SettingPasswordActivity.getOldPasswordEdit(this.activity).editText.getText().toString();
        String newPassword = SettingPasswordActivity.getNewPasswordEdit(this.activity).editText.getText().toString();
        String confirmPassword = SettingPasswordActivity.getConfirmPasswordEdit(this.activity).editText.getText().toString();
        // the old password may be empty only when no login password has been set yet
        if ((oldPassword.length() == 0 && SettingPasswordActivity.isLandingPwdSet(this.activity)) || newPassword.length() == 0 || confirmPassword.length() == 0) {
            AppUtils.showToast(this.activity, R.string.pwd_setting_input_empty, new Object[0]);
        } else if (confirmPassword.equals(newPassword)) {
            if (SettingPasswordActivity.isLandingPwdSet(this.activity)) {
                // This check runs only when a password exists. For a first password the old field
                // is not compared.
                if (oldPassword.equals(newPassword)) {
                    AppUtils.showToast(this.activity, R.string.pwd_setting_old_new_password_is_same, new Object[0]);
                } else {
                    SettingPasswordActivity.modifyPassword(this.activity, oldPassword, newPassword);
                }
            } else {
                // Example: old "", new "abc", confirm "abc" with no password set reaches here, and
                // the confirmation is passed along as well.
                SettingPasswordActivity.setPassword(this.activity, newPassword, confirmPassword);
            }
        } else {
            AppUtils.showToast(this.activity, R.string.pwd_setting_new_password_is_different, new Object[0]);
        }
    }
}
