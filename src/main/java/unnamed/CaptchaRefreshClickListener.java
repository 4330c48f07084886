/*
 * Reloads the captcha image on click by giving the activity's captcha image view the URL that
 * AppUtils.buildUrl makes from the relative captcha path.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.settings.SettingBindNewCallActivity;

public final class CaptchaRefreshClickListener
        implements View.OnClickListener {
    private SettingBindNewCallActivity activity;

    public CaptchaRefreshClickListener(SettingBindNewCallActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        SettingBindNewCallActivity.getBindCaptchaImageView(activity).setImageUrl(AppUtils.buildUrl("images/captcha.jpg"), false);
    }
}
