/*
 * Draws a radar display: an optional crosshair of four lines through the center, three concentric
 * rings shaded by a rotating sweep gradient, and a filled disc whose sweep gradient turns like a
 * scanning beam. The constructor sets defaults and then readAttributes overrides them from layout
 * attributes, creating the shared paint and matrix. onMeasure fixes the center and radii and drops
 * cached shaders when the center moves, so drawRadar rebuilds them lazily. startScan runs an
 * endless 0 to 360 animator whose updates store rotationAngle and invalidate, and detaching from
 * the window cancels it.
 */
package com.bluetooth.assistant.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.util.ResourceHelper;

import com.bluetooth.assistant.R;


public class RadarView extends View {
  public Paint paint;
  /**
   * Guards startScan against restarting a running scan; cleared only in onDetachedFromWindow.
   */
  public boolean animating = false;
  public boolean radarEnabled = false;
  public int circleColor;
  public int lineColor;
  public int sideColor;
  public int outsideColor;
  public int insideColor;
  public float outsideStrokeWidth;
  public float insideStrokeWidth;
  public float lineStrokeWidth;
  public boolean showCrosshair;
  public String valueFormat;
  public int duration;
  /**
   * Degrees of beam rotation, fed by the animator while scanning.
   */
  public int rotationAngle;
  public Matrix rotateMatrix;
  public float centerX;
  public float centerY;
  public float outerRadius;
  public float innerRadius;
  public int scanTime;
  public ValueAnimator animator;
  /**
   * Null means drawRadar builds a fresh gradient at the current center on the next frame.
   */
  public Shader circleShader;
  public Shader scanShader;

  public RadarView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public RadarView(Context context, AttributeSet attributeSet, int defStyleRes) {
    super(context, attributeSet, defStyleRes);
    circleColor = ResourceHelper.INSTANCE.getColorValue(R.color.radar);
    lineColor = ResourceHelper.INSTANCE.getColorValue(R.color.radar);
    sideColor = Color.parseColor("#C4C4C4");
    outsideColor = Color.parseColor("#C4C4C4");
    insideColor = Color.WHITE;
    showCrosshair = true;
    valueFormat = "%1$.0f";
    duration = 500;
    scanTime = 16;
    // Created once here but configured and started only in startScan.
    animator = ValueAnimator.ofInt(0, 360);
    // Runs after the defaults above so each one serves as the fallback for a missing attribute; it
    // also creates paint and rotateMatrix, which drawRadar needs.
    readAttributes(context, attributeSet);
  }

  private void updateRotation(ValueAnimator valueAnimator) {
    // The cast matches ValueAnimator.ofInt, which yields Integer values.
    rotationAngle = (Integer) valueAnimator.getAnimatedValue();
    invalidate();
  }

  private DisplayMetrics getDisplayMetrics() {
    return getResources().getDisplayMetrics();
  }

