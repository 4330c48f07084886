/*
 * Shows a money amount. The first value counts up from zero to its target in ten steps 100 ms
 * apart, and later values replace the text at once. setText(double) chooses between the two, and
 * run is the step posted on the Handler. Both share targetValue, currentValue and animating.
 */
package com.sollalia.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.MoneyFormatter;

public class FlashTextView extends TextView implements Runnable {

    private Handler handler;
    private double targetValue;
    private double currentValue;
    private boolean animating;

    public FlashTextView(Context context) {
        super(context);
        initHandler();
    }

    public FlashTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    public FlashTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHandler();
    }

    private void initHandler() {
        // A no-argument Handler binds to the looper of the thread that builds the view, so each
        // run step executes on that thread.
        handler = new Handler();
    }

    public void setText(double targetValue) {

        if (currentValue == targetValue && this.targetValue == targetValue) {
            setText(MoneyFormatter.formatAmount(targetValue));
            return;
        }

        if (animating) {
            this.targetValue = targetValue;
        } else if (currentValue == 0f) {
            this.targetValue = targetValue;
            handler.postDelayed(this, 100);
            animating = true;
        } else {
            currentValue = targetValue;
            this.targetValue = targetValue;
            setText(MoneyFormatter.formatAmount(targetValue));
        }
    }

    @Override
    public void run() {
        // Each step adds a tenth of the target. For 50 the text shows 5, 10 and so on, reaching 50
        // on the tenth run, where the clamp ends the loop.
        currentValue += targetValue / 10f;
        if (currentValue >= targetValue) {
            currentValue = targetValue;
            animating = false;
        } else {
            handler.postDelayed(this, 100);
        }

        setText(MoneyFormatter.formatAmount(currentValue));
    }
}
