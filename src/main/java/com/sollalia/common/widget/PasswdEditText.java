/*
 * Builds a password field from a MyEditText filling the layout and a small toggle image at its
 * right edge. The field starts with text shown, passwordVisible true and the visible icon; the
 * static helpers let other code read or set that flag and then apply it, and updateTransformation
 * only reads the flag, so it must be set first.
 */
package com.sollalia.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollalia.R;

import unnamed.PasswordToggleListener;

public class PasswdEditText extends RelativeLayout {

    private MyEditText editText;
    /**
     * Starts true to match the readable-text transformation and icon set in init.
     */
    private boolean passwordVisible = true;
    private Context context;
    private ImageView toggleButton;

    public PasswdEditText(Context context) {
        super(context);
        init(context);
    }

    /**
     * XML attributes configure only this RelativeLayout; init receives none of them, so the inner
     * field always starts with these defaults.
     */
    public PasswdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PasswdEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PasswdEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        editText = new MyEditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Applied after setInputType, this replaces the masking that the password input type
        // installs, so text starts readable.
        editText.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        editText.setBackgroundResource(android.R.color.transparent);
        editText.setHint(context.getString(R.string.password_edit_text_hint));
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(editText, lp);

        toggleButton = new ImageView(context);
        toggleButton.setBackgroundResource(R.drawable.ic_password_visable);
        // The toggle is 42 by 20 dp, right-aligned with a 12 dp margin, and sits over the field,
        // which also spans the full width.
        LayoutParams lp2 = new LayoutParams(dpToPx(context, 42), dpToPx(context, 20));
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
        lp2.setMargins(0, 0, dpToPx(context, 12), 0);
        addView(toggleButton, lp2);

        toggleButton.setOnClickListener(new PasswordToggleListener(this));
    }

    private static int dpToPx(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 42 dp at density 2.75 is
        // 115.5, which becomes 116.
        return (int) (dp * scale + 0.5f);
    }


    public static boolean isPasswordVisible(PasswdEditText passwdEditText) {
        return passwdEditText.passwordVisible;
    }

    public static boolean setPasswordVisible(PasswdEditText passwdEditText, boolean visible) {
        return passwdEditText.passwordVisible = visible;
    }

    public static void updateTransformation(PasswdEditText passwdEditText) {
        if (!passwdEditText.passwordVisible) {
            passwdEditText.toggleButton.setBackgroundResource(R.drawable.ic_password_invisable);
            passwdEditText.editText.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Moves the cursor after the last character, e.g. to 6 for a six-character password,
            // whenever the transformation changes.
            passwdEditText.editText.setSelection(passwdEditText.editText.editText.getText().length());
        } else {
            passwdEditText.toggleButton.setBackgroundResource(R.drawable.ic_password_visable);
            passwdEditText.editText.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwdEditText.editText.setSelection(passwdEditText.editText.editText.getText().length());
        }
    }
}
