/*
 * Fills the view with a stored bitmap, taking its full width and a source height chosen to match
 * the view's aspect ratio. setImage ignores null or recycled bitmaps, keeping any earlier one, and
 * requests a redraw.
 */
package com.sollalia.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 绘制背景图片的View
 */
public class BlurBgImageView extends View {

    private Bitmap bitmap;
    private Rect sourceRect = new Rect();
    private Rect targetRect = new Rect();
    private Paint paint = new Paint();

    public BlurBgImageView(Context context) {
        super(context);
    }

    public BlurBgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurBgImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImage(final Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled())
            return;
        this.bitmap = bitmap;
        sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        this.invalidate();
    }

    /**
     * 按视图比例截取图片绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        Rect rect = canvas.getClipBounds();
        //按视图宽高比计算源区域高度
        int sourceHeight = (int) ((long) bitmap.getHeight() * bitmap.getWidth() * rect.bottom / rect.right / bitmap.getHeight());
        // sourceHeight reduces to bitmap width * clip bottom / clip right, as the bitmap height
        // cancels; a 1080x1920 bitmap in a 1080x600 clip uses its top 600 rows, and the long cast
        // keeps the product from overflowing int.
        sourceRect.set(0,0,bitmap.getWidth(),sourceHeight);
        canvas.drawBitmap(bitmap, sourceRect, rect, paint);
        super.onDraw(canvas);
    }
}
