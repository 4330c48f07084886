/*
 * Lays its children out vertically and, once inflation ends, attaches a HeightLayoutListener to
 * the first child's view tree observer. updateHeight sets the layout's top padding to minus a
 * given height, and getObservedView returns that first child.
 */
package com.sollalia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.HeightLayoutListener;

/**
 * A vertical layout whose first child is a refresh header. After the header's first layout its
 * height is known, and the header is kept above the top edge by a negative top padding.
 */
public class XRefreshLayout extends LinearLayout {

    private View observedView;

    public XRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child is taken after inflation, when the XML children exist; it is null if there are
        // no children, and then nothing is observed.
        observedView = getChildAt(0);
        if (observedView != null) {
            observedView.getViewTreeObserver().addOnGlobalLayoutListener(new HeightLayoutListener(this, observedView));
        }
    }

    public static void updateHeight(XRefreshLayout layout, int height) {
        // For example, a height of 120 gives a top padding of -120, which moves every child up by
        // 120 px; the left, right and bottom padding stay as they are.
        layout.setPadding(layout.getPaddingLeft(), -height, layout.getPaddingRight(), layout.getPaddingBottom());
    }

    public static View getObservedView(XRefreshLayout layout) {
        return layout.observedView;
    }
}
