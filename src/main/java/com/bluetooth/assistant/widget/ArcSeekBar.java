/*
 * A circular drag-to-set control. It draws a grey track ring, a gradient arc covering progress/max
 * of the sweep, a white disc with a shadow, a thumb bitmap at the progress angle, and a bold
 * percentage above a smaller label. onSizeChanged fixes the centre, radius and default gradient,
 * and each onDraw recomputes thumbX/thumbY, which the touch hit tests then read. On a press on the
 * thumb, dispatchTouchEvent stops the parent from intercepting, and onTouchEvent records the
 * angular gap between finger and thumb. Each move goes through handleDrag, which turns the angle
 * into progress, snaps at the seam and drops large jumps, then through updateProgress, which
 * clamps, caches the percent, redraws and notifies the listener.
 */
package com.bluetooth.assistant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import app.res.Ids;
import app.res.Strings;
import com.bluetooth.assistant.R;
import app.util.ResourceHelper;
import app.util.ScreenUtils;

public class ArcSeekBar extends View
{

    /**
     * Width in pixels of both the track and the progress arc; starts at 10dp and can be replaced
     * by the strokeWidth attribute.
     */
    public float strokeWidth; 
    public float labelTextSize;

    /**
     * Degrees between the press point and the thumb centre, set at ACTION_DOWN and subtracted on
     * every move so the thumb keeps its distance from the finger instead of jumping under it.
     */
    public float touchOffset = 0.0f; 

    /**
     * Angles use the Canvas convention: 0° at three o'clock, growing clockwise; progress 0 sits at
     * startAngle, and a 360° sweep makes the track a full ring.
     */
    public int startAngle = 150; 
    public int sweepAngle = 360; 
    public int normalColor = ResourceHelper.INSTANCE.getColorValue(Strings.arc_normal); 
    /**
     * Written by drawThumb on every frame, so hit tests use the thumb position of the last draw.
     */
    public float thumbX; 
    public float thumbY; 

    public String labelText = "";

    /**
     * Integer 0 to 100 derived from progress and max by truncation; it is what the label shows and
     * what the listener receives.
     */
    public int progressPercent; 
    public float radius; 
    public float circleCenterX; 
    public float circleCenterY; 

    /**
     * The first and last colours match, so the SweepGradient shows no colour step where its 0° and
     * 360° meet.
     */
    public final int[] gradientColors = {Color.parseColor("#3675F6"), Color.parseColor("#A2C1FF"), Color.parseColor("#3675F6")}; 
    /**
     * Rectangles are reused on each draw and touch to avoid allocating; thumbBounds also feeds the
     * press-offset calculation in onTouchEvent.
     */
    public final RectF arcBounds = new RectF();
    public final RectF touchBounds = new RectF();
    public final Rect thumbBounds = new Rect(); 

    public Paint paint; 

    public TextPaint textPaint; 

    /**
     * max is a divisor in every ratio and percent calculation, and both the attribute reader and
     * setMax ignore values of zero or less.
     */
    public int max = 100;
    public int progress = 0; 
    public int duration = 500; 

    public int labelTextColor = 0xFF333333;
    public int thumbColor = 0xFFE8D30F; 

    public float thumbRadius; 

    /**
     * True while the current gesture is on the thumb; onTouchEvent returns it, so false on a press
     * ends the gesture for this view.
     */
    public boolean touching = false; 
    public Bitmap thumbBitmap = null; 
    public Shader shader; 
    public ProgressListener listener; 
    /**
     * When false, arcs and disc are drawn faded, presses are refused and a press on the thumb
     * reports onDisable.
     */
    public boolean enabled = true; 

    public ArcSeekBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ArcSeekBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 判断是否点击到滑动按钮上
     *
     * @param x x坐标
     * @param y y坐标
     * @return true 点击到上面
     */
    public final boolean hitTestThumb(float x, float y)
    {
        // The hit area is the square of side 2*thumbRadius around the last drawn thumb centre, so
        // its corners also count as hits.
        touchBounds.left = thumbX - thumbRadius;
        touchBounds.top = thumbY - thumbRadius;
        touchBounds.right = thumbX + thumbRadius;
        touchBounds.bottom = thumbY + thumbRadius;
        return touchBounds.contains(x, y);
    }

