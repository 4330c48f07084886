/*
 * A Button that holds one CountdownHandler in a public field, which other code reads through the
 * static getter.
 */
package com.sollalia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.CountdownHandler;

/**
 * The button that asks for an SMS code. While a countdown runs, CountdownHandler shows the
 * seconds left on it and enables it again at the end; the handler is made once and kept here.
 */
public class VerifyCodeButton extends Button {

    public CountdownHandler countdownHandler;

    public VerifyCodeButton(Context context) {
        super(context);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the field itself, which is null until some code assigns it.
     */
    public static CountdownHandler getCountdownHandler(VerifyCodeButton button) {
        return button.countdownHandler;
    }
}
