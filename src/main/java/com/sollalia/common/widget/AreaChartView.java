/*
 * Draws a filled line chart of dated values with a touch crosshair. setValue stores rows of
 * {yyyyMMdd date, value} and a range that picks the X label style; onMeasure derives the plot box
 * from fixed pixel margins, and each onDraw recomputes the Y bounds and the pixel points array
 * that drawXLabels, drawArea, findNearestIndex and drawTooltip all read. onTouchEvent records the
 * finger position and a touching flag and requests a redraw, which snaps the crosshair and tooltip
 * to the nearest point. Values are shown as percentages, so 0.05 is labelled 5.00%.
 */
package com.sollalia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 折线图控件
 */
public class AreaChartView extends View {
    private double maxValue; //最大值
    private double minValue; //最小值
    private double valueStep; //每行网格对应的数值间隔
    private int chartWidth;             //视图宽度
    private int chartHeight;            //视图高度
    private int plotWidth;                     //绘图宽度
    private int plotHeight;                      //绘图高度
    private int labelCount;                       //X轴标签个数
    private float labelSpacing;                   //X轴标签间隔
    /**
     * Each row is {date as a yyyyMMdd number, value}; the first and last rows give the date span
     * used for the X labels.
     */
    private double[][] values;              //制图数据
    private float gridSpacing;                    //网格间隔
    /**
     * Raw finger position from onTouchEvent, replaced in onDraw by the nearest point's coordinates
     * so drawTooltip can match it exactly.
     */
    private float touchX;                     //Touch位置
    private float touchY;


    public AreaChartView(Context context) {
        this(context, null);
    }

    public AreaChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Margins, tooltip size and text sizes are plain pixel values; five grid lines give four
        // bands between the top and bottom frame lines.
        gridLineCount = 5; //设置网格五行（表示5个参照值）
        bottomMargin = 140;
        leftMargin = 100;
        rightMargin = 50;
        topMargin = 120;
        tooltipWidth = 250;
        tooltipHeight = 100;

        //整体的线条：坐标线，网格线 等
        axisPaint = new Paint();
        axisPaint.setColor(Color.parseColor("#cccccc"));
        axisPaint.setStrokeWidth(2);

        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#90f5f5f5"));
        gridPaint.setStrokeWidth(1);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#cccccc"));
        textPaint.setTextSize(25);
        textPaint.setStrokeWidth(5);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(Color.parseColor("#cccccc"));
        pointPaint.setStrokeWidth(5);

        //底部提示文字
        hintPaint = new Paint();
        hintPaint.setAntiAlias(true);
        hintPaint.setColor(Color.parseColor("#e6bc75"));
        hintPaint.setTextSize(30);

        //填充色，半透明
        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#F5BC5B"));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);
        // Alpha 50 of 255 makes the area fill faint while the line drawn with linePaint keeps full
        // colour.
        fillPaint.setAlpha(50);

        //曲线
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#F5BC5B"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);

        //十字标记线
        crossPaint = new Paint();
        crossPaint.setColor(Color.parseColor("#cccccc"));
        crossPaint.setStrokeWidth(1);

        //锁定点标记
        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#F5BC5B"));
        circlePaint.setStrokeWidth(1);
        circlePaint.setStyle(Paint.Style.FILL);

        //标记框
        tooltipPaint = new Paint();
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setColor(Color.parseColor("#70F5BC5B"));
        tooltipPaint.setStrokeWidth(3);
        tooltipPaint.setStyle(Paint.Style.FILL);

