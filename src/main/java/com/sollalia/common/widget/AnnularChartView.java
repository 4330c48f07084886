/*
 * Draws a ring chart in a square view: onMeasure fixes the side length in size, then onDraw paints
 * one pie slice per fraction in percentages, covers the middle with a white disc so only a ring
 * shows, and writes zero, one or two centred lines from texts. The setters only store arrays and
 * never redraw, so callers must invalidate afterwards; colors needs at least as many entries as
 * percentages. With no fractions a grey full disc becomes a placeholder ring.
 */
package com.sollalia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形环图表控件
 */
public class AnnularChartView extends View {
    // 所占百分比
    private double percentages[];
    private int colors[];// 画笔的颜色
    private int size;// 控件边长
    private String texts[];// 提示文字

    public AnnularChartView(Context context) {
        this(context, null);
    }

    public AnnularChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(widthMeasureSpec);
        int height = resolveSize(heightMeasureSpec);
        size = Math.min(width, height);//确保视图是一个正方形
        setMeasuredDimension(size, size);// 设置测量数据
    }

    /**
     * Turns a measure spec into a length: EXACTLY uses the given size, AT_MOST caps it at 100
     * pixels, and UNSPECIFIED falls back to 100; for example AT_MOST 300 gives 100 and AT_MOST 80
     * gives 80.
     */
    private static int resolveSize(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(100, specSize);
                break;
            default:
                result = 100;
                break;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float previousAngle = 0;// 起始角度
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 抗锯齿设置

        // The slice bounds span the whole square, so the outer ring radius is size / 2.
        RectF rect = new RectF(0, 0, size, size);
        if (percentages == null || percentages.length == 0) {
            //加载占位图
            paint.setColor(Color.parseColor("#cccccc"));
            canvas.drawArc(rect, 0, 360, true, paint);
        } else {
            // Fractions are of one full turn, so 0.25 sweeps 90 degrees; slices start at 3 o'clock
            // and run clockwise, each beginning where the previous one ended.
            for (int i = 0; i < percentages.length; i++) {
                // 计算每个区域的角度值
                float sweepAngle = (float) (360 * percentages[i]);
                paint.setStrokeWidth(i);
                paint.setColor(colors[i]);

                //当useCenter为true时：则表示圆心。
                //当useCenter为false时：描边的两个顶点。
                canvas.drawArc(rect, previousAngle, sweepAngle, true, paint);
                previousAngle += sweepAngle;
            }
        }

        //画中间圆
        int x = size / 2;
        int y = size / 2;

        // The white disc radius is 0.35 of the side, leaving a ring 0.15 of the side thick; with
        // size 200, circleRadius is 30 and the disc radius 70.
        int circleRadius = (int) (size * 0.15);
        int sRadius = size / 2 - circleRadius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, sRadius, paint);

        //文字
        if (texts == null || texts.length == 0) {
            //空文字表示此组件是为占位图用
            return;
        } else if (texts.length == 1) {
            paint.setColor(Color.parseColor("#999999"));
            paint.setStrokeWidth(2);
            paint.setTextSize(25);
            Rect mBounds = new Rect();
            paint.getTextBounds(texts[0], 0, texts[0].length(), mBounds);
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Vertically centres one line in the measured height; with font top -23 and bottom 6
            // in a 200 pixel view, baseline is (200 - 6 - 23) / 2 + 23 = 108.
            int baseline = (getMeasuredHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
            canvas.drawText(texts[0], x - mBounds.width() / 2, baseline, paint);
        } else if (texts.length == 2) {
            paint.setStrokeWidth(2);
            paint.setColor(Color.parseColor("#999999"));
            paint.setTextSize(28);
            Rect mBounds = new Rect();
            paint.getTextBounds(texts[0], 0, texts[0].length(), mBounds);
            // Two lines sit either side of the centre: the smaller label's baseline one text
            // height above it, the larger value's one text height below; more than two strings
            // draw no text.
            canvas.drawText(texts[0], x - mBounds.width() / 2, y - mBounds.height(), paint);
            paint.setColor(Color.parseColor("#333333"));
            paint.setTextSize(50);
            Rect mBounds1 = new Rect();
            paint.getTextBounds(texts[1], 0, texts[1].length(), mBounds1);
            canvas.drawText(texts[1], x - mBounds1.width() / 2, y + mBounds1.height(), paint);
        }
    }

    /**
     * 设置弧形范围
     *
     * @param arrPer
     */
    public void setArrPer(double[] arrPer) {
        //设置角度值
        percentages = arrPer;
    }

    /**
     * 文字设置(一个是描述性语句，一个设置数值)
     *
     * @param txt
     */
    public void setTxt(String[] txt) {
        // 设置文字
        texts = txt;
    }

    /**
     * 设置弧形颜色
     *
     * @param color
     */
    public void setColor(int[] color) {
        colors = color;
    }
}
