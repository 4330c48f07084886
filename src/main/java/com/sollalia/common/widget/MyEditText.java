/*
 * Wraps an EditText in a horizontal row with an optional left icon and label, a clear button, and
 * an optional right label and icon, configured from XML attributes or setters. The same
 * AttributeSet goes to the inner field, so standard text attributes apply to it, while the custom
 * styleable values decide which side views show. The container watches its field's text to show
 * the clear button only while enabled and non-empty, forwards text, hint, IME and listener setters
 * to the field, and handles taps on the right and left icon areas in onTouchEvent.
 */
package com.sollalia.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalia.R;

import unnamed.AppUtils;
import unnamed.ClearClickListener;
import unnamed.DecimalLimitWatcher;
import unnamed.DrawableLeftListener;
import unnamed.FocusRunnable;
import unnamed.NotifyClickListener;
import unnamed.PasswordToggleAction;
import unnamed.TextCallback;

public class MyEditText extends LinearLayout implements TextWatcher {

    private ImageView clearButton;
    /**
     * Public so that holders such as PasswdEditText can reach the inner field directly;
     * getEditText gives the same access statically.
     */
    public EditText editText;
    private ImageView leftIcon;
    private TextView leftLabel;
    private TextView rightLabel;
    private ImageView rightIcon;
    /**
     * Holds the single decimal-limit watcher currently attached, so setDecimalPlaces can detach it
     * before adding a replacement.
     */
    private DecimalLimitWatcher decimalPlacesWatcher;
    /**
     * These listeners are only stored here; onTouchEvent checks the two drawable ones, and
     * labelRightListener is read back through getLabelRightListener.
     */
    private DrawableLeftListener drawableLeftListener;
    private PasswordToggleAction drawableRightListener;
    private TextCallback labelRightListener;