        tooltipTextPaint = new Paint();
        tooltipTextPaint.setColor(Color.parseColor("#ffffff"));
        tooltipTextPaint.setTextSize(25);
        tooltipTextPaint.setStrokeWidth(1);
    }

    private static final DecimalFormat decimalFormat = new DecimalFormat("######0.00");
    private final String hintText = "手指移至曲线图上，可查看历史收益率";
    private final String descriptionText = "历史年化收益率是整体投资组合在收益结算日的历史年化收益率，仅作为投资参考。";
    /**
     * Selects the X label style: 1, 3, 6 and 12 each have a layout in drawXLabels; other positive
     * values draw no X labels but still allow the crosshair.
     */
    private int range = 1; //1=1月
    private boolean touching = false;

    private int topMargin;
    private int bottomMargin; //底部用来绘制X轴时间和提示文字
    private int leftMargin;
    private int rightMargin;

    private float tooltipWidth;
    private int tooltipHeight;

    //网格的 网格行数（总数）
    private int gridLineCount;

    private float[][] points; //其本质就是每个点的坐标xy（经过映射的）
    private Paint gridPaint = null;
    private Paint axisPaint = null;
    private Paint textPaint = null;
    private Paint hintPaint = null;
    private Paint pointPaint = null;
    private Paint crossPaint = null;    //标记线
    private Paint linePaint;        //线
    private Paint circlePaint;      //点
    private Paint fillPaint;        //填充区域画笔
    private Paint tooltipPaint;     //标记矩形框
    private Paint tooltipTextPaint; //标记文字

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //视图测量
        chartWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        chartHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Reports the size inside the padding as the measured size, so the view ends up smaller
        // than measured by its padding.
        setMeasuredDimension(chartWidth, chartHeight);
        //计算绘图区域宽度和高度
        plotWidth = chartWidth - leftMargin - rightMargin;
        // The spacing below uses integer division: plotHeight 402 with five lines gives 100, so
        // the last grid line can sit slightly above the bottom frame line.
        plotHeight = chartHeight - topMargin - bottomMargin;
        //重新调整
        gridSpacing = plotHeight / (gridLineCount - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);

        //初始化参数
        if (values == null || values.length == 0) {
            return;
        }

        //计算Y轴最大值、最小值
        maxValue = minValue = values[0][1];
        // Y bounds come only from column 1; column 0 holds dates.
        for (int i = 1; i < values.length; i++) {
            if (values[i][1] > maxValue) {
                maxValue = values[i][1];
            }
            if (values[i][1] < minValue) {
                minValue = values[i][1];
            }
        }

        //最小值为正数时，以0为下限
        if (minValue > 0) {
            // Raising the minimum to 0 keeps zero on the axis; values from 0.03 to 0.05 give min
            // 0, max 0.05 and step 0.0125, so labels read 5.00%, 3.75%, 2.50%, 1.25%, 0.00%.
            minValue = 0;
        }

        //计算每行网格对应的数值间隔
        valueStep = (maxValue - minValue) / (gridLineCount - 1);

        //经计算公式参照： y = baseY - (value - minValue) * yScale 可知，当value > maxValue 时
        //y = baseY - (maxValue - minValue) * yScale ，（value-min）*yScale为正数
        // 所以y值必然小于（baseY）的值，故其必定在绘制区域范围内，也就无需考虑绘制溢出的情况
        //计算点坐标
        points = new float[values.length][2];
        //x方向和y方向的起始画点
        int x0 = leftMargin;
        int y0 = topMargin;
        float x;
        float y;
        // baseY is the plot's bottom row; yScale is zero only when every value is equal and not
        // positive, which avoids dividing by zero and puts all points on the baseline.
        int baseY = y0 + plotHeight;
        //y轴比例
        double yScale = maxValue == minValue ? 0 : plotHeight / (maxValue - minValue);
        //x轴比例（按数据个数均分绘图宽度）
        double xScale = plotWidth / (values.length - 1 == 0 ? 1 : values.length - 1);
        // The x step uses integer division: plotWidth 900 over 7 points gives 150 pixels per step;
        // a single point uses divisor 1 and sits at the left margin.
        for (int i = 0; i < values.length; i++) {
            x = (float) (x0 + i * xScale);
            y = (float) (baseY - (values[i][1] - minValue) * yScale);
            points[i][0] = x;  //横坐标
            points[i][1] = y;  //纵坐标,其已经是经过上面的定位的
        }

        //画网格
        //画上下网格框线
        canvas.drawLine(leftMargin, topMargin, leftMargin + plotWidth, topMargin, axisPaint);
        canvas.drawLine(leftMargin, topMargin + plotHeight, leftMargin + plotWidth, topMargin + plotHeight, axisPaint);
        //画每行网格
        for (int i = 0; i < gridLineCount; i++) {
            // Odd rows get a shaded band; each row's label has its baseline on its grid line at
            // the left edge, the top showing maxValue and the bottom minValue.
            if (i % 2 == 1) {
                // 奇数行则画一个矩形作为背景
                canvas.drawRect(leftMargin, topMargin + i * gridSpacing, leftMargin + plotWidth, topMargin + (i + 1) * gridSpacing, gridPaint);
            }

            //Y轴刻度值
            canvas.drawText(decimalFormat.format((maxValue - i * valueStep) * 100) + "%", 0, topMargin + i * gridSpacing, textPaint);
        }

        //画X轴标签
        drawXLabels(canvas);

        //画线条曲线路径
        drawArea(canvas);

        //绘制底部文字
        if (!touching) {
            float textWidth = hintPaint.measureText(hintText);
            // Centres the hint over the span from the view's left edge to the plot's right edge,
            // just above the baseline.
            canvas.drawText(hintText, (leftMargin + plotWidth - textWidth) / 2, topMargin + plotHeight - 20, hintPaint);
        }

        //绘制备注，超出宽度时换行显示 (显示在下边距)
        if (textPaint.measureText(descriptionText) < plotWidth) {
            //显示一行
            canvas.drawText(descriptionText, leftMargin, chartHeight - 10, textPaint);
        } else {
            int firstLineEnd = descriptionText.length() - 5;
            canvas.drawText(descriptionText, 0, firstLineEnd, leftMargin, chartHeight - 40, textPaint);
            canvas.drawText(descriptionText, firstLineEnd, descriptionText.length(), leftMargin, chartHeight - 5, textPaint);
        }

        if (touching && range > 0) {
            //显示十字标记线并显示数值，
            touchX = points[findNearestIndex(points, touchX)][0];
            // touchY is read with the already-snapped touchX, which resolves to the same index;
            // the vertical line below starts at tooltipHeight so it meets the tooltip box across
            // the top.
            touchY = points[findNearestIndex(points, touchX)][1];
            //绘制后面的横线
            canvas.drawLine(leftMargin, touchY, leftMargin + plotWidth, touchY, crossPaint);
            //绘制数值下面的线坐标线
            canvas.drawLine(touchX, tooltipHeight, touchX, topMargin + plotHeight, crossPaint);
            //曲线当前值上绘制圆形显示，
            float cx = touchX;  //圆心横坐标
            float cy = touchY;  //圆心纵坐标
            canvas.drawCircle(cx, cy, 20, circlePaint);
            //在此绘制一个小的白点，
            circlePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, 10, circlePaint);
            // Restores the accent colour because circlePaint is shared, so the next frame's outer
            // disc is not white.
            circlePaint.setColor(Color.parseColor("#F5BC5B"));

            drawTooltip(canvas);
        }
    }

    /**
     * 画X轴标签
     * @param canvas
     *
     */
    private void drawXLabels(Canvas canvas) {
        // Range 1 draws up to seven MM-dd date labels spread evenly, each centred on its tick by
        // subtracting half its text width.
        if (range == 1) {
            labelCount = 7;
            if (values.length < 7) {
                labelCount = values.length;
            }
            labelSpacing = plotWidth / (labelCount - 1 == 0 ? 1 : (labelCount - 1));
            String text;
            // Step maps label slots to data rows: 30 rows and 7 labels give step 5, so middle
            // labels use rows 5, 10, 15, 20 and 25 while the ends use rows 0 and 29.
            float step = ((float) values.length) / ((float) (labelCount - 1));
            if (step > 1) {
                //数据比较多
                for (int i = 0; i < labelCount; i++) {
                    if (i == 0) {
                        text = new BigDecimal(values[0][0]).toString();
                    } else if (i == labelCount - 1) {
                        text = new BigDecimal(values[values.length - 1][0]).toString();
                    } else {
                        text = new BigDecimal(values[(int) (step * i)][0]).toString();
                    }
                    // BigDecimal of a whole-number double prints plain digits, so characters 4-5
                    // are the month and 6-7 the day.
                    text = text.substring(4, 6) + "-" + text.substring(6, 8);
                    canvas.drawText(text, leftMargin + labelSpacing * i - textPaint.measureText(text) / 2, topMargin + plotHeight + 30, textPaint);
                }
            } else {
                // 数据较少时每个数据一个标签
                for (int i = 0; i < values.length; i++) {
                    text = new BigDecimal(values[i][0]).toString();
                    //去掉年份,只保留 月日
                    text = text.substring(4, 6) + "-" + text.substring(6, 8);
                    canvas.drawText(text, leftMargin + labelSpacing * i - textPaint.measureText(text) / 2, topMargin + plotHeight + 30, textPaint);
                }
            }
        } else if (range == 3) {
            //取月份，最大显示3个
            labelCount = 3;

            // Range 3 labels at most three months: all of them when fewer, otherwise the first,
            // middle and last.
            String[] months = buildMonthLabels();
            if (months.length < labelCount) {
                //显示所有月份
                labelCount = months.length;
                labelSpacing = plotWidth / (labelCount - 1 == 0 ? 1 : (labelCount - 1));
                for (int i = 0; i < months.length; i++) {
                    canvas.drawText(months[i], leftMargin + labelSpacing * i - textPaint.measureText(months[i]) / 2, topMargin + plotHeight + 30, textPaint);
                }
            } else {
                // With five months the middle pick is index 2, so the labels are months 0, 2 and
                // 4.
                String[] x3 = {months[0], months[months.length / 2], months[months.length - 1]};
                labelSpacing = plotWidth / (labelCount - 1);
                for (int i = 0; i < 3; i++) {
                    canvas.drawText(x3[i], leftMargin + labelSpacing * i - textPaint.measureText(x3[i]) / 2, topMargin + plotHeight + 30, textPaint);
                }
            }
        } else if (range == 6) {
            //按6个刻度排列
            labelCount = 6;
            // Range 6 spreads every month across the width; the fewer-than-six case differs only
            // in guarding a single month against division by zero.
            String[] months = buildMonthLabels();
            if (months.length < labelCount) {
                //显示所有月份
                labelCount = months.length;
                labelSpacing = plotWidth / (labelCount - 1 == 0 ? 1 : (labelCount - 1));
                for (int i = 0; i < months.length; i++) {
                    canvas.drawText(months[i], leftMargin + labelSpacing * i - textPaint.measureText(months[i]) / 2, topMargin + plotHeight + 30, textPaint);
                }
            } else {
                labelSpacing = plotWidth / (months.length - 1);
                for (int i = 0; i < months.length; i++) {
                    canvas.drawText(months[i], leftMargin + labelSpacing * i - textPaint.measureText(months[i]) / 2, topMargin + plotHeight + 30, textPaint);
                }
            }
        } else if (range == 12) {
            //只标注月份数字，跨年处标注年份
            labelCount = 13; //13条刻度线
            // Range 12 writes only the two-digit month, adding a dot and the year under December
            // and January so the year change is visible.
            String[] months = buildMonthLabels();
            if (months.length < labelCount) {
                //显示所有月份
                labelCount = months.length;
                labelSpacing = plotWidth / (labelCount - 1 == 0 ? 1 : (labelCount - 1));
                for (int i = 0; i < months.length; i++) {
                    //去掉前缀年份只保留月份
                    String text = months[i].substring(5, 7);
                    float x = leftMargin + labelSpacing * i - textPaint.measureText(text) / 2;
                    float y = topMargin + plotHeight + 30;
                    canvas.drawText(text, x, y, textPaint);
                    if ("12".equals(text) || "01".equals(text)) {
                        String year = months[i].substring(0, 4);
                        // The dot and year are aligned against the width of a two-digit sample so
                        // they line up under the month digits.
                        canvas.drawPoint(x + textPaint.measureText("22") / 2, y + 10, pointPaint);
                        canvas.drawText(year, x - textPaint.measureText("22") / 2, y + 40, textPaint);
                    }
                }
            } else {
                //均匀显示13个刻度
                labelSpacing = plotWidth / (labelCount - 1);
                //各刻度所表示的月份
                for (int i = 0; i < months.length; i++) {
                    //去掉前缀年份只保留月份
                    String text = months[i].substring(5, 7);
                    // Spacing here is a twelfth of plotWidth, placing month i at leftMargin + i *
                    // plotWidth / 12; exactly 13 months span the plot.
                    float x = leftMargin + labelSpacing * i - textPaint.measureText(text) / 2;
                    float y = topMargin + plotHeight + 30;
                    canvas.drawText(text, x, y, textPaint);
                    if ("12".equals(text) || "01".equals(text)) {
                        String year = months[i].substring(0, 4);
                        canvas.drawPoint(x + textPaint.measureText("22") / 2, y + 10, pointPaint);
                        canvas.drawText(year, x - textPaint.measureText("22") / 2, y + 40, textPaint);
                    }
                }
            }
        }
    }

    /**
     * 绘制曲线下方的填充区域和曲线
     * @param canvas
     *
     */
    private void drawArea(Canvas canvas) {
        // The fill outline starts at the plot's bottom-left corner, follows every point, drops to
        // the baseline under the last point and closes back.
        Path fillPath = new Path();
        // 0% 起始X坐标
        fillPath.moveTo(leftMargin, topMargin + plotHeight);
        for (int i = 0; i < points.length; i++) {
            fillPath.lineTo(points[i][0], points[i][1]);      //绘制曲线
        }
        //末尾回到底边
        fillPath.lineTo(points[points.length - 1][0], topMargin + plotHeight);
        fillPath.close();
        canvas.drawPath(fillPath, fillPaint);

        //绘制曲线
        Path path = new Path();
        // The stroked line is a separate path from the first point so the fill's vertical edges
        // are not outlined.
        path.moveTo(points[0][0], points[0][1]);
        for (int i = 1; i < points.length; i++) {
            //这时坐标还是 点的x，y坐标
            fillPath.lineTo(points[i][0], points[i][1]);      //绘制曲线
            path.lineTo(points[i][0], points[i][1]);
        }

        canvas.drawPath(path, linePaint);
    }

    /**
     * <pre>
     * 该方法是手指触碰区域，根据触碰到的区域，显示具体内容（绘制外框、显示内容）
     * </pre>
     * @param canvas
     *
     */
    private void drawTooltip(Canvas canvas) {
        // Centres a tooltipWidth box on touchX and clamps it inside the plot; with leftMargin 100,
        // width 250 and touchX 150, xStart 25 becomes 100 and xEnd 350.
        float xStart = this.touchX - tooltipWidth / 2;
        if (xStart < leftMargin) {
            //小于中间值，从左边距开始
            xStart = leftMargin;
        }
        float xEnd = xStart + tooltipWidth;
        if (xEnd > leftMargin + plotWidth) {
            xEnd = leftMargin + plotWidth;
            xStart = xEnd - tooltipWidth;
        }
        RectF targetRect = new RectF(xStart, 0, xEnd, tooltipHeight);
        canvas.drawRoundRect(targetRect, 6, 6, tooltipPaint);
        //绘制标识框内容
        for (int i = 0; i < points.length; i++) {
            // Exact float equality works because onDraw has already set touchX to a value copied
            // from points.
            if (touchX == points[i][0]) {
                //日期
                String date = "" + new BigDecimal(values[i][0]);
                String value = decimalFormat.format(values[i][1] * 100) + "%";
                canvas.drawText("年化收益率：" + value, xStart + 10, 35, tooltipTextPaint);
                // The date number is reformatted from yyyyMMdd to yyyy-MM-dd by slicing its
                // digits.
                canvas.drawText("时间：" + date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8), xStart + 10, targetRect.bottom - 20, tooltipTextPaint);
            }
        }
    }

    /**
     * 手指触摸图表事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are stored on every event, so ACTION_MOVE moves the crosshair while touching
        // stays true; returning true keeps the rest of the gesture coming to this view.
        this.touchX = event.getX();
        this.touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        // postInvalidate schedules onDraw, where the snap to the nearest point happens.
        postInvalidate();
        return true;
    }

    /**
     * 查找距离指定X坐标最近的点
     * @param points
     * @param x
     * @return 最近点的索引
     *
     */
    private static int findNearestIndex(float[][] points, float x) {

        //二分法找到距离最近的一个点
        for (int i = 0; i < points.length; i++) {
            System.out.println(points[i]);
        }
        // Binary search over x, relying on points being in ascending x as onDraw builds them; the
        // loop stops once the midpoint equals leftBound, meaning the bounds are adjacent, and a
        // single point leaves both at 0.
        int leftBound = 0;
        int rightBound = points.length - 1;
        int end;
        int middle;

        //左右边界相邻时终止
        while ((end = (rightBound + leftBound) / 2) != leftBound) {
            middle = end;
            //重新确定 左右边界
            if (x == points[end][0]) {
                return middle;
            } else if (x > points[end][0]) {
                leftBound = end;
            } else {
                rightBound = end;
            }
        }
        //如果 没有找到匹配点，那么就取左右点中最近的
        //如果 当前点距离右点的偏移量小于左右点间距的一半，则
        //说明该当前点应该更靠近右点，
        float spaceEndPoints = Math.abs((points[rightBound][0] - points[leftBound][0]) / 2);
        // Example: x values 100, 250, 400, 550 and x 300 narrow the bounds to indices 1 and 2;
        // half the gap is 75 and the distance to 400 is 100, so index 1 wins.
        float spaceXtoRightPoint = Math.abs(points[rightBound][0] - x);
        // Ties go left: when the distance to the right point equals half the gap, leftBound is
        // returned.
        if (!(spaceEndPoints > spaceXtoRightPoint)) {
            rightBound = leftBound;
        }
        return rightBound;
    }


    // 自定义属性 -----------------------------------------
    /**
     * 设置X,Y轴数据、使用范围
     * 必须有时间（数组内的时间长度）与值的对应关系
     * @param values 数据值结构必须为{{时间(yyyyMMdd)，值}，...}
     * @param range 时间范围值
     *
     */
    public void setValue(double[][] values, int range) {
        // Only stores the data; nothing here requests a redraw, so callers invalidate the view
        // when the new data should show.
        this.values = values; //重置（时间，值）的对应关系
        this.range = range;
    }

    /**
     * Builds consecutive yyyy-MM labels from the first row's month to the last row's month, read
     * from the date digits of those rows.
     */
    private String[] buildMonthLabels() {
        int startMonth;
        int endMonth;

        int startYear = Integer.parseInt((new BigDecimal(values[0][0]).toString()).substring(0, 4));
        int endYear = Integer.parseInt((new BigDecimal(values[values.length - 1][0]).toString()).substring(0, 4));

        startMonth = Integer.parseInt((new BigDecimal(values[0][0]).toString()).substring(4, 6));
        endMonth = Integer.parseInt((new BigDecimal(values[values.length - 1][0]).toString()).substring(4, 6));
        String[] months;
        // Across a year change the count is the rest of the start year plus the end year's months:
        // start November, end February gives 2 + 1 + 1 = 4 labels.
        if (Math.abs(endYear - startYear) > 0) {
            //+1 使最后一个月份的时间也包含在内
            months = new String[endMonth + (12 - startMonth) + 1];
        } else {
            //+1 使最后一个月份的时间也包含在内
            months = new String[endMonth - startMonth + 1];
        }
        for (int i = 0; i < months.length; i++) {
            int month = startMonth + i;
            if (month <= 12) {
                months[i] = startYear + "-" + ((month < 10) ? ("0" + month) : ("" + month));
            } else {
                // Months past 12 wrap to the next year's numbering and take endYear, so that
                // example gives start-year 11 and 12, then end-year 01 and 02.
                month = month - 12;
                months[i] = endYear + "-" + ((month < 10) ? ("0" + month) : ("" + month));
            }
        }
        return months;
    }

}
