/*
 * Blocks forward swipes on the pager past the furthest page the caller has reported.
 * setCurrentIndex records the current page and the highest one reached, and dispatchTouchEvent
 * drops leftward drags while the current page is that highest one.
 */
package com.sollalia.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.DebugLog;

public class DirectionScrollViewPager extends ViewPager {

    public int currentIndex = 0;
    public int maxIndex = 0;

    private static final String TAG = DirectionScrollViewPager.class.getSimpleName();

    private float downX;
    private float moveX;

    public DirectionScrollViewPager(Context context) {
        super(context);
    }

    public DirectionScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * maxIndex only grows here: calls with 3 and then 1 leave it at 3, so swipes at page 1 pass.
     * Writing the public fields directly skips this step.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        this.maxIndex = Math.max(this.maxIndex, this.currentIndex);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                //向左滑动 锁定
                if (moveX - downX < 0 && currentIndex == maxIndex){
                    DebugLog.log(TAG, "向左滑动  return false");
                    return false;
                }
                // Each move is compared with the previous move rather than the touch-down point,
                // because downX is reset here. A blocked move returns before this line and leaves
                // downX unchanged.
                downX = ev.getX();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
