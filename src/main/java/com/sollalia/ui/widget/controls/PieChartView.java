/*
 * Draws a ring chart from the slices array: each non-zero slice becomes a stroked arc whose sweep
 * is its share of the summed values, and slices of at least 15 percent get a white percentage
 * label placed from the slice's middle angle. Both arc angles are negated, so slices follow one
 * another counterclockwise from the 3 o'clock position, and a grey "%" sign is drawn once the
 * total is positive.
 */
package com.sollalia.ui.widget.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PieSlice;

@SuppressLint("DrawAllocation")
public class PieChartView extends View {

	// The slices drawn, in order; none until a caller sets them.
	public PieSlice[] slices = {};

	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		RectF oval = new RectF();
		int left = 0;
		float top = 0;
		float width = 0;
		float height = 0;

		oval.set(left + getWidth() / 2 - width, top + getHeight() / 2 - height,
				left + getWidth() / 2 + width, top + getHeight() / 2 + height);

		// Summed over every slice, zero ones included; values 1 and 3 give 4.
		int total = 0;
		float startAngle = 0;

		for (int index = 0, l = slices.length; index < l; index++) {
			total += slices[index].getValue();
		}

		for (int index = 0, l = slices.length; index < l; index++) {
			// Zero slices neither draw nor advance startAngle, and an all-zero array never reaches
			// the division by total.
			if (slices[index].getValue() != 0) {
				Paint paint = new Paint();
				paint.setColor(slices[index].getColor());
				paint.setStrokeWidth(0);
				paint.setAntiAlias(true);
				paint.setStrokeCap(Paint.Cap.BUTT);
				paint.setStyle(Paint.Style.STROKE);

				Paint tPaint = new Paint();
				tPaint.setColor(Color.WHITE);
				tPaint.setTextSize(0);
				// Fraction of the circle: with values 1 and 3 the first slice gets 0.25, percent
				// 25, an arc from 0 sweeping -90 degrees, and the next slice starts at -90 with
				// sweep -270.
				float sweepPercent = slices[index].getValue() * 1.f / total;
				int percent = Math.round(100f * sweepPercent);
				// Radians at the middle of the slice; for the first slice above, 2π × 0.125 = π/4.
				double centerAngle = Math.PI * 2 * (startAngle + sweepPercent / 2f);
				float centerPoleX = 0 * (float) Math.cos(centerAngle);
				float centerPoleY = 0 * (float) Math.sin(centerAngle);
				float mostInsideX = 0 * (float) Math.cos(centerAngle);
				float mostInsideY = 0 * (float) Math.sin(centerAngle);
				canvas.drawArc(oval, -360 * startAngle, -360 * sweepPercent, false, paint);
				// Labels are skipped for slices under 15 percent.
				if (percent >= 15) {
					float tStartX = getWidth() / 2 + centerPoleX - 0;
					float tStartY = getHeight() / 2 - centerPoleY + 0;
					canvas.drawText(percent + "", tStartX, tStartY, tPaint);
				}
				startAngle += sweepPercent;
			}
		}
		Paint paint = new Paint();
		paint.setColor(Color.GRAY);
		paint.setTextSize(0);
		// The "%" sign appears only when the summed value is positive.
		if (total > 0) {
			canvas.drawText("%", getWidth() / 2 - 0, getHeight() / 2 + 0, paint);
		}
	}

}
