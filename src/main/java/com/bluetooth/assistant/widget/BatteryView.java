/*
 * Draws a horizontal battery: a rounded outline, a fill bar whose width is power percent of the
 * inner space, coloured by threshold, and a cap on the right. The three rectangles are cached and
 * cleared in onMeasure when the size changes; drawBattery rebuilds any missing one from
 * measuredWidth/measuredHeight. Rebuilding the fill goes through setPower with the stored power,
 * which also chooses the fill colour.
 */
package com.bluetooth.assistant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.res.Strings;
import res.Unit;
import app.util.ScreenUtils;

public class BatteryView extends View
{

    public Context context; 

    /**
     * Pixel gap between the outline and the fill bar, also left between the outline and the cap
     * area.
     */
    public float innerPadding; 

    public float borderWidth; 

    public float headWidth; 

    public float cornerRadius; 

    public Paint borderPaint;  
    public Paint powerPaint; 
    public Paint headPaint; 

    public int borderColor; 
    public int headColor;  
    public int highColor; 
    public int midColor; 
    public int lowColor; 

    public int measuredWidth; 
    public int measuredHeight; 

    /**
     * power at or below lowThreshold uses lowColor; below midThreshold, midColor; otherwise
     * highColor.
     */
    public int lowThreshold; 

    public int midThreshold; 

    public RectF outerRect; 
    public RectF powerRect; 
    public RectF headRect; 

    /**
     * Fill level in percent used until setPower is called.
     */
    public int power = 60; 

    public BatteryView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
        initPaints();
    }

    public final void initAttributes(Context context, AttributeSet attrs)
    {
        TypedArray ta = context.obtainStyledAttributes(attrs, Unit.BatteryView);
        // Fallbacks passed to getDimensionPixelSize are raw pixels, not dp.
        innerPadding = ta.getDimensionPixelSize(Unit.BatteryView_innerPadding, 2);
        borderWidth = ta.getDimensionPixelSize(Unit.BatteryView_borderWidth, 2);
        headWidth = ta.getDimensionPixelSize(Unit.BatteryView_headWidth, 10);
        cornerRadius = ta.getDimensionPixelSize(Unit.BatteryView_cornerRadius, 2);
        borderColor = ta.getColor(Unit.BatteryView_borderColor, Color.WHITE);
        lowColor = ta.getColor(Unit.BatteryView_lowColor,
                this.context.getResources().getColor(Strings.battery_low));
        lowThreshold = ta.getInt(Unit.BatteryView_lowThreshold, 10);
        midColor = ta.getColor(Unit.BatteryView_midColor,
                this.context.getResources().getColor(Strings.battery_mid));
        midThreshold = ta.getInt(Unit.BatteryView_midThreshold, 20);
        highColor = ta.getColor(Unit.BatteryView_highColor,
                this.context.getResources().getColor(Strings.battery_high));
        headColor = ta.getColor(Unit.BatteryView_headColor, Color.WHITE);
        ta.recycle();
    }

    public final void initPaints()
    {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        powerPaint = new Paint();
        powerPaint.setAntiAlias(true);
        powerPaint.setStyle(Paint.Style.FILL);
        powerPaint.setColor(highColor);
        powerPaint.setStrokeWidth(0);
        headPaint = new Paint();
        headPaint.setAntiAlias(true);
        headPaint.setStyle(Paint.Style.FILL);
        headPaint.setColor(headColor);
        headPaint.setStrokeWidth(0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Before the first measure these are 0, so setPower called earlier builds an empty bar,
        // which is rebuilt on the next draw once the size changes.
        int newWidth = getMeasuredWidth();
        int newHeight = getMeasuredHeight();
        // Cached rectangles are dropped when the measured size changes, so the next draw rebuilds
        // them at the new size.
        if (newWidth != measuredWidth || newHeight != measuredHeight)
        {
            outerRect = null;
            powerRect = null;
            headRect = null;
        }
        measuredWidth = newWidth;
        measuredHeight = newHeight;

    }

    @Override
    public void onDraw(Canvas canvas)
    {
        drawBattery(canvas);
    }

    /**
     * 设置电量
     *
     * @param power 电量百分比 范围 0~100
     */
    public void setPower(int power)
    {
        // With the default thresholds 10 and 20: power 10 is low, 15 is mid, 20 is high.
        if (power <= lowThreshold)
        {
            powerPaint.setColor(lowColor);
        } else if (power < midThreshold)
        {
            powerPaint.setColor(midColor);
        } else
        {
            powerPaint.setColor(highColor);
        }
        this.power = power;
        float powerWidth = computePowerWidth(power);
        // The fill is inset by border plus padding on the left, top and bottom, and its height
        // follows measuredHeight.
        powerRect = new RectF(borderWidth + innerPadding, borderWidth + innerPadding,
                borderWidth + innerPadding + powerWidth,
                measuredHeight - borderWidth - innerPadding);
        // postInvalidate lets setPower be called from any thread.
        postInvalidate();
    }

    public final float computePowerWidth(int power)
    {
        // E.g. width 100, border 2, padding 2 and head 10 give 96, then 96-4-2-10=80 of fill
        // space, and power 60 gives 48.
        float containerWidth = measuredWidth - 2 * borderWidth;
        float powerContainerWidth = containerWidth - 2 * innerPadding - innerPadding - headWidth;
        return powerContainerWidth * power / 100;
    }

    public final void drawBattery(Canvas canvas)
    {
        // 画边框
        if (outerRect == null)
        {
            // The stroke is centred on the rect edges, hence the inset by borderWidth; the right
            // side leaves room for padding and the cap.
            outerRect = new RectF(borderWidth, borderWidth,
                    measuredWidth - borderWidth - innerPadding - headWidth,
                    measuredHeight - borderWidth);
        }
        // The outline uses twice the corner radius of the fill and cap.
        canvas.drawRoundRect(outerRect, cornerRadius * 2, cornerRadius * 2, borderPaint);

        // 画电量
        if (powerRect == null)
        {
            // The draw takes the power field, 60 unless changed. setPower stores its argument
            // there.
            setPower(power);
        }
        canvas.drawRoundRect(powerRect, cornerRadius, cornerRadius, powerPaint);

        // 画电池头
        if (headRect == null)
        {
            // The cap is measuredHeight/2.2 tall, centred vertically and placed 2dp right of the
            // outline, e.g. height 44 gives 20 with top 12.
            float headHeight = measuredHeight / 2.2f;
            headRect = new RectF(outerRect.right + ScreenUtils.INSTANCE.dp(2),
                    (measuredHeight - headHeight) / 2,
                    outerRect.right + ScreenUtils.INSTANCE.dp(2) + headWidth,
                    (measuredHeight - headHeight) / 2 + headHeight);
        }
        canvas.drawRoundRect(headRect, cornerRadius, cornerRadius, headPaint);
    }
}
