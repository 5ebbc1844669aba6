// Stand-in for CircleProgressView (at.grabner:circleprogress, not served): a plain view that draws
// its value (0..max) as a ring arc, and animates to a new value. The app shows its own text inside.
package at.grabner.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float value;
    private float maxValue = 100f;
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        // The attributes reach only View here, so the library's own cpv_ XML attributes (such as
        // bar colour, rim colour or maximum value) have no effect in this stub, unlike the
        // library, which reads them; the widths and colours below are fixed instead.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(8 * density);
        rimPaint.setColor(Color.LTGRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(8 * density);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(0xFF2196F3);
    }

    public float getCurrentValue() {
        return value;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        if (animator != null) animator.cancel();
        this.value = Math.max(0f, Math.min(value, maxValue));
        invalidate();
    }

    /** Moves the shown value from the current one to {@code to} over {@code durationMillis}. */
    public void animateProgress(float to, long durationMillis) {
        if (animator != null) animator.cancel();
        float target = Math.max(0f, Math.min(to, maxValue));
        animator = ValueAnimator.ofFloat(value, target);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            value = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = rimPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        canvas.drawArc(bounds, -90, 360f * value / maxValue, false, barPaint);
    }
}
