/*
 * A settings row that inflates a label, a description and an arrow image into itself and exposes
 * setters that forward to those child views. initView runs from every constructor and looks up the
 * three children. When XML attributes are given, it copies the label, description and arrow
 * visibility into the children. The code-only constructor passes null, so the children keep the
 * inflated layout's own values.
 */
package com.sollalia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalia.R;

public class SettingsItem extends LinearLayout{
    /**
     * Public, so callers can reach the description view directly as well as through the setters.
     */
    public TextView descriptionView;
    private TextView labelView;
    private ImageView arrowView;

    public SettingsItem(Context context) {
        super(context);
        initView(context, null);
    }

    public SettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SettingsItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.partial_settings_item, this);

        labelView = (TextView) findViewById(R.id.label);
        descriptionView = (TextView) findViewById(R.id.description);
        arrowView = (ImageView) findViewById(R.id.arrow);

        if (null != attrs) {

            // The arrow shows unless arrowVisibility is false. The strings and flag are read
            // before recycle, so the array is no longer needed when the views are set.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable._SettingsItem);

            if (null == array) {
                return;
            }

            String label = array.getString(R.styleable._SettingsItem_label);
            String description = array.getString(R.styleable._SettingsItem_description);
            boolean isArrowShow = array.getBoolean(R.styleable._SettingsItem_arrowVisibility, true);
            array.recycle();
            labelView.setText(label);
            descriptionView.setText(description);
            arrowView.setVisibility(isArrowShow? View.VISIBLE: View.GONE);
        }
    }

    public void setLabel(String labelString) {
        labelView.setText(labelString);
    }

    public void setLabel(int resId) {
        labelView.setText(resId);
    }

    public void setDescription(String descriptionString) {
        descriptionView.setText(descriptionString);
    }

    public void setDescription(int resId) {
        descriptionView.setText(resId);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden arrow gives up its space in the row.
     */
    public void setArrowVisible(boolean isVisible) {
        arrowView.setVisibility(isVisible? View.VISIBLE: View.GONE);
    }

    public void setArrow(int resId) {
        arrowView.setImageResource(resId);
    }
}
