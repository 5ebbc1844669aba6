/*
 * Draws a horizontal slider: a rounded track, a gradient progress bar from the left inset to
 * currentX, and a thumb bitmap centred on currentX. Progress is an integer clamped to [min, max]
 * and maps linearly to an x between padding and width minus padding. onSizeChanged, updateProgress
 * and touch moves each convert between the two. A drag starts only when ACTION_DOWN lands inside
 * the thumb hit box; it then moves currentX by each event's delta and reports value changes
 * through HorizontalProgressListener. Programmatic changes are posted to the view's queue and
 * either jump currentX or animate it through the shared ValueAnimator, whose frames trigger
 * redraws.
 */
package com.bluetooth.assistant.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.ResourceHelper;
import app.util.ScreenUtils;

import app.res.Strings;
import app.res.Ids;

public class HorizontalSeekBar extends View implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    /**
     * Drag callbacks: onStart on an accepted press, onProgressChanged whenever the integer value
     * changes by drag or by setProgress, and onStopTracking on release.
     */
    public interface HorizontalProgressListener {
        void onStart();

        void onProgressChanged(int progress);

        void onStopTracking();
    }

    /**
     * X of the previous touch event; each ACTION_MOVE moves the thumb by the difference from this
     * value and then stores the new x.
     */
    public int lastTouchX = -1;
    /**
     * Pixel x of the thumb centre and of the progress bar's right edge; it is -1 until
     * onSizeChanged or a jump in updateProgress sets it.
     */
    public int currentX = -1;

    public Paint paint;
    /**
     * Track thickness in pixels (15dp); half of it is the corner radius of both the track and the
     * progress bar.
     */
    public final int trackHeight;

    /**
     * Vertical gradient for the progress bar; onSizeChanged rebuilds it because it depends on the
     * view height, and it is null before the first size is known.
     */
    public Shader gradientShader;
    public final RectF trackRect = new RectF();
    public final RectF progressRect = new RectF();
    /**
     * Reused thumb hit box, refilled by hitTestThumb on each call.
     */
    public final RectF touchRect = new RectF();
    public int max = 15;
    public int min = -15;
    public int progress = 0;
    public Bitmap thumbBitmap = null;
    public final Rect thumbRect = new Rect();
    /**
     * Inset in pixels at both ends of the track, and also half the width of the drawn thumb, so
     * the thumb stays inside the view at either end.
     */
    public final int padding = ScreenUtils.INSTANCE.dpToPx(20);
    public HorizontalProgressListener progressListener;
    public final int[] gradientColors = new int[]{Color.parseColor("#A2C1FF"), Color.parseColor("#3675F6")};
    /**
     * Shared animator for the thumb x; initPaint registers this view as its listener, and
     * updateProgress sets its start and end values.
     */
    public final ValueAnimator animator = ValueAnimator.ofInt(0, 0);

    public HorizontalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackHeight = ScreenUtils.INSTANCE.dpToPx(15);
        initPaint();
    }

    /**
     * Set progress change listener.
     * 设置进度改变事件监听
     */
    public void setOnProgressChangeListener(HorizontalProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Dispatch touch events.
     * 分发触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Keep the parent from intercepting while the thumb is being touched
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a press on the thumb stops the parent from taking later events in the gesture;
            // presses elsewhere leave the parent free to intercept.
            getParent().requestDisallowInterceptTouchEvent(hitTestThumb(event));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(event);
    }

    // Initialize Paint object
    public final void initPaint() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        // Each animated move from setProgressImmediateWithoutEvent takes 300 ms.
        this.animator.setDuration(300);
        this.animator.addUpdateListener(this);
        this.animator.addListener(this);
        this.thumbBitmap = BitmapFactory.decodeResource(getResources(), Ids.seekBarThumb);
    }

    // Touch detection
    public final boolean hitTestThumb(MotionEvent event) {
        // Horizontally the box spans padding plus 10dp on each side of currentX. Vertically it
        // runs from half the height minus that radius down to the bottom of the view. It is built
        // around the last drawn currentX.
        float centerY = (float) getHeight();
        float thumbRadius = (float) (padding + ScreenUtils.INSTANCE.dpToPx(10));
        touchRect.left = currentX - thumbRadius;
        touchRect.top = (centerY / 2) - thumbRadius;
        touchRect.right = currentX + thumbRadius;
        touchRect.bottom = centerY;
        return touchRect.contains(event.getX(), event.getY());
    }

    /**
     * Update progress.
     * 更新进度值
     */
    public final void updateProgress(int progress, boolean animation, boolean event) {
        // Posted to the view's message queue, so the clamp, the callback and the move run later on
        // the UI thread, not during the caller's call.
        post(() -> {
            this.progress = progress;
            if (progress > max) {
                this.progress = max;
            } else if (progress < min) {
                this.progress = min;
            }
            // Example with the default range -15..15: progress 6 gives (6+15)/30 = 0.7. With a
            // 400-pixel width and a 60-pixel padding, the target is 60 + 280*0.7 = 256.
            float percentage = ((this.progress - min) * 1.0f) / (max - min);
            int secondValue = (int) (padding + (getWidth() - padding * 2) * percentage);
            int firstValue = currentX;
            // The listener gets the clamped value before the thumb moves, and only when the event
            // flag is set.
            if (event && progressListener != null) {
                progressListener.onProgressChanged(this.progress);
            }
            // Cancelling first stops any running animation, so the new run starts from the thumb's
            // current position.
            animator.cancel();
            animator.setIntValues(firstValue, secondValue);
            if (animation) {
                animator.start();
            } else {
                // Without animation, the start value set above is unused and the thumb jumps
                // straight to the target.
                currentX = secondValue;
                invalidate();
            }
        });
    }

    /**
     * Set the maximum and minimum value.
     * 设置最高、最低值范围
     */
    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        // Puts the thumb at the left end and progress at min without calling the listener.
        this.currentX = padding;
        this.progress = min;
        invalidate();
    }

    /**
     * No animation.
     * 不带动画滑动至对应位置
     */
    public void setProgress(int progress) {
        updateProgress(progress, false, true);
    }

    /**
     * Animate to the progress value without the callback of the modification event.
     * 带动画修改进度值,无需触发修改事件监听
     */
    public void setProgressImmediateWithoutEvent(int progress) {
        updateProgress(progress, true, false);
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
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * {@link ValueAnimator.AnimatorUpdateListener#onAnimationUpdate(ValueAnimator)}.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each animation frame moves the thumb to the interpolated x and redraws.
        currentX = (int) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        // Holds the full view height; the track is centred as (height - trackHeight) / 2 and the
        // thumb as height >> 1.
        int centerY = getHeight();
        // Cleared so the track is drawn in a flat colour rather than with the gradient left from
        // the previous draw.
        this.paint.setShader(null);

        // Track
        this.paint.setColor(ResourceHelper.INSTANCE.getColorValue(Strings.trackColor));
        final float radius = trackHeight >> 1;
        trackRect.left = padding;
        trackRect.top = (centerY - trackHeight) / 2.0f;
        trackRect.right = viewWidth - padding;
        trackRect.bottom = trackRect.top + trackHeight;
        canvas.drawRoundRect(trackRect, trackHeight >> 1, radius, this.paint);

        // Progress
        this.paint.setShader(gradientShader);
        progressRect.left = padding;
        progressRect.top = (centerY - trackHeight) / 2.0f;
        // The progress bar ends at the thumb centre, so it grows from the left inset as currentX
        // increases.
        progressRect.right = currentX;
        progressRect.bottom = progressRect.top + trackHeight;
        canvas.drawRoundRect(progressRect, radius, radius, this.paint);

        // Thumb button
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(ResourceHelper.INSTANCE.getColorValue(Strings.thumbColor));
        thumbRect.left = currentX - padding;
        thumbRect.top = (centerY >> 1) - padding;
        thumbRect.right = currentX + padding;
        thumbRect.bottom = (centerY >> 1) + padding;
        // The bitmap is scaled into a square of side 2*padding centred on (currentX, height/2).
        canvas.drawBitmap(thumbBitmap, null, thumbRect, this.paint);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        // Only the thumb x is saved and restored; progress is not part of the bundle.
        currentX = bundle.getInt("currentX");
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        bundle.putInt("currentX", currentX);
        return bundle;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // currentX stays -1 until the first size is known, and every resize places the thumb at
        // the position of the stored progress.
        float percentage = ((this.progress - min) * 1.0f) / (max - min);
        this.currentX = (int) (padding + (width - padding * 2) * percentage);
        // The gradient runs along the vertical centre line, with the first colour at the bottom
        // and the second at the top.
        gradientShader = new LinearGradient(width >> 1, height, width >> 1, 0, gradientColors, null, Shader.TileMode.CLAMP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!hitTestThumb(event)) {
                // Presses off the thumb are declined, so this view gets no MOVE or UP for that
                // gesture.
                return false;
            }
            lastTouchX = (int) event.getX();
            if (this.progressListener != null) {
                this.progressListener.onStart();
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Drag is relative: the thumb moves by the finger's delta rather than to the finger
            // position, so grabbing the thumb off-centre does not make it jump.
            currentX = (int) (currentX + (event.getX() - lastTouchX));
            if (currentX < padding) {
                currentX = padding;
            } else if (currentX > getWidth() - padding) {
                currentX = getWidth() - padding;
            }
            // Example with range -15..15, width 400 and padding 60: currentX 214 gives 154/280 =
            // 0.55, then -15 + 30*0.55 = 1.5, which rounds to 2.
            float percentage = (currentX * 1.0f - padding) / (getWidth() - padding * 2.0f);
            int value = Math.round(min + (max - min) * percentage);
            // The listener fires only when the rounded value changes, not on every pixel of
            // movement.
            if (value != progress) {
                progress = value;
                if (this.progressListener != null) {
                    this.progressListener.onProgressChanged(progress);
                }
            }
            lastTouchX = (int) event.getX();
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.progressListener != null) {
                // Only reached for gestures whose press was accepted on the thumb, since other
                // presses return false.
                this.progressListener.onStopTracking();
            }
        }
        // Returning true after an accepted press keeps the rest of the gesture coming to this
        // view.
        return true;
    }
}
