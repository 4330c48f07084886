/*
 * Draws a prompt made of an icon at the top-left of the padded area and one line of text centred
 * horizontally about two thirds of the way down. The constructor reads the icon, text, size and
 * colour from XML and fills in defaults for any that are absent. onMeasure sizes the view from the
 * icon and padding alone and stores the result in fields that onDraw uses to place the text. The
 * setters only repaint, since the measured size does not depend on the text or its style.
 */
package com.sollalia.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sollalia.R;

/**
 * The lint check is silenced because onDraw creates a new Paint and Rect on each pass.
 */
@SuppressLint("DrawAllocation")
public class PromptView extends View {

    private Bitmap icon;
    private String text;
    private int textSize;
    private int textColor;

    private int measuredWidth;
    private int measuredHeight;

    public PromptView(Context context) {
        this(context, null);
    }

    public PromptView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromptView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PromptView, defStyle, 0);
        // Only attributes present in the XML are visited. The checks after the loop fill in any
        // that were absent.
        int n = a.getIndexCount();

        for (int i = 0; i < n; i++) {

            int attr = a.getIndex(i);

            switch (attr) {
                case R.styleable.PromptView_icon:
                    icon = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, R.drawable.ic_prompt_icon));
                    break;
                case R.styleable.PromptView_text:
                    text = a.getText(attr).toString();
                    break;
                case R.styleable.PromptView_textSize:
                    textSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.PromptView_textColor:
                    textColor = a.getColor(attr, Color.parseColor("#ffffff"));
                    break;
            }
        }

        if (null == icon) {
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_prompt_icon);
        }

        // A size or colour of zero counts as unset, so an explicit colour value of 0 also becomes
        // the #ffffff default.
        if (0 == textSize) {
            textSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        }

        if (TextUtils.isEmpty(text)) {
            text = getResources().getString(R.string.default_prompt);
        }

        if (0 == textColor) {
            textColor = Color.parseColor("#ffffff");
        }

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthVal = MeasureSpec.getSize(widthMeasureSpec);

        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                measuredWidth = widthVal;
                break;
            case MeasureSpec.AT_MOST:
                // The text is not part of this size. Content width is padding plus the icon width,
                // limited by the parent's maximum.
                int width = getPaddingLeft() + getPaddingRight() + icon.getWidth(); // 内容支持的最大宽度
                measuredWidth = Math.min(width, widthVal);
                break;
            case MeasureSpec.UNSPECIFIED:
                measuredWidth = getPaddingLeft() + getPaddingRight() + icon.getWidth(); // 内容支持的最大宽度
                break;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightVal = MeasureSpec.getSize(heightMeasureSpec);

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                measuredHeight = heightVal;
                break;
            case MeasureSpec.AT_MOST:
                int height = getPaddingTop() + getPaddingBottom() + icon.getHeight(); // 内容支持的最大高度
                measuredHeight = Math.min(height, heightVal);
                break;
            case MeasureSpec.UNSPECIFIED:
                measuredHeight = getPaddingTop() + getPaddingBottom() + icon.getHeight(); // 内容支持的最大高度
                break;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(icon, getPaddingLeft(), getPaddingTop(), null);

        Paint paint = new Paint();
        paint.setColor(textColor);
        paint.setTextSize(textSize);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Centres the text in the padded width. A measured width of 200, padding of 10 per side
        // and text 60 wide give 90 - 30 + 10 = 70.
        float x = (measuredWidth - getPaddingLeft() - getPaddingRight()) / 2 - bounds.width() / 2 + getPaddingLeft();
        // The baseline sits one text height below the two-thirds point of the padded height. Text
        // 20 pixels high in a 150-pixel view without padding gives 20 + 100 = 120.
        float y = bounds.height() + (measuredHeight - getPaddingTop() - getPaddingBottom()) * 2 / 3 + getPaddingTop();

        canvas.drawText(text, x, y, paint);
    }

    /**
     * Only repaints; no new layout is requested, because measurement uses the icon alone.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }
}