  public final void drawRadar(Canvas canvas) {
    // The paint is shared across all shapes, and the previous frame ended with the scan shader and
    // FILL style, so both must be cleared before the crosshair is drawn.
    paint.reset();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    if (showCrosshair) {
      paint.setColor(lineColor);
      paint.setStrokeWidth(lineStrokeWidth);
      // Ends each line at the inner edge of the outer ring's stroke; for outerRadius 100 and
      // stroke 8 the half-length is 96.
      float crossLineOffset = outerRadius - outsideStrokeWidth / 2;
      canvas.drawLine(centerX - crossLineOffset, centerY, centerX + crossLineOffset, centerY, paint);
      canvas.drawLine(centerX, centerY - crossLineOffset, centerX, centerY + crossLineOffset, paint);
      double angle45 = Math.toRadians(45);
      // Joins the 45° and 225° points; y grows downward, so this diagonal runs from lower right to
      // upper left.
      canvas.drawLine((float) (centerX + crossLineOffset * Math.cos(angle45)), (float) (centerY + crossLineOffset * Math.sin(angle45)), (float) (centerX + crossLineOffset * Math.cos(Math.toRadians(225))), (float) (centerY + crossLineOffset * Math.sin(Math.toRadians(225))), paint);
      double angle135 = Math.toRadians(135);
      canvas.drawLine((float) (centerX + crossLineOffset * Math.cos(angle135)), (float) (centerY + crossLineOffset * Math.sin(angle135)), (float) (centerX + crossLineOffset * Math.cos(Math.toRadians(315))), (float) (centerY + crossLineOffset * Math.sin(Math.toRadians(315))), paint);
    }
    // SweepGradient starts at the positive x axis (3 o'clock), so subtracting 90 starts it at 12
    // o'clock when rotationAngle is 0; an angle of 90 gives no extra rotation.
    rotateMatrix.setRotate(rotationAngle - 90, centerX, centerY);
    // Both shaders are built with the center known at draw time and are rebuilt after a re-measure
    // moves the center; later changes to circleColor do not reach an existing shader.
    if (circleShader == null) {
      // Color 0 is fully transparent, so each ring fades from clear to circleColor around its
      // circumference.
      circleShader = new SweepGradient(centerX, centerY, 0, circleColor);
    }
    circleShader.setLocalMatrix(rotateMatrix);
    paint.setShader(circleShader);
    paint.setStrokeWidth(insideStrokeWidth);
    paint.setColor(circleColor);
    canvas.drawCircle(centerX, centerY, innerRadius, paint);
    canvas.drawCircle(centerX, centerY, innerRadius * 2, paint);
    paint.setStrokeWidth(outsideStrokeWidth);
    canvas.drawCircle(centerX, centerY, outerRadius, paint);
    if (scanShader == null) {
      // With null positions the three colors sit at 0, 0.5 and 1, so half the disc stays clear and
      // the other half brightens toward circleColor, ending in a sharp edge where the sweep wraps
      // to transparent.
      scanShader = new SweepGradient(centerX, centerY, new int[]{Color.TRANSPARENT, Color.TRANSPARENT, circleColor}, null);
    }
    scanShader.setLocalMatrix(rotateMatrix);
    paint.setShader(scanShader);
    paint.setStyle(Paint.Style.FILL);
    // Adding half the outer stroke extends the fill to the outer edge of the outer ring.
    canvas.drawCircle(centerX, centerY, outerRadius + outsideStrokeWidth / 2, paint);
  }

