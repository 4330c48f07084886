/*
 * Clips the image drawing to a rounded rectangle inside the padding, then lets ImageView draw into
 * that clip.
 */
package com.sollalia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/** A NetImageView whose image is drawn with rounded corners; the background is not clipped. */
public class RoundedImageView extends NetImageView {

    /**
     * The path and rectangle are reused on every draw, so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Corners of 4dp around the padded area.
        float radius = 4 * getResources().getDisplayMetrics().density;
        // For example, at density 2 the corner radius is 8 px.
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // rewind empties the path, so rectangles from earlier draws do not pile up.
        clipPath.rewind();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restoreToCount limit the clip to this draw; anything drawn after onDraw is not
        // clipped.
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