    /**
     * 绘制圆弧
     *
     * @param canvas 画布
     */
    public final void drawProgressArc(Canvas canvas)
    {
        // 重置画笔
        paint.reset();
        // 抗锯齿
        paint.setAntiAlias(true);
        // 设置风格为描边
        paint.setStyle(Paint.Style.STROKE);
        // 边框宽度
        paint.setStrokeWidth(strokeWidth);
        // 去除颜色渲染
        paint.setShader(null);
        // 设置圆角画笔样式
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 去除发光
        paint.setShadowLayer(0f, 0, 0, 0);

        // 设置圆弧左上跟右下坐标
        float mRadius = radius;
        // arcBounds is the square of side 2*radius around the centre; the stroke is centred on
        // this outline, so half its width falls outside the radius.
        float l = circleCenterX - mRadius;
        float t = circleCenterY - mRadius;
        float size = 2 * mRadius;
        arcBounds.left = l;
        arcBounds.top = t;
        arcBounds.right = l + size;
        arcBounds.bottom = t + size;

        // 圆未选择部分设置颜色
        paint.setColor(normalColor);

        // Disabled halves the track's opacity (127 of 255).
        if (enabled)
        {
            paint.setAlpha(255);
        } else
        {
            paint.setAlpha(127);
        }

        // The full track goes down first and the progress arc is drawn over it from the same start
        // angle; without a shader the second arc keeps the track's colour and alpha.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);

        if (shader != null)
        {
            // 设置颜色渐变
            paint.setShader(shader);
        }
        // 已选择部分渐变圆弧
        float ratio = getRatio();
        // ratio is progress/max, e.g. 25 of 100 gives 0.25 and a 90° arc over a 360° sweep; at
        // zero nothing is drawn.
        if (ratio != 0)
        {
            // 如果进度不为0则进行绘制
            canvas.drawArc(arcBounds, startAngle, sweepAngle * ratio, false, paint);
        }
    }

    /**
     * 绘制中心的白色圆
     *
     * @param canvas 画布
     */
    public final void drawCenterCircle(Canvas canvas)
    {
        // 重置画笔
        paint.reset();
        // 抗锯齿
        paint.setAntiAlias(true);
        // 设置风格为实线
        paint.setStyle(Paint.Style.FILL);
        // 背景颜色为白色
        paint.setColor(Color.WHITE);

        // Disabled draws the disc at alpha 229 instead of fully opaque.
        if (enabled)
        {
            paint.setAlpha(255);
        } else
        {
            paint.setAlpha(229);
        }

        // 去除颜色渲染
        paint.setShader(null);

        // 设置发光
        paint.setShadowLayer(ScreenUtils.INSTANCE.dp(6), 0f, 0f, Color.parseColor("#CCCCCC"));

        // The disc is 18dp smaller than the ring radius so the ring stays visible around it, with
        // a 6dp grey shadow.
        canvas.drawCircle(circleCenterX, circleCenterY, radius - ScreenUtils.INSTANCE.dp(18), paint);
    }

    /**
     * 绘制中间数
     *
     * @param canvas 画布
     */
    public final void drawLabel(Canvas canvas)
    {
        //设置文字画笔
        //重置画笔
        textPaint.reset();
        //抗锯齿
        textPaint.setAntiAlias(true);
        //设置风格，实现+描边
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //设置文字大小
        textPaint.setTextSize(labelTextSize);
        //设置文字颜色
        textPaint.setColor(labelTextColor);
        //设置文字对齐方式
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The percent is drawn bold at labelTextSize; the label below it is drawn at 12sp without
        // bold.
        textPaint.setFakeBoldText(true);
        //计算文字在竖直方向上的高度
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // textH is measured at the large percent size before the paint is shrunk, so the label
        // offset scales with the percent text.
        float textH = fm.bottom - fm.top;

        // The text is centred on half the width, which matches circleCenterX only when the width
        // is the larger side.
        float centerX = getWidth() >> 1;
        canvas.drawText(progressPercent + "%", centerX, circleCenterY, textPaint);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setFakeBoldText(false);
        // 绘制标签文字
        float y = circleCenterY + 4.0f * textH / 5.0f;
        canvas.drawText(labelText, centerX, y, textPaint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // dispatchTouchEvent runs before onTouchEvent; a press on the thumb of an enabled bar
        // stops ancestors such as scroll containers from taking the drag, and onTouchEvent lifts
        // this again on UP or CANCEL.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            touching = hitTestThumb(event.getX(), event.getY()) && enabled;
            getParent().requestDisallowInterceptTouchEvent(touching);
        }

        return super.dispatchTouchEvent(event);
    }

