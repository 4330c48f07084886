/*
 * Draws a preview of a 3×3 pattern: a grid of dot bitmaps, with marked cells using the selected
 * bitmap, and a round-capped line through the pattern's cells in list order. setPattern stores the
 * cell list and marks each cell in selectedCells, clearPattern empties both, and each of them
 * calls invalidate so onDraw repaints. Measurement keeps the view square and asks for at least
 * three dots across. onSizeChanged splits the padded area into the cell sizes that onDraw uses for
 * both the line and the dots.
 */
package com.sollalia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.sollalia.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PatternCell;

public class GestureIndicatorPreView extends View {

    private Paint normalPaint = new Paint();
    private Paint pathPaint = new Paint();

    private int color;

    private List<PatternCell> pattern = new ArrayList<>(9);
    /**
     * Indexed [row][column], matching the PatternCell fields written in setPattern and read in
     * onDraw.
     */
    private boolean[][] selectedCells = new boolean[3][3];

    private float strokeRatio = 0.1f;
    private final Path path = new Path();
    private final Matrix matrix = new Matrix();

    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;

    private float cellWidth;
    private float cellHeight;

    private int bitmapWidth;
    private int bitmapHeight;

    public GestureIndicatorPreView(Context context) {
        this(context, null);
    }

    public GestureIndicatorPreView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GestureIndicatorPreView);
        color = a.getColor(R.styleable.GestureIndicatorPreView_color_gesture_indicator_path, getResources().getColor(R.color.color_primary));

        int normalDrawableId = a.getResourceId(R.styleable.GestureIndicatorPreView_drawable_gesture_indicator_dot_normal, R.drawable.ic_gesture_dot_normal);
        int selectedDrawableId = a.getResourceId(R.styleable.GestureIndicatorPreView_drawable_gesture_indicator_dot_selected, R.drawable.ic_gesture_dot_selected);

        setClickable(true);
        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);
        pathPaint.setColor(color);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);


        normalBitmap = loadBitmap(normalDrawableId);
        selectedBitmap = loadBitmap(selectedDrawableId);

        // bitmapWidth and bitmapHeight end up as the larger of the two bitmaps' sizes, so both
        // kinds of dot are centred and scaled with one shared box.
        for (Bitmap bitmap : new Bitmap[]{normalBitmap, selectedBitmap}) {
            this.bitmapWidth = Math.max(bitmapWidth, bitmap.getWidth());
            this.bitmapHeight = Math.max(bitmapHeight, bitmap.getHeight());
        }

        a.recycle();
    }

    private Bitmap loadBitmap(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A 300-pixel side with no padding gives 100-pixel cells. onDraw places everything from
        // these values, so they are zero until the first size change.
        this.cellWidth = (w - getPaddingLeft() - getPaddingRight()) / 3.0f;
        this.cellHeight = (h - getPaddingTop() - getPaddingBottom()) / 3.0f;
    }

    /**
     * Picks a size by spec mode: the preferred size when unconstrained, the larger of the limit
     * and the preferred size under AT_MOST, and the spec size otherwise.
     */
    private static int measureSize(int measureSpec, int preferred) {
        int defaultSize = preferred;
        int result = defaultSize;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.max(specSize, defaultSize);
                break;
            case MeasureSpec.EXACTLY:
            default:
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        // Three dots across, so 60-pixel bitmaps ask for at least 180 pixels.
        return bitmapWidth * 3;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return bitmapHeight * 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggestWidth = getSuggestedMinimumWidth();
        int suggestHeight = getSuggestedMinimumHeight();

        int width = measureSize(widthMeasureSpec, suggestWidth);
        int height = measureSize(heightMeasureSpec, suggestHeight);

        // Both sides take the smaller result, so an exact 300 by 400 spec measures 300 by 300.
        width = Math.min(width, height);
        height = width;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final List<PatternCell> pattern = this.pattern;
        final int count = pattern.size();
        final boolean[][] cellStates = selectedCells;

        final float cellWidth = this.cellWidth;
        final float cellHeight = this.cellHeight;

        final float strokeRatio = this.strokeRatio;
        // The line is a tenth of a cell wide, which is 10 pixels for 100-pixel cells.
        final float strokeWidth = cellWidth * strokeRatio;
        this.pathPaint.setStrokeWidth(strokeWidth);

        final Path currentPath = this.path;
        currentPath.rewind();

        // The filter flag is switched on for scaled dots and restored at the end, so normalPaint's
        // flags are left as they were found.
        boolean filterWasOn = (this.normalPaint.getFlags() & Paint.FILTER_BITMAP_FLAG) != 0;
        this.normalPaint.setFilterBitmap (true);

        for (int i = 0; i < count; i++) {
            PatternCell cell = pattern.get(i);
            float centerX = getPaddingLeft() + cell.column * this.cellWidth + this.cellWidth / 2;
            float centerY = getPaddingTop() + cell.row * this.cellHeight + this.cellHeight / 2;

            // The first cell starts the path and later cells extend it, so an empty pattern draws
            // no line.
            if (i == 0) {
                currentPath.moveTo(centerX, centerY);
            } else {
                currentPath.lineTo(centerX, centerY);
            }
        }

        // The line is drawn before the grid, so the dots sit on top of it.
        canvas.drawPath(currentPath, this.pathPaint);

        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();

        int cellTop;
        int cellLeft;

        for (int i = 0; i < 3; i++) {
            cellTop = (int) (paddingTop + i * cellHeight);
            for (int j = 0; j < 3; j++) {
                Bitmap normal = normalBitmap;
                Bitmap bitmap = null;
                cellLeft = (int) (paddingLeft + j * cellWidth);

                if (cellStates[i][j]) {
                    bitmap = selectedBitmap;
                }

                int w = bitmapWidth;
                int h = bitmapHeight;
                float sWidth = cellWidth;
                float sHeight = cellHeight;

                float sx = this.cellWidth / this.bitmapWidth;
                float sy = this.cellHeight / this.bitmapHeight;

                // The scale is capped at 1, so dots shrink to fit small cells but never grow past
                // their natural size.
                sx = Math.min(sx, 1f);
                sy = Math.min(sy, 1f);

                // dx and dy centre the shared bitmap box in the cell. With 100-pixel cells and
                // 60-pixel bitmaps, each dot starts 20 pixels in.
                float dx = cellLeft + (int) ((sWidth - w) / 2);
                float dy = cellTop + (int) ((sHeight - h) / 2);

                this.matrix.setTranslate(dx, dy);

                // These pre-calls act before the translate, so each dot is scaled about its own
                // centre. With 40-pixel cells and 60-pixel bitmaps the scale is about 0.67 and dx
                // falls 10 pixels left of the cell. The shrunken 40-pixel dot then covers the cell
                // exactly.
                this.matrix.preTranslate(this.bitmapWidth / 2, this.bitmapHeight / 2);
                this.matrix.preScale(sx, sy);
                this.matrix.preTranslate(-this.bitmapWidth / 2, -this.bitmapHeight / 2);
                if (bitmap == null) {
                    canvas.drawBitmap(normal, this.matrix, this.normalPaint);
                } else {
                    canvas.drawBitmap(bitmap, this.matrix, this.normalPaint);
                }
            }
        }

        this.normalPaint.setFilterBitmap(filterWasOn);
    }

    /**
     * Marks accumulate, so cells from an earlier pattern stay selected until clearPattern runs.
     * The list itself is stored, so later changes to it appear on the next draw.
     */
    public void setPattern(List<PatternCell> pattern) {
        this.pattern = pattern;
        for (PatternCell cell : pattern) {
            selectedCells[cell.row][cell.column] = true;
        }

        invalidate();
    }

    /**
     * Clear the pattern.
     */
    public final void clearPattern() {
        // This empties the very list given to setPattern, which the caller also holds.
        pattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                selectedCells[i][j] = false;
            }
        }
        invalidate();
    }
}
