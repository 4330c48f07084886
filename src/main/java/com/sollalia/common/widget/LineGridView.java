/*
 * Overlays separator lines on a grid after its children draw, taking the column count from the
 * view width divided by the first child's width. Cells get a right line unless they end a row, the
 * first row gets top lines, every row gets bottom lines, and a short last row gets extra vertical
 * lines past its last child.
 */
package com.sollalia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LineGridView extends ScrollGridView {

    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // No children means no cell width to divide by, so only the children are drawn.
        if (getChildAt(0) == null) {
            return;
        }

        View item = getChildAt(0);
        int columns = getWidth() / item.getWidth();
        int itemCount = getChildCount();
        // Rows round up: 7 items in 3 columns give 3 rows, and startLine is then 6, the count of
        // items above the last row.
        int rows = itemCount % columns == 0 ? itemCount / columns : itemCount / columns + 1;

        int startRow = rows - 1;
        int startLine = startRow * columns;
        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(Color.parseColor("#2a2a2a"));
        for (int i = 0; i < itemCount; i++) {
            View localView = getChildAt(i);
            if ((i + 1) % columns != 0) {
                canvas.drawLine(localView.getRight(), localView.getTop(), localView.getRight(), localView.getBottom(),
                        linePaint);
            }
            if (i + 1 <= startLine) {
                canvas.drawLine(localView.getLeft(), localView.getBottom(), localView.getRight(), localView.getBottom(),
                        linePaint);
            }
            // first row
            if (i < columns) {
                canvas.drawLine(localView.getLeft(), localView.getTop(), localView.getRight(), localView.getTop(),
                        linePaint);
            }
            // last row
            if (i + 1 > (rows - 1) * columns) {
                canvas.drawLine(localView.getLeft(), localView.getBottom(), localView.getRight(), localView.getBottom(),
                        linePaint);
            }
        }

        // 最后一行不满时, 为空位补画竖线
        if (itemCount % columns != 0) {
            // Draws columns minus the remainder lines, one cell width apart starting at the last
            // child's right edge: for 7 items in 3 columns, at that edge and one width beyond.
            for (int j = 0; j < columns - itemCount % columns; j++) {
                View view = getChildAt(itemCount - 1);
                canvas.drawLine(view.getRight() + (view.getWidth() * j), view.getTop(), view.getRight() + (view.getWidth() * j), view.getBottom(), linePaint);
            }
        }
    }

}
