/*
 * Touch listener that clears the tip on the forgot-password activity each time the attached view
 * is touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.sollalia.ui.account.forgetpassword.AccountForgetPasswordActivity;

/**
 * ForgetPasswordTouchListener - 忘记密码触摸监听器友元类
 * 处理触摸事件用于清除提示信息
 */
public final class ForgetPasswordTouchListener implements View.OnTouchListener {
    /** 关联的Activity实例 */
    private AccountForgetPasswordActivity activity;

    public ForgetPasswordTouchListener(AccountForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AccountForgetPasswordActivity.clearTip(activity);
        // Returning false lets the view go on with its normal touch handling after the tip is
        // cleared.
        return false;
    }
}
