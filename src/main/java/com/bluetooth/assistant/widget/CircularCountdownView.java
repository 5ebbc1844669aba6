/*
 * Draws a countdown badge: a white disc with a light grey outline, a gold arc from twelve o'clock
 * covering the remaining 360 - sweepAngle degrees clockwise, and a fixed centred label.
 * startCountdown stores the duration and posts restartTimer, which cancels any running timer and
 * starts a ticker that updates sweepAngle every 25 ms through the static accessors. The timer is
 * cancelled on detach, and the finish callback fires from the ticker.
 */
package com.bluetooth.assistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import app.res.Strings;
import app.util.ResourceHelper;
import app.util.ScreenUtils;

/**
 * 这是一个圆形倒计时进度指示器视图。
 */
public class CircularCountdownView extends View
{

    public Paint backgroundPaint; 

    public Paint progressPaint; 

    /**
     * Width of the progress arc, also its inset from the view edges and the amount taken off the
     * disc radius.
     */
    public int strokeWidth; 

    /**
     * Elapsed degrees, 0 to 360, written only by the ticker.
     */
    public int sweepAngle = 0; 

    public int durationMillis = 5000; 

    public CountDownTimer countDownTimer; 

    public Paint textPaint; 
    public FinishCallback callback; 

    public CircularCountdownView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        strokeWidth = ScreenUtils.instance.dp(2);
        initPaints();
    }

    /**
     * Static accessors used by the ticker class to read the callback and write the angle.
     */
    public static FinishCallback getCallback(CircularCountdownView view)
    {
        return view.callback;
    }

    public static void setSweepAngle(CircularCountdownView view, int sweepAngle)
    {
        view.sweepAngle = sweepAngle;
    }

    public final void initPaints()
    {
        // Background paint
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#f0f0f0"));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(ScreenUtils.instance.dp(1));
        backgroundPaint.setAntiAlias(true);

        // Progress paint
        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#FFD700"));

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);

        // Text paint
        textPaint = new Paint();
        textPaint.setColor(ResourceHelper.INSTANCE.getColorValue(Strings.countdown_text));
        textPaint.setTextSize(ScreenUtils.instance.sp(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }

    public final void restartTimer(int durationMillis)
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        // Cancelling first leaves one running timer of this view; a 25 ms interval gives about 40
        // redraws per second.
        countDownTimer = new CircularCountdownView$CountdownTicker(this, durationMillis, 25L, durationMillis).start();
    }

    /**
     * 启动倒计时
     *
     * @param durationMillis 动画持续时间
     */
    public void startCountdown(int durationMillis)
    {
        this.durationMillis = durationMillis;
        // post runs restartTimer on the view's UI thread, so the timer's handler is created there.
        post(() -> restartTimer(durationMillis));
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // E.g. a 100x100 view with a 2px stroke gives radius 48.
        int radius = Math.min(width, height) / 2 - this.strokeWidth;

        // The background paint is switched to white fill for the disc, then restored to the grey
        // outline so the next frame starts from the state set in initPaints.
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.WHITE);
        canvas.drawCircle(width >> 1, height >> 1, radius, backgroundPaint);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(Color.parseColor("#f0f0f0"));
        canvas.drawCircle(width >> 1, height >> 1, radius, backgroundPaint);

        // Draw the progress arc
        canvas.drawArc(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth, -90,
                360 - sweepAngle, false, progressPaint);

        // Draw the text "跳过"
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // ascent is negative, so this shifts the baseline down to centre the glyphs, e.g. ascent
        // -28 and descent 8 put it 10px below the middle.
        float baselineY = (height >> 1) - (fontMetrics.ascent + fontMetrics.descent) / 2;
        canvas.drawText("跳过", width >> 1, baselineY, textPaint);
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Make sure to cancel the timer when the view is detached from the window
        if (countDownTimer != null)
        {
            // Stops ticks from writing to a view that is no longer shown.
            countDownTimer.cancel();
        }
    }

    /**
     * 设置倒计时结束回调
     *
     * @param callback 回调
     */
    public void setOnCountDownCallback(FinishCallback callback)
    {
        this.callback = callback;
    }

    public interface FinishCallback
    {

        /**
         * 倒计时结束回调
         */
        void onFinish();
    }
}