  public final void readAttributes(Context context, AttributeSet attributeSet) {
    paint = new Paint();
    rotateMatrix = new Matrix();
    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RadarView);
    // getString yields null when the attribute is absent, which TextUtils.isEmpty also treats as
    // empty.
    valueFormat = typedArray.getString(2);
    if (TextUtils.isEmpty(valueFormat)) {
      valueFormat = "%1$.0f";
    }
    sideColor = typedArray.getColor(12, sideColor);
    outsideColor = typedArray.getColor(7, outsideColor);
    insideColor = typedArray.getColor(3, insideColor);
    duration = typedArray.getInt(1, duration);
    circleColor = typedArray.getColor(0, circleColor);
    lineColor = typedArray.getColor(5, lineColor);
    rotationAngle = typedArray.getInt(9, rotationAngle);
    showCrosshair = typedArray.getBoolean(11, showCrosshair);
    scanTime = typedArray.getInt(10, scanTime);
    // Default of 3 dp converted to pixels for the current screen density.
    insideStrokeWidth = typedArray.getDimension(4, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, getDisplayMetrics()));
    outsideStrokeWidth = typedArray.getDimension(8, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, getDisplayMetrics()));
    lineStrokeWidth = typedArray.getDimension(6, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, getDisplayMetrics()));
    // The TypedArray must be recycled only after the last read from it.
    typedArray.recycle();
  }

  /**
   * Resolves a size from the measure spec, falling back to the default size when unspecified.
   */
  public final int resolveMeasuredSize(int measureSpec, int defaultSize) {
    int size = defaultSize;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);

    switch (specMode) {
      case MeasureSpec.EXACTLY:
        size = specSize;
        break;
      case MeasureSpec.AT_MOST:
        // Caps the default at the parent's limit; a default of 600 under an AT_MOST of 400 gives
        // 400.
        size = Math.min(defaultSize, specSize);
        break;
      case MeasureSpec.UNSPECIFIED:
        size = defaultSize;
        break;
    }
    return size;
  }

  public void startScan() {
    if (animating) return;
    radarEnabled = true;
    animating = true;
    animator.cancel();
    animator.setInterpolator(new LinearInterpolator());
    // One full revolution every 4000 ms at constant speed, repeating until cancelled.
    animator.setDuration(4000L);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    // Clears any listener left from an earlier scan so a restart after reattaching does not add a
    // second update per frame.
    animator.removeAllUpdateListeners();
    animator.addUpdateListener(this::updateRotation);
    animator.start();
  }

  public int getCircleColor() {
    return circleColor;
  }

  public int getInsideColor() {
    return insideColor;
  }

  public int getLineColor() {
    return lineColor;
  }

  public int getOutsideColor() {
    return outsideColor;
  }

  public int getSideColor() {
    return sideColor;
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops frame updates and resets the guard so startScan works again after the view is
    // reattached.
    animator.cancel();
    animating = false;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawRadar(canvas);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Default content size of 200 dp, to which padding is added on each axis.
    int defaultSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getDisplayMetrics());
    int minimumWidth = getPaddingLeft() + defaultSizePx + getPaddingRight();
    int minimumHeight = getPaddingTop() + defaultSizePx + getPaddingBottom();
    minimumWidth = resolveMeasuredSize(widthMeasureSpec, minimumWidth);
    minimumHeight = resolveMeasuredSize(heightMeasureSpec, minimumHeight);
    // Equals paddingLeft plus half the content width; width 600 with padding 20 and 40 gives (600
    // + 20 - 40) / 2 = 290.
    float newCenterX = (float) (minimumWidth + getPaddingLeft() - getPaddingRight()) / 2;
    float newCenterY = (float) (minimumHeight + getPaddingTop() - getPaddingBottom()) / 2;
    // A moved center makes both cached gradients stale, so they are discarded for rebuilding in
    // drawRadar.
    if (newCenterX != centerX || newCenterY != centerY) {
      circleShader = null;
      scanShader = null;
    }
    centerX = newCenterX;
    centerY = newCenterY;
    // Derived from the width only; subtracting the stroke keeps the outer ring inside the content
    // area, so width 600 with no padding and stroke 24 gives 288.
    outerRadius = (float) (minimumWidth - getPaddingLeft() - getPaddingRight() - outsideStrokeWidth) / 2;
    // Rings are drawn at one, two and three thirds of outerRadius.
    innerRadius = outerRadius / 3;
    setMeasuredDimension(minimumWidth, minimumHeight);
  }

  public void setCircleColor(int circleColor) {
    this.circleColor = circleColor;
  }

  public void setCircleColor(int... colors) {
    // Replaces the ring gradient at the current center; SweepGradient needs at least two colors,
    // and the gradient is discarded if a later measure moves the center.
    circleShader = new SweepGradient(centerX, centerY, colors, null);
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setInsideColor(int insideColor) {
    this.insideColor = insideColor;
  }

  public void setInsideStrokeWidth(float insideStrokeWidth) {
    this.insideStrokeWidth = insideStrokeWidth;
  }

  public void setLineColor(int lineColor) {
    this.lineColor = lineColor;
  }

  public void setLineStrokeWidth(float lineStrokeWidth) {
    this.lineStrokeWidth = lineStrokeWidth;
  }

  public void setOutsideColor(int outsideColor) {
    this.outsideColor = outsideColor;
  }

  public void setOutsideStrokeWidth(float outsideStrokeWidth) {
    this.outsideStrokeWidth = outsideStrokeWidth;
  }

  public void setRadar(boolean radarEnabled) {
    this.radarEnabled = radarEnabled;
  }

  public void setRotate(int rotationAngle) {
    // Read on the next draw, but overwritten by the animator on each update while a scan runs.
    this.rotationAngle = rotationAngle;
  }

  public void setScanColor(int... colors) {
    // Same as the multi-color setCircleColor but for the beam fill, so it too is discarded when
    // the center moves.
    scanShader = new SweepGradient(centerX, centerY, colors, null);
  }

  public void setScanTime(int scanTime) {
    this.scanTime = scanTime;
  }

  public void setSideColor(int sideColor) {
    this.sideColor = sideColor;
  }
}
