/*
 * Touch listener that clears the tip on the forgot-password activity whenever the view is touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.sollalia.ui.account.forgetpassword.AccountForgetPasswordActivity;

/**
 * ForgetPasswordFocusListener - 忘记密码触摸监听器友元类
 * 处理触摸事件用于清除提示信息
 */
public final class ForgetPasswordFocusListener implements View.OnTouchListener {
    /** 关联的Activity实例 */
    private AccountForgetPasswordActivity activity;

    public ForgetPasswordFocusListener(AccountForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AccountForgetPasswordActivity.clearTip(activity);
        // Returning false leaves the touch unconsumed, so the view still handles focus, cursor
        // placement and clicks.
        return false;
    }
}