    private DisplayMetrics getDisplayMetrics()
    {
        return getResources().getDisplayMetrics();
    }

    public final void initAttributes(Context context, AttributeSet attrs)
    {

        // Code defaults are set first, and only attributes present in the TypedArray replace them.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcSeekBar);
        DisplayMetrics dm = getDisplayMetrics();

        // 圆弧宽度
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
        // 字体大小
        labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, dm);
        // 圆形按钮半径
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);

        final int count = a.getIndexCount();
        for (int i = 0; i < count; i++)
        {
            int attr = a.getIndex(i);
            // 圆弧宽度
            if (attr == R.styleable.ArcSeekBar_strokeWidth)
            {
                strokeWidth = a.getDimension(attr, strokeWidth);
            }
            // 默认颜色
            else if (attr == R.styleable.ArcSeekBar_normalColor)
            {
                normalColor = a.getColor(attr, normalColor);
            }
            // 最大值
            else if (attr == R.styleable.ArcSeekBar_max)
            {
                int mMax = a.getInt(attr, this.max);
                // A max of zero or less is skipped, so the default 100 stays as the divisor.
                if (mMax > 0)
                {
                    this.max = mMax;
                }
            }
            // 进度
            else if (attr == R.styleable.ArcSeekBar_progress)
            {
                this.progress = a.getInt(attr, this.progress);
            }
            // 时长
            else if (attr == R.styleable.ArcSeekBar_duration)
            {
                this.duration = a.getInt(attr, this.duration);
            }
            // 文字大小
            else if (attr == R.styleable.ArcSeekBar_labelTextSize)
            {
                this.labelTextSize = a.getDimension(attr, labelTextSize);
            }
            // 文字颜色
            else if (attr == R.styleable.ArcSeekBar_labelTextColor)
            {
                this.labelTextColor = a.getColor(attr, this.labelTextColor);
            }
            // 按钮颜色
            else if (attr == R.styleable.ArcSeekBar_thumbColor)
            {
                this.thumbColor = a.getColor(attr, this.thumbColor);
            }
            // 按钮半径
            else if (attr == R.styleable.ArcSeekBar_thumbRadius)
            {
                this.thumbRadius = a.getDimension(attr, thumbRadius);
            }
        }
        a.recycle();
        // Computed after the loop so the final max and progress are used, e.g. progress 30 with
        // max 200 gives 15.
        progressPercent = (int) ((float) progress * 100 / max);

        paint = new Paint();
        textPaint = new TextPaint();
        // drawThumb skips the thumb when this decode yields null.
        thumbBitmap = BitmapFactory.decodeResource(this.getResources(), Ids.ic_seek_thumb);
    }

    /**
     * EXACTLY takes the spec size, AT_MOST the smaller of default and spec, UNSPECIFIED the
     * default, e.g. default 600px under AT_MOST 400 gives 400.
     */
    public final int measureDimension(int measureSpec, int defaultSize)
    {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY)
        {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST)
        {
            result = Math.min(defaultSize, specSize);
        }

        return result;
    }

    /**
     * 将 unit 和 size 尺寸应用到当前布局的文字中
     *
     * @param unit 单位
     * @param size 尺寸
     */
    public void applyTextSize(int unit, float size)
    {
        DisplayMetrics dm = getDisplayMetrics();
        float newTextSize = TypedValue.applyDimension(unit, size, dm);
        // Redraws only when the converted size differs from the current one.
        if (labelTextSize != newTextSize)
        {
            labelTextSize = newTextSize;
            invalidate();
        }
    }

    private float getRatio()
    {
        return progress * 1.0f / max;
    }

    public final int angleToProgress(float angle)
    {
        // Maps an angle along the sweep to progress with truncation, e.g. max 100, sweep 360 and
        // 90° give 25; negative or over-sweep angles give values outside 0..max.
        return (int) (1.0f * max / sweepAngle * angle);
    }

    public final void updateProgress(int mProgress, boolean fromUser)
    {
        // Clamps to 0..max before storing, so the draw ratio stays within 0..1.
        if (mProgress < 0)
        {
            mProgress = 0;
        } else if (mProgress > max)
        {
            mProgress = max;
        }
        this.progress = mProgress;
        // Truncating percent, e.g. progress 2 of max 3 gives 66.
        progressPercent = (int) ((float) progress * 100 / max);
        invalidate();
        if (listener != null)
        {
            // The listener's progress argument receives the percent, not the raw progress.
            listener.onProgressChanged(progressPercent, max, fromUser);
        }
    }

    public final void handleDrag(float x, float y)
    {
        float touchAngle = getTouchAngle(x, y);
        // Subtracting touchOffset measures the thumb's own angle rather than the finger's.
        int mProgress = angleToProgress(touchAngle - touchOffset);

        int newPercent = (int) ((float) mProgress * 100 / max);
        // 越过起点时吸附到两端
        if (this.progressPercent < 10 && newPercent > 90)
        {
            mProgress = 0;
        } else if (this.progressPercent > 90 && newPercent < 10)
        {
            mProgress = max;
        }

        newPercent = (int) ((float) mProgress * 100 / max);

        //进度变化幅度过大
        if (Math.abs(newPercent -
                progressPercent) > 30)
        {
            return;
        }
        updateProgress(mProgress, true);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // Drawing order matters: the disc covers the ring's interior, the thumb sits over the
        // ring, and the text goes on top.
        super.onDraw(canvas);

        // 绘制进度
        drawProgressArc(canvas);

        // 绘制中间白色
        drawCenterCircle(canvas);

        // 绘制滑动按钮
        drawThumb(canvas);

        // 绘制文字
        drawLabel(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        DisplayMetrics dm = getDisplayMetrics();

        // Both axes fall back to 200dp when the spec does not fix them.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, dm);

        int width = measureDimension(widthMeasureSpec, defaultSize);
        int height = measureDimension(heightMeasureSpec, defaultSize);
        setMeasuredDimension(width, height);
    }

    public final void drawThumb(Canvas canvas)
    {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(thumbColor);
        paint.setAlpha(255);
        paint.setShadowLayer(0f, 0, 0, 0);

        // E.g. startAngle 150, sweep 360 and ratio 0.5 give 330°; with y growing downward, cos/sin
        // move clockwise like drawArc.
        float angle = startAngle + sweepAngle * getRatio();
        thumbX = (float) (circleCenterX + radius * Math.cos(Math.toRadians(angle)));
        thumbY = (float) (circleCenterY + radius * Math.sin(Math.toRadians(angle)));

        // Truncated to ints as the bitmap destination, so the bitmap is scaled to 2*thumbRadius
        // square.
        thumbBounds.left = (int) (thumbX - thumbRadius);
        thumbBounds.top = (int) (thumbY - thumbRadius);
        thumbBounds.right = (int) (thumbX + thumbRadius);
        thumbBounds.bottom = (int) (thumbY + thumbRadius);

        if (thumbBitmap != null)
        {
            canvas.drawBitmap(thumbBitmap, null, thumbBounds, paint);
        }
    }

    /**
     * 计算触摸角度
     *
     * @param x 触摸点的x坐标
     * @param y 触摸点的y坐标
     * @return 0～360的角度
     */
    public final float getTouchAngle(float x, float y)
    {
        float sweepAngle;
        float mx = x - circleCenterX;
        float my = y - circleCenterY;
        // atan2 gives -180..180°, shifted so startAngle reads 0 and wrapped to 0..360, e.g. a
        // touch straight right of centre with start 150 gives -150 then 210.
        sweepAngle = (float) (Math.atan2(my, mx) * 180 / Math.PI) - startAngle;
        while (sweepAngle < 0)
        {
            sweepAngle += 360;
        }
        return sweepAngle;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH)
    {
        super.onSizeChanged(w, h, oldW, oldH);

        // Both centre coordinates take half the larger side, and the radius comes from the width
        // only, leaving thumbRadius so the thumb fits horizontally.
        circleCenterX = (Math.max(w, h) >> 1);
        circleCenterY = (Math.max(w, h) >> 1);

        radius = w / 2f - thumbRadius;

        // Both centre arguments are circleCenterX, equal to circleCenterY as set above; a shader
        // set through setShader is replaced on each size change.
        shader = new SweepGradient(circleCenterX, circleCenterX, gradientColors, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                // Disabled: refuse the gesture by returning false, reporting onDisable only if the
                // press was on the thumb.
                touching = hitTestThumb(event.getX(), event.getY());

                if (!enabled)
                {
                    if (touching && listener != null)
                    {
                        listener.onDisable();
                    }

                    return false;
                }

                // Offset of the press from the thumb centre along the sweep; above 300 means the
                // press and thumb lie on either side of the start, e.g. press 355° and thumb 5°
                // give 350, corrected to -10.
                touchOffset = getTouchAngle(event.getX(), event.getY()) - getTouchAngle(
                        thumbBounds.centerX(), thumbBounds.centerY());
                if (touchOffset > 300)
                {
                    touchOffset = touchOffset - 360;
                }
            }
            break;

            case MotionEvent.ACTION_MOVE:
            {

                // Moves count only while the finger stays in the thumb square; leaving it pauses
                // dragging until the finger returns.
                touching = hitTestThumb(event.getX(), event.getY());
                if (touching)
                {
                    handleDrag(event.getX(), event.getY());
                }
            }
            break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            {
                // Lets ancestors intercept touches again after the drag.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null)
                {
                    // touching here still reflects the last DOWN or MOVE, before it is reset.
                    listener.onStopTracking(touching, progressPercent);
                }

                touching = false;
                invalidate();
            }
            break;
        }

        return touching;
    }

    /**
     * onProgressChanged and onStopTracking receive progressPercent, not raw progress.
     */
    public interface ProgressListener
    {
        /**
         * 进度变化
         *
         * @param progress 进度
         * @param max      最大值
         * @param fromUser 是否来自用户
         */
        void onProgressChanged(float progress, float max, boolean fromUser);

        /**
         * 停止滑动
         *
         * @param touching 触摸状态
         * @param value    当前值
         */
        void onStopTracking(boolean touching, float value);

        /**
         * 功能暂不可用
         */
        void onDisable();
    }

    /**
     * 功能是否可用
     *
     * @param enable 可用
     */
    public void setFunctionEnable(boolean enable)
    {
        // Affects only drawing and later presses; a drag already running continues.
        this.enabled = enable;
        invalidate();
    }

    public void setLabelText(String label)
    {
        this.labelText = label;
        invalidate();
    }

    public void setLabelTextColor(int labelTextColor)
    {
        this.labelTextColor = labelTextColor;
        invalidate();
    }

    public void setLabelTextColorResource(int resId)
    {
        this.setLabelTextColor(getResources().getColor(resId));
    }

    public void setLabelTextSize(float labelTextSize)
    {
        // The size is read as sp.
        applyTextSize(TypedValue.COMPLEX_UNIT_SP, labelTextSize);
    }

    public void setMax(int max)
    {
        // Values of zero or less are ignored; progress and progressPercent stay unchanged until
        // the next updateProgress.
        if (max > 0)
        {
            this.max = max;
            invalidate();
        }
    }

    public void setNormalColor(int normalColor)
    {
        this.normalColor = normalColor;
        invalidate();
    }

    public void setOnChangeListener(ProgressListener listener)
    {
        this.listener = listener;
    }

    public void setProgress(int progress)
    {
        // Goes through the same clamping as drags, with fromUser false.
        updateProgress(progress, false);
    }

    public void setShader(Shader shader)
    {
        // Kept until the next onSizeChanged, which installs the default gradient again.
        this.shader = shader;
        invalidate();
    }

    public int getProgressPercent()
    {
        return progressPercent;
    }

    public int getStartAngle()
    {
        return startAngle;
    }

    public int getSweepAngle()
    {
        return sweepAngle;
    }

    public int getMax()
    {
        return max;
    }

    public int getProgress()
    {
        return progress;
    }

    public int getLabelTextColor()
    {
        return labelTextColor;
    }

    public float getRadius()
    {
        return radius;
    }

    public float getCircleCenterX()
    {
        return circleCenterX;
    }

    public float getCircleCenterY()
    {
        return circleCenterY;
    }
}