    public MyEditText(Context context) {
        super(context);
        init(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setHint(int id) {
        editText.setHint(id);
    }

    public void setHint(String paramString) {
        editText.setHint(paramString);
    }

    public void setText(String paramString) {
        editText.setText(paramString);
    }

    /**
     * The index is within the inner field's text, so passing its length puts the cursor at the
     * end.
     */
    public void setSelection(int paramInt) {
        editText.setSelection(paramInt);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    /** 申请焦点的同时向事件队列投递 FocusRunnable */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // The FocusRunnable is queued on the UI thread and runs after this focus request has
        // returned.
        post(new FocusRunnable(this));
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    private void init(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER);

        // The inner field receives the layout's own attributes, so hint, inputType, enabled and
        // similar XML values land on it rather than on the container.
        editText = new EditText(context, attrs);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.addTextChangedListener(this);
        editText.setPadding(0, 0, 0, 0);

        // Zero width with weight 1 lets the field take whatever width the icons, labels and clear
        // button leave.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lp1.gravity = Gravity.CENTER_VERTICAL;
        lp1.setMargins(0, 0, 0, 0);

        // 清除 edit text中的文字的按钮
        clearButton = new ImageView(context);
        // Stays hidden until afterTextChanged sees text while enabled.
        clearButton.setVisibility(View.GONE);
        clearButton.setImageResource(R.drawable.ic_edittext_clear);
        int padding = getResources().getDimensionPixelSize(R.dimen.inner_margin);
        clearButton.setPadding(padding, 0, 0, 0);
        clearButton.setOnClickListener(new ClearClickListener(this));
        LinearLayout.LayoutParams clearDelLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // left icon
        leftIcon = new ImageView(context);
        leftIcon.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.inner_margin), 0);

        rightIcon = new ImageView(context);
        rightIcon.setPadding(getResources().getDimensionPixelSize(R.dimen.inner_margin), 0, 0, 0);

        // left label
        leftLabel = new TextView(context);
        leftLabel.setGravity(Gravity.CENTER_VERTICAL);
        // Labels copy the field's color and pixel text size as they are at this point; later
        // setTextColor or setTextSize calls change only the field.
        leftLabel.setTextColor(editText.getTextColors().getDefaultColor());
        leftLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.getTextSize());
        leftLabel.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.inner_margin), 0);

        // right label
        rightLabel = new TextView(context);
        rightLabel.setGravity(Gravity.CENTER_VERTICAL);
        rightLabel.setTextColor(editText.getTextColors().getDefaultColor());
        rightLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.getTextSize());
        rightLabel.setPadding(getResources().getDimensionPixelSize(R.dimen.inner_margin), 0, 0, 0);
        rightLabel.setOnClickListener(new NotifyClickListener(this));

        // Child order fixes the row: left icon, left label, field, clear button, right label,
        // right icon.
        addView(leftIcon, createLabelParams());
        addView(leftLabel, createLabelParams());
        addView(editText, lp1);
        addView(clearButton, clearDelLp);
        addView(rightLabel, createLabelParams());
        addView(rightIcon, createLabelParams());

        // Without attributes, as with the one-argument constructor, none of the icons or labels is
        // hidden, so they stay visible though empty and keep their padding.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable._MyEditText);
            if (a != null) {
                // 文字的颜色默认取 editText 中文字的颜色
                int color = editText.getTextColors().getDefaultColor();
                // 左右 label 的文字
                String leftStr = a.getString(R.styleable._MyEditText_leftLabel);
                String rightStr = a.getString(R.styleable._MyEditText_rightLabel);
                Drawable leftDrawable = a.getDrawable(R.styleable._MyEditText_leftIcon);
                Drawable rightDrawable = a.getDrawable(R.styleable._MyEditText_rightIcon);
                // 左右 label 的文字颜色
                leftLabel.setTextColor(a.getColor(R.styleable._MyEditText_leftLabelColor, color));
                rightLabel.setTextColor(a.getColor(R.styleable._MyEditText_rightLabelColor, color));
                // Every value is read before recycle, since the TypedArray must not be used
                // afterwards.
                a.recycle();

                // An empty or missing label string, or a missing icon drawable, removes that view
                // from layout with GONE.
                if (AppUtils.isEmpty(leftStr)) {
                    leftLabel.setVisibility(View.GONE);
                } else {
                    leftLabel.setText(leftStr);
                }
                if (AppUtils.isEmpty(rightStr)) {
                    rightLabel.setVisibility(View.GONE);
                } else {
                    rightLabel.setText(rightStr);
                }
                if (leftDrawable == null) {
                    leftIcon.setVisibility(View.GONE);
                } else {
                    leftIcon.setImageDrawable(leftDrawable);
                }
                if (rightDrawable == null) {
                    rightIcon.setVisibility(View.GONE);
                } else {
                    rightIcon.setImageDrawable(rightDrawable);
                }
            }
        }
        // Mirrors an enabled state set on the inner field from XML onto the container, which also
        // hides the clear button when disabled.
        boolean enabled = editText.isEnabled();
        setEnabled(enabled);
    }

    /**
     * Returns a new params object per call, so each label and icon gets its own instance.
     */
    private static LayoutParams createLabelParams() {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        return lp;
    }

    public void setText(CharSequence paramCharSequence) {
        editText.setText(paramCharSequence);
    }

    public void setText(int id) {
        editText.setText(id);
    }

    @Override
    public void setOnClickListener(OnClickListener paramOnClickListener) {
        // Clicks register on the inner field only; taps on labels, icons or padding do not reach
        // this listener.
        editText.setOnClickListener(paramOnClickListener);
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void setImeActionLabel(CharSequence label, int actionId) {
        editText.setImeActionLabel(label, actionId);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener paramOnEditorActionListener) {
        editText.setOnEditorActionListener(paramOnEditorActionListener);
    }

    /**
     * Added watchers run alongside the container's own clear-button watcher on the same field.
     */
    public final void addTextWatcher(TextWatcher paramTextWatcher) {
        editText.addTextChangedListener(paramTextWatcher);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener paramOnFocusChangeListener) {
        editText.setOnFocusChangeListener(paramOnFocusChangeListener);
    }

    public void setLeftLabel(CharSequence paramCharSequence) {
        leftLabel.setVisibility(View.VISIBLE);
        leftLabel.setText(paramCharSequence);
    }

    public void setLeftLabel(int id) {
        leftLabel.setVisibility(View.VISIBLE);
        leftLabel.setText(id);
    }

    public void setRightLabelGone() {
        rightLabel.setVisibility(GONE);
    }

    /** 自动调用 setRightLabelGone 后仍会显示并填充字符串 */
    public void setRightLabel(CharSequence paramCharSequence) {
        rightLabel.setVisibility(VISIBLE);
        rightLabel.setText(paramCharSequence);
    }

    public void setRightLabel(int id) {
        rightLabel.setVisibility(View.VISIBLE);
        rightLabel.setText(id);
    }

    public void setLeftIcon(int ResId) {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setImageResource(ResId);
    }

    /** 设置输入框后的图标 */
    public void setImgRightIcon(int ResId) {
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(ResId);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        // Disabling always hides the clear button; re-enabling leaves it hidden until the next
        // text change.
        if (!enabled) {
            clearButton.setVisibility(View.GONE);
        }
    }

    public void setTextSize(int size) {
        // TextView interprets this value in scaled pixels.
        editText.setTextSize(size);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for every edit, including setText calls, so the clear button tracks programmatic
        // changes too.
        if (isEnabled()) {
            if (s.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    /** 设置能够输入的小数的位数 */
    public void setDecimalPlaces(int places) {
        // Replacing rather than stacking watchers means only the latest places value applies.
        if (decimalPlacesWatcher != null) {
            editText.removeTextChangedListener(decimalPlacesWatcher);
        }
        decimalPlacesWatcher = new DecimalLimitWatcher(this, places);
        editText.addTextChangedListener(decimalPlacesWatcher);
    }

    public void setDrawableLeftListener(DrawableLeftListener listener) {
        drawableLeftListener = listener;
    }

    public void setDrawableRightListener(PasswordToggleAction drawableRightListener) {
        this.drawableRightListener = drawableRightListener;
    }

    public void setLabelRightListener(TextCallback labelRightListener) {
        this.labelRightListener = labelRightListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (drawableRightListener != null) {
                    Drawable drawableRight = rightIcon.getDrawable();
                    // The right zone starts at the layout width minus the icon drawable's bound
                    // width and both right paddings: width 600, drawable 48, paddings 0 and 12
                    // gives x from 540 onward, which calls the listener and consumes the event.
                    if (drawableRight != null && event.getX() >= (getWidth() - drawableRight.getBounds().width()
                            - rightIcon.getPaddingRight() - getPaddingRight())) {
                        drawableRightListener.onDrawableRightClick();
                        return true;
                    }
                }
                if (drawableLeftListener != null) {
                    Drawable drawableLeft = leftIcon.getDrawable();
                    // A down event within the left drawable's width from the left edge is consumed
                    // without calling any listener.
                    if (drawableLeft != null && event.getX() <= (drawableLeft.getBounds().width())) {
                        return true;
                    }
                }
                break;
        }
        // Other actions, and down events outside both zones, go to the normal LinearLayout
        // handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any exception thrown while restoring saved state is printed and not rethrown.
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors give code holding a MyEditText its inner field and its stored right-label
     * callback.
     */
    public static EditText getEditText(MyEditText myEditText) {
        return myEditText.editText;
    }

    public static TextCallback getLabelRightListener(MyEditText myEditText) {
        return myEditText.labelRightListener;
    }

}
