/*
 * Keeps the drawer from intercepting touches in a bottom-left region while the user is logged in
 * and the left drawer is open, so child views there handle those gestures; all other touches use
 * normal drawer interception.
 */
package com.sollalia.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import com.sollalia.R;
import com.sollalia.net.ServiceContext;

/**
 * 解决侧滑菜单与具有滑动功能的view冲突的问题
 */
public class MyDrawerLayout extends DrawerLayout {

    private float bottomBorder;
    private float leftBorder;

    public MyDrawerLayout(Context context) {
        super(context);
        init(context);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Both borders are dimension resources resolved to pixels, the same units as the
        // MotionEvent coordinates they are compared with.
        bottomBorder = context.getResources().getDimension(R.dimen.drawer_bottom_border);
        leftBorder = context.getResources().getDimension(R.dimen.drawer_left_border);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // 左下角区域的触摸不拦截, 交给子 view 处理
        if (ServiceContext.getInstance().isLoggedIn() && isDrawerOpen(Gravity.LEFT)) {
            // With a 1920 px height and a 200 px bottom border, only touches below y 1720 and left
            // of leftBorder pass through.
            if (ev.getY() > (getHeight() - bottomBorder) && ev.getX() < leftBorder) {
                return false;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
