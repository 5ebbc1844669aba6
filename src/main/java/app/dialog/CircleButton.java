package app.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import app.util.ResourceHelper;

import app.res.Strings;

public class CircleButton extends View {
    public Paint circlePaint;
    public Paint textPaint;
    public String text = "Click";
    public boolean pressed = false;

    public CircleButton(Context context) {
        super(context);

        // Initialize paint objects for drawing
        initPaints();
    }

    // Initializes the paint objects used for drawing the circle and text
    public final void initPaints() {
        // Circle paint
        circlePaint = new Paint();
        circlePaint.setColor(Color.BLUE); // Default color of the button
        circlePaint.setAntiAlias(true);

        // Text paint
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE); // Color of the text
        textPaint.setTextSize(30); // Text size
        textPaint.setTextAlign(Paint.Align.CENTER); // Center the text horizontally
        textPaint.setAntiAlias(true); // Make text edges smooth
    }

    // This method is where the circle is drawn
    @Override
    public void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2; // Center X of the circle
        int centerY = getHeight() / 2; // Center Y of the circle

        // Draw the circle
        if (pressed)
            circlePaint.setColor(ResourceHelper.INSTANCE.getColorValue(Strings.buttonPressedColor));
        else {
            // The color is re-read from resources on every draw, so the blue set in initPaints is
            // never what gets shown.
            circlePaint.setColor(ResourceHelper.INSTANCE.getColorValue(Strings.buttonColor));
        }
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        // Draw the text in the center of the circle
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2; // Adjust text vertical alignment
        canvas.drawText(text, centerX, centerY - textOffset, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call must come first, because getMeasuredWidth and getMeasuredHeight are only
        // valid after it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ensure the view is a square
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);

        // Set the circle's radius (half of the view's width/height)
        radius = size / 2;

        // Integer division happens before the multiply: a radius of 100 gives 100 / 3 * 2 = 66.
        textPaint.setTextSize(radius / 3 * 2); // Adjust text size based on circle size
    }

    // Handle touch events to detect press and release
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Change the color on press
                pressed = true;
                invalidate(); // Redraw the view
                // Returning true on down is what makes the view receive the matching up event.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                // Reset color to default when released
                invalidate(); // Redraw the view
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // Changes the text dynamically
    public void setText(String text) {
        this.text = text;
        invalidate(); // Redraw the view to show the new text
    }

    public int radius;
}
