/*
 * Click handler on the forgot-password activity that reloads the captcha image from the built URL,
 * empties the captcha input and clears the tip, so an old answer is not left beside a new image.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.account.forgetpassword.AccountForgetPasswordActivity;

/**
 * CaptchaRefreshListener - 验证码刷新友元类
 * 处理验证码图片刷新点击事件
 */
public final class CaptchaRefreshListener implements View.OnClickListener {
    /** 关联的Activity实例 */
    private AccountForgetPasswordActivity activity;

    public CaptchaRefreshListener(AccountForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountForgetPasswordActivity.getCaptchaImageView(activity).setImageUrl(AppUtils.buildUrl("images/captcha.jpg"), false);
        AccountForgetPasswordActivity.getCaptchaET(activity).setText("");
        AccountForgetPasswordActivity.clearTip(activity);
    }
}
