/*
 * Measures a GridView at the full height of all its rows by replacing the height spec and passing
 * the width spec through unchanged.
 */
package com.sollalia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView for use inside a scroll view: it is always as tall as all its rows, so it never
 * scrolls on its own.
 */
public class ScrollGridView extends GridView {

    public ScrollGridView(Context context) {
        super(context);
    }

    public ScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a spec can carry, so the grid measures every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The value is Integer.MAX_VALUE shifted right by 2 because a MeasureSpec keeps its mode
        // in the top two bits; AT_MOST lets the grid choose its own height up to that bound.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
