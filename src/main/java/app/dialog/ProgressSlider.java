/*
 * Draws a horizontal slider with a rounded track, a filled progress bar and a round thumb, mapping
 * an integer value in minProgress..maxProgress to the thumb's x position. Dragging the thumb moves
 * it by each touch delta, recomputes the value and notifies the listener on every change, while a
 * main-looper handler commits the value every 100 ms during the drag and once more at release.
 * Programmatic changes go through setProgressInternal, which posts the work and then either jumps
 * the thumb or animates it with the shared ValueAnimator. Size changes recompute padding, track
 * height and thumb position.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.ResourceHelper;
import app.util.ScreenUtils;

import app.res.Strings;

public class ProgressSlider extends View implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    /**
     * Starting height only; onSizeChanged replaces it with four fifths of the padding.
     */
    public int trackHeight = ScreenUtils.INSTANCE.dpToPx(15);
    public final RectF trackRect = new RectF();
    public final RectF progressRect = new RectF();
    public final RectF touchRect = new RectF();
    /**
     * Stays -1 until onSizeChanged, setRange or a restore gives the thumb a real pixel position.
     */
    public int thumbX = -1;
    public Paint paint;

    /**
     * onProgressChanged fires for each change of value, onProgressCommitted on the periodic ticks
     * and at gesture end, and onStart when a drag begins on the thumb.
     */
    public interface ProgressListener {
        void onProgressChanged(int progress);

        void onProgressCommitted(int progress);

        void onStart();
    }

    public ProgressListener listener;
    /**
     * Previous touch x, so each ACTION_MOVE shifts the thumb by the finger's delta rather than
     * jumping it to the finger.
     */
    public int lastTouchX = -1;

    public ProgressSlider(Context context) {
        this(context, null);
    }

    public ProgressSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Default range is -15..15 with the value starting at 0, the midpoint.
     */
    public int maxProgress = 15, minProgress = -15, currentProgress = 0;
    public final RectF thumbRect = new RectF();

    public void setRange(int min, int max) {
        minProgress = min;
        maxProgress = max;
        thumbX = padding;
        currentProgress = 0;
        invalidate();
    }

    /**
     * Used both as the track's horizontal inset and as the thumb's radius.
     */
    public int padding = ScreenUtils.INSTANCE.dpToPx(20);

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Parents may intercept only gestures that start off the thumb, so a scrolling container
        // still scrolls when the touch lands elsewhere.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            getParent().requestDisallowInterceptTouchEvent(isTouchOnThumb(event));
        else if (event.getAction() == MotionEvent.ACTION_UP)
            getParent().requestDisallowInterceptTouchEvent(false);

        return super.dispatchTouchEvent(event);
    }

    public ProgressSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        animator.setDuration(300);
        animator.addUpdateListener(this);
        animator.addListener(this);
    }

    public final boolean isTouchOnThumb(MotionEvent event) {
        int h = getHeight();
        // The hit area reaches 10 dp beyond the thumb's radius on each side horizontally, and from
        // that distance above the vertical center down to the view's bottom.
        float halfThumb = padding + ScreenUtils.INSTANCE.dpToPx(10);
        touchRect.left = thumbX - halfThumb;
        touchRect.top = h / 2f - halfThumb;
        touchRect.right = thumbX + halfThumb;
        touchRect.bottom = h;
        return touchRect.contains(event.getX(), event.getY());
    }

    public void postReport() {
        // Clears any pending tick first, so repeated calls never stack several report loops.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, 100);
    }

    // Reports the progress every 100 ms while dragging, when it has changed
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Sends a commit only when the value moved since the last tick, so a finger held still
            // produces no repeated reports.
            if (listener != null && reportedProgress != currentProgress)
                listener.onProgressCommitted(currentProgress);
            reportedProgress = currentProgress;
            // The handler reschedules itself, so reports continue every 100 ms until the gesture
            // ends or the view is detached.
            postReport();
        }
    };

    public final void setProgressInternal(int progress, boolean instant, boolean notify) {
        // Posted so the work runs after pending layout, when getWidth gives the real width needed
        // for the target position.
        post(new Runnable() {
            @Override
            public void run() {
                currentProgress = progress;
                // Out-of-range requests are clamped, e.g. 20 in -15..15 becomes 15.
                if (progress > maxProgress)
                    currentProgress = maxProgress;
                else if (progress < minProgress)
                    currentProgress = minProgress;

                // E.g. range -15..15 and value 0 gives rel 15/30 = 0.5, so the thumb targets the
                // track's midpoint.
                final float rel = 1f * (currentProgress - minProgress) / (maxProgress - minProgress);
                int from = thumbX;
                int to = (int) (padding + rel * (getWidth() - padding * 2));
                if (notify && listener != null) listener.onProgressChanged(currentProgress);

                // Cancelling first means a new request starts from wherever a running animation
                // left thumbX.
                animator.cancel();
                animator.setIntValues(from, to);
                if (instant) {
                    thumbX = to;
                    invalidate();
                } else
                    animator.start();
            }
        });
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnProgressChangeListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Both entries read the same color resource once, at construction, so the gradient is a single
     * color.
     */
    public final int[] gradientColors = {
            ResourceHelper.INSTANCE.getColorValue(Strings.progressColor),
            ResourceHelper.INSTANCE.getColorValue(Strings.progressColor)
    };

    public Shader gradient;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding is half the height but at most a sixth of the width; e.g. 600x60 gives padding
        // 30 and trackHeight 24.
        padding = h / 2;
        if (padding > w / 6) padding = w / 6;
        trackHeight = padding * 4 / 5;
        // The thumb is placed at the position matching currentProgress on every size change.
        final float rel = 1f * (currentProgress - minProgress) / (maxProgress - minProgress);
        // Continuing the example, value 0 in -15..15 puts thumbX at 30 + 0.5 * 540 = 300.
        thumbX = (int) (padding + rel * (w - padding * 2));
        // Vertical gradient running from the bottom edge to the top at the horizontal center.
        gradient = new LinearGradient(w >> 1, h, w >> 1, 0, gradientColors, null, Shader.TileMode.CLAMP);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int w = getWidth();
        final int h = getHeight();
        int half = trackHeight / 2;
        // The paint is shared by all three layers, so shader and color are reset before each one.
        paint.setShader(null);
        paint.setColor(ResourceHelper.INSTANCE.getColorValue(Strings.trackColor));
        trackRect.left = padding;
        trackRect.top = (h - trackHeight) / 2f;
        trackRect.right = w - padding;
        trackRect.bottom = (h - trackHeight) / 2f + trackHeight;
        canvas.drawRoundRect(trackRect, trackHeight >> 1, half, paint);

        paint.setShader(gradient);
        progressRect.left = padding;
        progressRect.top = (h - trackHeight) / 2f;
        // The filled part runs from the left inset to the thumb's center.
        progressRect.right = thumbX;
        progressRect.bottom = (h - trackHeight) / 2f + trackHeight;
        canvas.drawRoundRect(progressRect, half, half, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ResourceHelper.INSTANCE.getColorValue(Strings.thumbColor));
        paint.setShader(null);
        // The thumb is a circle of radius padding centered on thumbX and the view's vertical
        // middle.
        thumbRect.left = thumbX - padding;
        thumbRect.top = (h >> 1) - padding;
        thumbRect.right = thumbX + padding;
        thumbRect.bottom = (h >> 1) + padding;
        canvas.drawOval(thumbRect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning false for a press off the thumb lets the view skip the rest of that
            // gesture.
            if (!isTouchOnThumb(event))
                return false;
            lastTouchX = (int) event.getX();
            postReport();
            if (listener != null)
                listener.onStart();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: width 600, padding 30, thumbX moved to 435 gives rel 405/540 = 0.75 and
            // value round(-15 + 30 * 0.75) = round(7.5) = 8.
            thumbX = (int) (thumbX + (event.getX() - lastTouchX));
            if (thumbX < padding) {
                thumbX = padding;
            } else if (thumbX > getWidth() - padding) {
                thumbX = getWidth() - padding;
            }
            final float rel = (thumbX * 1f - padding) / (getWidth() - padding * 2f);
            final int newVal = Math.round(minProgress + (maxProgress - minProgress) * rel);
            if (newVal != currentProgress) {
                currentProgress = newVal;
                if (listener != null)
                    listener.onProgressChanged(newVal);
            }
            lastTouchX = (int) event.getX();
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Ends the periodic reports, then commits the final value once even if a tick already
            // sent it.
            handler.removeCallbacksAndMessages(null);
            if (listener != null)
                listener.onProgressCommitted(currentProgress);
        }
        return true;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        // The thumb position and currentProgress are saved.
        bundle.putInt("currentX", thumbX);
        bundle.putInt("currentProgress", currentProgress);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state is the Bundle built by onSaveInstanceState.
        Bundle bundle = (Bundle) state;
        Parcelable superState = bundle.getParcelable("super");
        super.onRestoreInstanceState(superState);
        thumbX = bundle.getInt("currentX");
        currentProgress = bundle.getInt("currentProgress", currentProgress);
    }

    /**
     * The 0..0 values are placeholders; setProgressInternal sets the real start and end before
     * each run.
     */
    public final ValueAnimator animator = ValueAnimator.ofInt(0, 0);

    public void setProgress(int to) {
        setProgressInternal(to, false, true);
    }

    /**
     * Moves the thumb at once with no listener call, for setting a value without echoing it back.
     */
    public void setProgressImmediateWithoutEvent(int to) {
        setProgressInternal(to, true, false);
    }

    /**
     * Last value committed by the handler's periodic ticks.
     */
    public int reportedProgress = 0;


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each animation frame moves the thumb and redraws, so the fill follows the thumb
        // smoothly.
        thumbX = (int) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the self-rescheduling report loop so it cannot keep running after the view leaves
        // the window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
