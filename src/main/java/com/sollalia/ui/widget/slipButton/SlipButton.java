/*
 * An on/off slider: a thumb-sized window of the background bitmap, chosen by srcRect, is drawn
 * into the view, and the thumb bitmap is drawn over it. Only the window's left offset, thumbX,
 * moves. setImageRes derives the two end offsets from the background and mask widths, and
 * updateThumbPosition picks the offset from the switch state or the finger position. onTouch feeds
 * it drag positions and a fling check, and the view measures itself to the thumb bitmap's size.
 */
package com.sollalia.ui.widget.slipButton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.sollalia.R;

import unnamed.SwitchListener;

public class SlipButton extends View implements View.OnTouchListener {
	private SwitchListener switchListener;

	private boolean hasListener;
	private Bitmap backgroundBitmap;
	private Bitmap thumbBitmap;
	private Bitmap maskBitmap;
	private Matrix matrix;
	private Paint paint;
	private Rect leftRect;
	private Rect rightRect;
	private Rect srcRect;
	private Rect dstRect;

	private boolean switchOn;
	private boolean touching;

	private int thumbWidth;
	/**
	 * Half the background width plus half the mask width; it only sets leftRect's right edge.
	 */
	private int leftRightEdge;
	/**
	 * Half the background width minus half the mask width: the window offset when off, and the
	 * base from which drag positions are subtracted.
	 */
	private int rightLeftEdge;

	private float thumbX;
	private float downX;
	private float currentX;

	private VelocityTracker velocityTracker;

	/**
	 * Leaves all bitmaps and rects null, so setImageRes must be called before the view is
	 * measured, drawn or touched.
	 */
	public SlipButton(Context context) {
		super(context);
		matrix = new Matrix();
		paint = new Paint();
		leftRightEdge = 0;
		rightLeftEdge = 0;
		thumbWidth = 0;
		touching = false;
		switchOn = false;
		hasListener = false;
		this.setOnTouchListener(this);

	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		matrix = new Matrix();
		paint = new Paint();
		leftRightEdge = 0;
		rightLeftEdge = 0;
		thumbWidth = 0;
		touching = false;
		switchOn = false;
		hasListener = false;
		TypedArray typed = context.obtainStyledAttributes(attrs,
				R.styleable.SlipButton);
		boolean isOn = typed.getBoolean(R.styleable.SlipButton_slipOn, false);
		int cntAttr = typed.getIndexCount();
		int thumbResId = 0;
		int backgroundResId = 0;
		for (int i = 0; i < cntAttr; i++) {
			int attr = typed.getIndex(i);
			switch (attr) {
			case R.styleable.SlipButton_slipThumb:
				thumbResId = typed.getResourceId(attr, 0);
				break;
			case R.styleable.SlipButton_slipBackground:
				backgroundResId = typed.getResourceId(attr, 0);
				break;
			}
		}
		typed.recycle();
		// Must run before setSwitchState, because updateThumbPosition writes into srcRect.
		setImageRes(thumbResId, backgroundResId);
		setSwitchState(isOn);

		this.setOnTouchListener(this);
	}

	public void setImageRes(int thumb, int background) {
		thumbBitmap = BitmapFactory.decodeResource(this.getResources(), thumb);
		backgroundBitmap = BitmapFactory.decodeResource(this.getResources(),background);
		maskBitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.mask);
		this.thumbWidth = thumbBitmap.getWidth();
		// A 200-pixel background and an 80-pixel mask give 140 here and 60 below, so the window
		// starts at 0 when on and at 60 when off.
		leftRightEdge = backgroundBitmap.getWidth() / 2
				+ maskBitmap.getWidth() / 2;
		rightLeftEdge = backgroundBitmap.getWidth() / 2
				- maskBitmap.getWidth() / 2;
		leftRect = new Rect(0, 0, leftRightEdge, backgroundBitmap.getHeight());
		rightRect = new Rect(rightLeftEdge, 0, backgroundBitmap.getWidth(),
				backgroundBitmap.getHeight());
		// srcRect takes the thumb's width but the background's height, while dstRect matches the
		// thumb bitmap, so the window is scaled to the thumb's height.
		srcRect = new Rect(0, 0, thumbBitmap.getWidth(),
				backgroundBitmap.getHeight());
		dstRect = new Rect(0, 0, thumbBitmap.getWidth(),
				thumbBitmap.getHeight());
		updateThumbPosition();
	}

	public void setSwitchState(boolean on) {
		switchOn = on;
		updateThumbPosition();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(backgroundBitmap, srcRect, dstRect, paint);
		// matrix is never changed from identity, so the thumb is drawn at the view's top-left.
		canvas.drawBitmap(thumbBitmap, matrix, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(this.thumbBitmap.getWidth(),
				this.thumbBitmap.getHeight());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean slipState = false;

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press outside the thumb-sized area is declined, so the view gets no further events
			// for that gesture.
			if ((event.getX() > this.thumbBitmap.getWidth())
					|| (event.getY() > this.thumbBitmap.getHeight())) {
				return false;
			}
			touching = true;
			downX = event.getX();
			currentX = downX;

			updateThumbPosition();

			invalidate();

			return true;
		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			boolean lastSlipState = switchOn;
			// The state follows the finger live, flipping whenever it crosses half the thumb
			// width.
			updateSwitchStateFromX(event.getX());
			if (hasListener && (lastSlipState != switchOn)) {

			}

			updateThumbPosition();
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			updateSwitchStateFromX(event.getX());
			slipState = true;
			break;

		}
		// Only actions that fall through the switch without being ACTION_UP reach this fling
		// check, a cancel for example. Velocity is in pixels per second, so a flick faster than
		// 100 to the right turns the switch on and one to the left turns it off.
		if (!slipState) {
			VelocityTracker tracker = velocityTracker;
			int VELOCITY_UNITS = 1000;
			tracker.computeCurrentVelocity(VELOCITY_UNITS);
			int xVelocity = (int) tracker.getXVelocity();
			int MIN_VELOCITY = 100;
			if (xVelocity > MIN_VELOCITY) {
				switchOn = true;
			} else if (xVelocity < -MIN_VELOCITY) {
				switchOn = false;
			}
		}
		// Every path that reaches here ends the drag and recycles the tracker, so the next
		// ACTION_DOWN obtains a fresh one.
		touching = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
		updateThumbPosition();
		invalidate();

		return true;
	}

	private void updateSwitchStateFromX(float x) {
		// Integer halving: a thumbWidth of 101 makes 50 the threshold.
		if (x >= thumbWidth / 2) {
			switchOn = true;
		} else {
			switchOn = false;
		}
	}

	private void updateThumbPosition() {
		// While dragging, the offset mirrors the finger: with rightLeftEdge 60, a finger at x 20
		// gives offset 40. A finger past the thumb's width pins the offset to the on end.
		if (touching) {
			if (currentX > this.thumbWidth) {
				thumbX = leftRect.left;
			} else {
				thumbX = rightLeftEdge - currentX;
			}
		}
		// The negated comparisons also catch NaN. When not dragging, or when the drag offset
		// leaves 0..thumbWidth, the offset snaps to the on or off end.
		if (!touching || !(thumbX >= 0) || !(thumbX <= this.thumbWidth)) {
			if (switchOn) {
				thumbX = leftRect.left;
			} else {
				thumbX = rightRect.left;
			}
		}
		srcRect.left = (int) thumbX;
		srcRect.right = srcRect.left + thumbWidth;
	}

	public void setOnSwitchListener(SwitchListener listener) {
		switchListener = listener;
		hasListener = true;
	}
}
