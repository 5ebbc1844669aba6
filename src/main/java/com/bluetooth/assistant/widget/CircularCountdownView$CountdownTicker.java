/*
 * A CountDownTimer that drives a CircularCountdownView: each tick turns elapsed time into a sweep
 * angle of 0 to 360 and redraws, and finish sets the full angle, redraws and calls the view's
 * callback when one is set.
 */
package com.bluetooth.assistant.widget;

import android.os.CountDownTimer;

public class CircularCountdownView$CountdownTicker extends CountDownTimer
{
    public final CircularCountdownView countdownView;
    /**
     * Divisor for the elapsed fraction; restartTimer passes the same value as millisInFuture.
     */
    public final int durationMillis;

    public CircularCountdownView$CountdownTicker(CircularCountdownView view, long millisInFuture, long countDownInterval, int durationMillis)
    {
        super(millisInFuture, countDownInterval);
        this.countdownView = view;
        this.durationMillis = durationMillis;
    }

    /**
     * E.g. with 5000 ms in all and 3750 ms left, (5000-3750)*360/5000 gives 90; the product is
     * computed as long.
     */
    @Override
    public void onTick(long millisUntilFinished)
    {
        // Update the sweep angle for the progress arc
        CircularCountdownView.setSweepAngle(countdownView, (int) ((this.durationMillis - millisUntilFinished) * 360 / this.durationMillis));
        countdownView.invalidate(); // Redraw the view
    }

    @Override
    public void onFinish()
    {
        // Handle the completion of the countdown
        CircularCountdownView.setSweepAngle(countdownView, 360);
        countdownView.invalidate();
        // The callback is optional and may be null.
        if (CircularCountdownView.getCallback(countdownView) != null)
        {
            CircularCountdownView.getCallback(countdownView).onFinish();
        }
    }
}
