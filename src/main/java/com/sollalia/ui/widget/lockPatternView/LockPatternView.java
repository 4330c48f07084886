/*
 * Keeps the gesture twice, as the ordered cell list pattern and as the 3x3 selectedCells table,
 * and redraws both in onDraw. Touches go through detectAndAddHit, which adds each newly hit cell
 * and any skipped middle cell; a DOWN always starts from a cleared pattern, UP reports the result
 * but leaves it drawn, and CANCEL clears it. setPattern and setDisplayMode show a given pattern,
 * and in Animate mode onDraw works out from elapsed time which cells show and invalidates itself
 * every frame. Cell sizes come from onSizeChanged, so hit tests and drawing need a laid-out view.
 */
package com.sollalia.ui.widget.lockPatternView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.sollalia.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.GesturePasswordStore;
import unnamed.GesturePatternListener;
import unnamed.LockPatternSavedStateCreator;
import unnamed.PatternCell;

/**
 * The 3x3 gesture grid the lock screens draw on. A touch hits a cell when it falls in the middle
 * part of the cell's row band and of its column band. A cell passed over between two picked cells,
 * e.g. (0,1) between (0,0) and (0,2), is picked too. On release the listener gets
 * onPatternComplete and then onPatternDetected, each with its own copy of the pattern.
 */
public class LockPatternView extends View {

    public enum DisplayMode {
        /** The pattern is being drawn, or was right. */
        Correct,
        /** The pattern plays itself cell by cell, as a demonstration. */
        Animate,
        /** The pattern was wrong. */
        Wrong
    }

    /**
     * Each cell's slot in the Animate replay; with 4 cells one loop takes 5 x 700 = 3500 ms, the
     * extra slot being the blank frame.
     */
    private static final int MILLIS_PER_CIRCLE_ANIMATING = 700;

    /** Share of a cell's width and height, around its centre, that a touch must fall in. */
    private static final float HIT_FACTOR = 0.6f;

    public boolean inputEnabled = true;

    private GesturePatternListener patternListener;
    private boolean tactileFeedbackEnabled;
    /**
     * The order is the gesture order reported to the listener and drawn as the path; outside the
     * Animate replay, selectedCells marks exactly these cells, while during the replay onDraw
     * marks only the cells shown so far.
     */
    private final ArrayList<PatternCell> pattern = new ArrayList<PatternCell>(9);
    private final boolean[][] selectedCells = new boolean[3][3];
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean patternInProgress;
    private float inProgressX = -1;
    private float inProgressY = -1;
    private long animatingStart;

    private float cellWidth;
    private float cellHeight;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int correctColor;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        correctColor = getResources().getColor(R.color.color_primary);
        circlePaint.setStrokeWidth(3);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(GesturePatternListener listener) {
        this.patternListener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedbackEnabled = enabled;
    }

