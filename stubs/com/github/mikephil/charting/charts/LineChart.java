// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central): a plain
// line chart that draws the points it is given, with only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each data set as a polyline (with circles when asked) inside the axis ranges. The x range
 * shown is at most visibleXRangeMaximum wide, scrolled by moveViewToX.
 */
public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private float visibleXRangeMaximum;
    private float viewportLeft;
    private final Runnable redraw = this::invalidate;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * This and the next three setters ignore their argument, and the touch and drag flags above
     * are never read, so unlike MPAndroidChart no gesture scrolls or zooms this chart.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    /** Scrolls so that x is the left edge, as far as the data reaches. */
    public void moveViewToX(float x) {
        viewportLeft = x;
        removeCallbacks(redraw);
        post(redraw);
    }

    public void clearAllViewportJobs() {
        removeCallbacks(redraw);
    }

    /** Shows the whole range from the start again. */
    public void fitScreen() {
        viewportLeft = 0f;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** The x range drawn: {left, right}. */
    public float[] getVisibleXRange() {
        // With no minimum set, x starts at 0, where MPAndroidChart starts at the data's smallest
        // x.
        float min = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : 0f;
        float max = data == null ? min : data.getXMax();
        if (xAxis.isAxisMaxCustom()) {
            max = xAxis.getAxisMaximum();
        }
        if (visibleXRangeMaximum > 0 && max - min > visibleXRangeMaximum) {
            float left = Math.max(min, Math.min(viewportLeft, max - visibleXRangeMaximum));
            return new float[]{left, left + visibleXRangeMaximum};
        }
        return new float[]{min, Math.max(max, min + 1f)};
    }

    private float[] yRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet dataSet : data.getDataSets()) {
                for (Entry entry : dataSet.getEntries()) {
                    min = Math.min(min, entry.getY());
                    max = Math.max(max, entry.getY());
                }
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        // Only the left axis bounds apply, and to every set, even one tied to the right axis, and
        // no top or bottom spacing is added, unlike MPAndroidChart.
        if (axisLeft.isAxisMinCustom()) min = axisLeft.getAxisMinimum();
        if (axisLeft.isAxisMaxCustom()) max = axisLeft.getAxisMaximum();
        return new float[]{min, max <= min ? min + 1f : max};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float left = axisLeft.isEnabled() ? 36 * density : 8 * density;
        float bottom = getHeight() - (xAxis.isEnabled() ? 18 * density : 8 * density);
        float right = getWidth() - 8 * density;
        float top = 8 * density;
        if (right <= left || bottom <= top) {
            return;
        }
        float[] xr = getVisibleXRange();
        float[] yr = yRange();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        paint.setStrokeWidth(1f);
        if (axisLeft.isEnabled()) {
            int count = axisLeft.getLabelCount();
            paint.setTextSize(axisLeft.getTextSize() * density);
            // This draws count+1 evenly spaced labels, e.g. 7 for the default 6, where
            // MPAndroidChart draws about count.
            for (int i = 0; i <= count; i++) {
                float value = yr[0] + (yr[1] - yr[0]) * i / count;
                float y = bottom - (bottom - top) * i / count;
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(left, y, right, y, paint);
                }
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getFormattedLabel(value), 2 * density, y, paint);
            }
        }
        if (xAxis.isEnabled()) {
            int count = xAxis.getLabelCount();
            paint.setTextSize(xAxis.getTextSize() * density);
            for (int i = 0; i <= count; i++) {
                float value = xr[0] + (xr[1] - xr[0]) * i / count;
                float x = left + (right - left) * i / count;
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(x, top, x, bottom, paint);
                }
                paint.setColor(xAxis.getTextColor());
                // X labels always sit at the bottom whatever the position; the right axis, legend
                // and description are never drawn, unlike MPAndroidChart.
                canvas.drawText(xAxis.getFormattedLabel(value), x, getHeight() - 4 * density, paint);
            }
        }
        if (data == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (LineDataSet dataSet : data.getDataSets()) {
            path.reset();
            boolean first = true;
            // Points are joined by straight segments whatever the mode, with no fill or value
            // text, unlike MPAndroidChart.
            for (Entry entry : dataSet.getEntries()) {
                float x = left + (right - left) * (entry.getX() - xr[0]) / (xr[1] - xr[0]);
                float y = bottom - (bottom - top) * (entry.getY() - yr[0]) / (yr[1] - yr[0]);
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
                if (dataSet.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(dataSet.getCircleColor());
                    canvas.drawCircle(x, y, dataSet.getCircleRadius() * density, paint);
                    if (dataSet.isDrawCircleHoleEnabled()) {
                        paint.setColor(dataSet.getCircleHoleColor());
                        canvas.drawCircle(x, y, dataSet.getCircleRadius() * density / 2, paint);
                    }
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(dataSet.getColor());
            paint.setStrokeWidth(dataSet.getLineWidth() * density);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
        paint.setStyle(Paint.Style.FILL);
    }
}
