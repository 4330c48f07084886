/*
 * Fills its whole area with a translucent dark colour and then erases a circle from that fill,
 * leaving the hole. The drawing happens in an offscreen layer so the CLEAR mode wipes only this
 * view's own fill, not the content beneath it. Each setter stores one value and requests a redraw;
 * the radius starts at 0, so no hole shows until setRadius gives a positive one.
 */
package com.sollalia.ui.myplans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dark coach-mark mask with a clear round hole. setX and setY with an int place the hole's
 * centre, not the view.
 */
public class HoledView extends View {

    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int holeX;
    private int holeY;
    private int radius;

    public HoledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setX(int x) {
        holeX = x;
        invalidate();
    }

    public void setY(int y) {
        holeY = y;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(0xb0000000);
        canvas.drawCircle(holeX, holeY, radius, holePaint);
        canvas.restoreToCount(layer);
    }
}
