/*
 * A NestedScrollView whose height is capped at maxHeight by shrinking the height spec before the
 * scroll view measures, so content taller than the cap scrolls inside it; the default cap comes
 * from ScreenUtils when the class loads.
 */
package com.bluetooth.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.util.ScreenUtils;

/**
 * 可限定高度的ScrollView
 */
public class HeightLimitedScrollView extends androidx.core.widget.NestedScrollView
{

    //默认的最大高度
    public static final float defaultMaxHeight = ScreenUtils.instance.screenMaxHeight();
    /**
     * Pixel cap on the view's height, starting at defaultMaxHeight.
     */
    public float maxHeight; 

    public HeightLimitedScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        maxHeight = defaultMaxHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // widthMode is the height spec's mode despite its name.
        int widthMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Each mode clamps the size the same way, e.g. AT_MOST 1800 with maxHeight 1200 becomes
        // AT_MOST 1200.
        if (widthMode == MeasureSpec.EXACTLY)
        {
            if (!(heightSize <= maxHeight))
            {
                heightSize = (int) maxHeight;
            }
        }
        if (widthMode == MeasureSpec.UNSPECIFIED)
        {
            if (!(heightSize <= maxHeight))
            {
                heightSize = (int) maxHeight; 
            }
        }
        if (widthMode == MeasureSpec.AT_MOST)
        {
            if (!(heightSize <= maxHeight))
            {
                heightSize = (int) maxHeight;
            }
        }
        // Only the size changes; the mode passes through, and the float cap is truncated by the
        // cast.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, widthMode));
    }

    /**
     * Takes effect on the next measure, since no relayout is requested here.
     */
    public void setMaxHeight(float maxHeight)
    {
        this.maxHeight = maxHeight;
    }
}
