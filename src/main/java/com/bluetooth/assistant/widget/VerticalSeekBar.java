/*
 * Draws a vertical slider whose gradient progress bar fills the track from the bottom inset up to
 * the thumb at currentY. An enabled flag dims the track and blocks dragging. Progress is clamped
 * to [min, max] and maps to y, with the maximum at the top inset and the minimum at the bottom
 * inset; applyProgress, onSizeChanged and touch moves convert between the two. Drags start only on
 * a press inside the thumb hit box and report each change in the rounded value with fromUser true.
 * Animated programmatic moves report the value once, with fromUser false, when the shared animator
 * ends.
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

public class VerticalSeekBar extends View implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    /**
     * The flag in onProgressChanged is true for drag updates and false when an animation ends;
     * onDisable tells the owner that a press on the thumb was refused.
     */
    public interface VerticalProgressListener {
        void onProgressChanged(int progress, boolean fromUser);

        void onDisable();
    }

    public int lastTouchY = -1;
    /**
     * Pixel y of the thumb centre and the top of the progress bar; applyProgress, animator frames
     * and drags set it.
     */
    public int currentY = -1;

    public Paint paint;
    public final int trackWidth;

    public Shader gradientShader;
    public final RectF trackRect = new RectF();
    public final RectF progressRect = new RectF();
    public final RectF touchRect = new RectF();
    public int max = 15;
    public int min = -15;
    public int progress = 0;
    public Bitmap thumbBitmap = null;
    public final Rect thumbRect = new Rect();
    public final int padding = ScreenUtils.INSTANCE.dpToPx(20);
    public final ValueAnimator animator = ValueAnimator.ofInt(0, 0);
    /**
     * When false, the track is drawn at half alpha and presses on the thumb are refused.
     */
    public boolean functionEnabled = true;
    public VerticalProgressListener progressListener;
    public final int[] gradientColors = new int[]{Color.parseColor("#A2C1FF"), Color.parseColor("#3675F6")};

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackWidth = ScreenUtils.INSTANCE.dpToPx(15);
        initPaint();
    }

    /**
     * Set progress change listener.
     * 设置进度改变事件监听
     */
    public void setOnProgressChangeListener(VerticalProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Function switch.
     * 功能开关
     */
    public void setFunctionEnable(boolean functionEnabled) {
        this.functionEnabled = functionEnabled;
        // Redraw is needed because onDraw reads the flag for the track alpha.
        invalidate();
    }

    /**
     * Dispatch touch events.
     * 分发触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Keep the parent from intercepting while the thumb is being touched
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press on the thumb is claimed from the parent even while disabled; onTouchEvent
            // then refuses it and calls onDisable.
            getParent().requestDisallowInterceptTouchEvent(hitTestThumb(event));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(event);
    }

    // 初始化画笔等对象资源
    public final void initPaint() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.animator.setDuration(300);
        this.animator.addUpdateListener(this);
        this.animator.addListener(this);
        this.thumbBitmap = BitmapFactory.decodeResource(getResources(), Ids.seekBarThumb);
    }

    // 命中测试
    public final boolean hitTestThumb(MotionEvent event) {
        // The hit box is a square centred on (width/2, currentY) with a half-side of padding plus
        // 10dp, which is larger than the drawn thumb.
        float centerX = (float) getWidth() / 2.0f;
        float thumbRadius = (float) (padding + ScreenUtils.INSTANCE.dpToPx(10));
        touchRect.left = centerX - thumbRadius;
        touchRect.top = currentY - thumbRadius;
        touchRect.right = centerX + thumbRadius;
        touchRect.bottom = currentY + thumbRadius;
        return touchRect.contains(event.getX(), event.getY());
    }

    /**
     * 更新进度值并移动圆钮
     */
    public final void applyProgress(int progress, boolean animation) {
        this.progress = progress;
        if (progress > max) {
            this.progress = max;
        } else if (progress < min) {
            this.progress = min;
        }
        // Example with range -15..15 and progress 6: percent is 0.7. With height 400 and padding
        // 60, y = 60 + 280*0.3 = 144, so higher values sit nearer the top.
        float percent = ((this.progress - min) * 1.0f) / (max - min);
        int firstValue = currentY;
        int secondValue = (int) (padding + (getHeight() - padding * 2) * (1 - percent));
        // The start value is the current thumb y, so an animated move begins where the thumb is
        // drawn; on the jump path these values are set but not run.
        animator.setIntValues(firstValue, secondValue);
        if (animation) {
            animator.start();
        } else {
            // The jump path calls no listener; only the end of an animation reports progress.
            currentY = secondValue;
            invalidate();
        }
    }

    /**
     * 更新进度值
     */
    public void updateProgress(int progress, boolean animation) {
        // Posted so applyProgress runs later on the UI thread; with animation true, the listener
        // gets the final value when the animation ends.
        post(() -> applyProgress(progress, animation));
    }

    /**
     * 设置最高最低值范围
     */
    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        // When the view already has a height, applyProgress clamps 0 into the range (5..10 gives
        // 5) and moves the thumb. Before that, progress stays 0 until onSizeChanged applies it.
        this.progress = 0;
        if (getHeight() > 0) {
            applyProgress(0, false);
        }
        this.invalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.progressListener != null) {
            // Reports the stored progress with fromUser false whenever the animator ends, which on
            // Android also follows a cancel; jumps and drags do not pass through here.
            this.progressListener.onProgressChanged(progress, false);
        }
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
        // Each frame moves the thumb to the interpolated y and redraws.
        currentY = (int) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewX = getWidth();
        int viewY = getHeight();
        this.paint.setShader(null);

        // 轨道
        this.paint.setColor(ResourceHelper.INSTANCE.getColorValue(Strings.trackColor));
        // Track alpha follows the enabled flag: full at 255, about half at 127.
        if (functionEnabled) {
            this.paint.setAlpha(255);
        } else {
            this.paint.setAlpha(127);
        }
        float radius = trackWidth >> 1;
        trackRect.left = (viewX - trackWidth) / 2.0f;
        trackRect.top = padding;
        trackRect.right = (viewX - trackWidth) / 2.0f + trackWidth;
        trackRect.bottom = viewY - padding;
        canvas.drawRoundRect(trackRect, trackWidth >> 1, radius, this.paint);

        // 进度条
        this.paint.setShader(gradientShader);
        progressRect.left = (viewX - trackWidth) / 2.0f;
        // The progress bar spans from the thumb centre down to the bottom inset, so it grows
        // upward as progress rises.
        progressRect.top = currentY;
        progressRect.right = (viewX - trackWidth) / 2.0f + trackWidth;
        progressRect.bottom = viewY - padding;
        canvas.drawRoundRect(progressRect, radius, radius, this.paint);

        // 圆钮
        thumbRect.left = (int) ((viewX / 2.0f) - padding);
        thumbRect.top = currentY - padding;
        thumbRect.right = (int) ((viewX / 2.0f) + padding);
        thumbRect.bottom = currentY + padding;
        // The thumb is drawn at full alpha whatever the enabled state.
        this.paint.setAlpha(255);
        if (thumbBitmap != null) {
            canvas.drawBitmap(thumbBitmap, null, thumbRect, this.paint);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        currentY = bundle.getInt("currentY");
        // Progress keeps its current value when the bundle has no such entry.
        progress = bundle.getInt("progress", progress);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        bundle.putInt("currentY", currentY);
        bundle.putInt("progress", progress);
        return bundle;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Each resize places the thumb at the position of the current progress.
        applyProgress(progress, false);
        // The gradient runs along the vertical centre line, with the first colour at the bottom
        // and the second at the top.
        gradientShader = new LinearGradient(width >> 1, height, width >> 1, 0, gradientColors, null, Shader.TileMode.CLAMP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!hitTestThumb(event)) {
                return false;
            }
            // Function switch
            if (!functionEnabled) {
                if (this.progressListener != null) {
                    this.progressListener.onDisable();
                }
                // Returning false declines the gesture, so no MOVE reaches this view while it is
                // disabled.
                return false;
            }
            lastTouchY = (int) event.getY();
        }
        // Move
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Drag is relative, by the finger's vertical delta; moving down increases y and so
            // lowers the value.
            currentY = (int) (currentY + (event.getY() - lastTouchY));
            if (currentY < padding) {
                currentY = padding;
            } else if (currentY > getHeight() - padding) {
                currentY = getHeight() - padding;
            }
            float percentage = (currentY * 1.0f - padding) / (getHeight() - padding * 2.0f);
            // Example with range -15..15, height 400 and padding 60: currentY 100 gives 40/280 ≈
            // 0.143, so -15 + 30*0.857 ≈ 10.7, which rounds to 11.
            int value = Math.round(min + (max - min) * (1 - percentage));
            if (value != progress) {
                progress = value;
                if (this.progressListener != null) {
                    this.progressListener.onProgressChanged(progress, true);
                }
            }
            lastTouchY = (int) event.getY();
            invalidate();
        }
        // Every event after an accepted press, UP included, is consumed here; UP only ends the
        // gesture.
        return true;
    }
}
