/*
 * Click listener that hands submission of the new password to the activity's submitNewPassword;
 * the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.account.forgetpassword.PasswordNewActivity;

public final class PasswordNewSubmitClickListener implements View.OnClickListener {
    private PasswordNewActivity activity;

    public PasswordNewSubmitClickListener(PasswordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PasswordNewActivity.submitNewPassword(this.activity);
    }
}