    /** Shows the given pattern in the given mode; Animate plays it from its first cell. */
    public void setPattern(DisplayMode mode, List<PatternCell> cells) {
        // Every cell must have a row and column in 0..2, or the table write throws; the cells are
        // copied into pattern, so later changes to the caller's list don't reach the view.
        pattern.clear();
        pattern.addAll(cells);
        clearSelectedCells();
        for (PatternCell cell : cells) {
            selectedCells[cell.row][cell.column] = true;
        }
        setDisplayMode(mode);
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        // With an empty pattern the mode is still set, but no start time or starting point is
        // recorded, and onDraw's replay branch is skipped.
        if (mode == DisplayMode.Animate && !pattern.isEmpty()) {
            animatingStart = SystemClock.elapsedRealtime();
            PatternCell first = pattern.get(0);
            inProgressX = getCenterX(first.column);
            inProgressY = getCenterY(first.row);
            clearSelectedCells();
        }
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        clearSelectedCells();
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    private void clearSelectedCells() {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                selectedCells[i][j] = false;
            }
        }
    }

    private float getCenterX(int column) {
        return getPaddingLeft() + column * cellWidth + cellWidth / 2f;
    }

    private float getCenterY(int row) {
        return getPaddingTop() + row * cellHeight + cellHeight / 2f;
    }

    /** The band 0-2 whose middle part holds the position, or -1. */
    private static int hitBand(float position, float start, float cellSize) {
        // With cellSize 100 and start 0, hitSize is 60 and band 1 spans 120..180, so 150 is band
        // 1, while 110 falls in the margin between bands 0 and 1 and gives -1.
        float hitSize = cellSize * HIT_FACTOR;
        for (int i = 0; i < 3; i++) {
            float hitStart = start + i * cellSize + (cellSize - hitSize) / 2f;
            if (position >= hitStart && position <= hitStart + hitSize) {
                return i;
            }
        }
        return -1;
    }

    /** The cell under the point, or null when the point is outside every cell's hit area. */
    PatternCell detectCell(float x, float y) {
        int row = hitBand(y, getPaddingTop(), cellHeight);
        int column = hitBand(x, getPaddingLeft(), cellWidth);
        if (row < 0 || column < 0) {
            return null;
        }
        return PatternCell.of(row, column);
    }

    private PatternCell detectAndAddHit(float x, float y) {
        PatternCell cell = detectCell(x, y);
        // Already-selected cells are ignored, so each cell appears at most once and passing back
        // over a cell does nothing.
        if (cell == null || selectedCells[cell.row][cell.column]) {
            return null;
        }
        // A middle cell is added only for a jump of exactly 2 along an axis with no 1-step along
        // the other: (0,0) to (2,2) adds (1,1), (0,0) to (0,2) adds (0,1), but (0,0) to (2,1) adds
        // nothing.
        if (!pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            int gapRow = last.row;
            int gapColumn = last.column;
            if (Math.abs(dRow) == 2 && Math.abs(dColumn) != 1) {
                gapRow = last.row + (dRow > 0 ? 1 : -1);
            }
            if (Math.abs(dColumn) == 2 && Math.abs(dRow) != 1) {
                gapColumn = last.column + (dColumn > 0 ? 1 : -1);
            }
            if ((gapRow != last.row || gapColumn != last.column) && !selectedCells[gapRow][gapColumn]) {
                addCell(PatternCell.of(gapRow, gapColumn));
            }
        }
        addCell(cell);
        // The flags make the device vibrate even when haptic feedback is turned off for the view
        // or system-wide, so only tactileFeedbackEnabled gates it.
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        return cell;
    }

    private void addCell(PatternCell cell) {
        selectedCells[cell.row][cell.column] = true;
        pattern.add(cell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event to other handlers, and because a DOWN is refused, the
        // later events of that gesture are not delivered here.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (detectAndAddHit(x, y) != null) {
                    patternInProgress = true;
                    if (patternListener != null) {
                        patternListener.onPatternStart();
                    }
                } else if (patternListener != null) {
                    patternListener.onPatternCleared();
                }
                inProgressX = x;
                inProgressY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Historical points are replayed first, in order, so a fast swipe that crosses a
                // cell between two delivered events still hits it.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    handleMove(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                handleMove(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A release with no cell picked reports nothing; the pattern is not cleared, so it
                // stays drawn until the next DOWN or clearPattern.
                if (!pattern.isEmpty()) {
                    patternInProgress = false;
                    if (patternListener != null) {
                        patternListener.onPatternComplete(new ArrayList<PatternCell>(pattern));
                        patternListener.onPatternDetected(new ArrayList<PatternCell>(pattern));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                patternInProgress = false;
                if (patternListener != null) {
                    patternListener.onPatternCleared();
                }
                return true;
            default:
                return false;
        }
    }

    private void handleMove(float x, float y) {
        if (detectAndAddHit(x, y) != null && !patternInProgress) {
            patternInProgress = true;
            if (patternListener != null) {
                patternListener.onPatternStart();
            }
        }
        inProgressX = x;
        inProgressY = y;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Padding is taken off before splitting into three: a 300 px view with 15 px padding on
        // each side gives 90 px cells.
        cellWidth = (w - getPaddingLeft() - getPaddingRight()) / 3.0f;
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) / 3.0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square on the smaller side.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pattern.size();
        if (displayMode == DisplayMode.Animate && count > 0) {
            // Each cell gets 700 ms; after the last one the play starts over with none shown.
            long elapsed = SystemClock.elapsedRealtime() - animatingStart;
            // With 3 cells and 2500 ms elapsed, 2500 / 700 = 3 and 3 % 4 = 3, so all three show;
            // at 2800 ms the result is 4 % 4 = 0 and the loop restarts.
            int shown = (int) ((elapsed / MILLIS_PER_CIRCLE_ANIMATING) % (count + 1));
            clearSelectedCells();
            for (int i = 0; i < shown; i++) {
                PatternCell cell = pattern.get(i);
                selectedCells[cell.row][cell.column] = true;
            }
            // The free end glides from the last shown centre toward the next one; percent is the
            // fraction of the current slot, so 350 ms into it gives 0.5, halfway.
            if (shown > 0 && shown < count) {
                float percent = (elapsed % MILLIS_PER_CIRCLE_ANIMATING) / (float) MILLIS_PER_CIRCLE_ANIMATING;
                PatternCell from = pattern.get(shown - 1);
                PatternCell to = pattern.get(shown);
                inProgressX = getCenterX(from.column) + (getCenterX(to.column) - getCenterX(from.column)) * percent;
                inProgressY = getCenterY(from.row) + (getCenterY(to.row) - getCenterY(from.row)) * percent;
            }
            count = shown;
            // Invalidating from onDraw keeps frames coming for as long as Animate is on.
            invalidate();
        }

        int activeColor = displayMode == DisplayMode.Wrong ? Color.RED : correctColor;
        // The radius is 30% of the smaller cell side: with 90 px cells that is 27 px, the path
        // stroke is 5.4 px and the filled dot's radius is 9 px.
        float radius = Math.min(cellWidth, cellHeight) * 0.3f;

        pathPaint.setColor(activeColor);
        pathPaint.setStrokeWidth(radius * 0.2f);
        path.rewind();
        for (int i = 0; i < count; i++) {
            PatternCell cell = pattern.get(i);
            if (i == 0) {
                path.moveTo(getCenterX(cell.column), getCenterY(cell.row));
            } else {
                path.lineTo(getCenterX(cell.column), getCenterY(cell.row));
            }
        }
        // The loose segment to the finger or the animated point is drawn only while drawing or
        // replaying, so a finished pattern ends at its last cell.
        if (count > 0 && (patternInProgress || displayMode == DisplayMode.Animate)) {
            path.lineTo(inProgressX, inProgressY);
        }
        canvas.drawPath(path, pathPaint);

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float cx = getCenterX(column);
                float cy = getCenterY(row);
                boolean selected = selectedCells[row][column];
                circlePaint.setColor(selected ? activeColor : Color.LTGRAY);
                circlePaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(cx, cy, radius, circlePaint);
                if (selected) {
                    circlePaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(cx, cy, radius / 3f, circlePaint);
                }
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The pattern goes in as a string through GesturePasswordStore and the mode as its
        // ordinal, so reordering DisplayMode changes which mode a saved ordinal restores.
        return new SavedState(super.onSaveInstanceState(), GesturePasswordStore.patternToString(pattern),
                displayMode.ordinal(), inputEnabled, tactileFeedbackEnabled);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // setPattern runs first with Correct, which resets the selection and invalidates; the
        // saved mode is then written straight to the field, bypassing setDisplayMode and its
        // Animate setup.
        setPattern(DisplayMode.Correct, GesturePasswordStore.stringToPattern(ss.serializedPattern));
        displayMode = DisplayMode.values()[ss.displayMode];
        inputEnabled = ss.inputEnabled;
        tactileFeedbackEnabled = ss.tactileFeedbackEnabled;
    }

    public static class SavedState extends BaseSavedState {
        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<SavedState> CREATOR = new LockPatternSavedStateCreator();

        private final String serializedPattern;
        private final int displayMode;
        private final boolean inputEnabled;
        private final boolean tactileFeedbackEnabled;

        SavedState(Parcelable superState, String serializedPattern, int displayMode, boolean inputEnabled,
                boolean tactileFeedbackEnabled) {
            super(superState);
            this.serializedPattern = serializedPattern;
            this.displayMode = displayMode;
            this.inputEnabled = inputEnabled;
            this.tactileFeedbackEnabled = tactileFeedbackEnabled;
        }

        public SavedState(Parcel in) {
            super(in);
            serializedPattern = in.readString();
            displayMode = in.readInt();
            // Booleans travel as the ints 1 or 0, and the read order must match writeToParcel
            // field for field.
            inputEnabled = in.readInt() != 0;
            tactileFeedbackEnabled = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(serializedPattern);
            dest.writeInt(displayMode);
            dest.writeInt(inputEnabled ? 1 : 0);
            dest.writeInt(tactileFeedbackEnabled ? 1 : 0);
        }
    }
}
