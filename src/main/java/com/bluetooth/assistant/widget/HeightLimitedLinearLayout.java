/*
 * A LinearLayout whose height is capped at maxHeight by shrinking the height spec before
 * LinearLayout measures its children; the spec mode is kept, and the default cap is read once from
 * ScreenUtils when the class loads.
 */
package com.bluetooth.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.util.ScreenUtils;

/**
 * 高度限制的LinearLayout容器
 */
public class HeightLimitedLinearLayout extends LinearLayout
{

    //默认的最大高度
    public static final float defaultMaxHeight = ScreenUtils.instance.screenMaxHeight();
    /**
     * Cap compared with the spec size in pixels; starts as defaultMaxHeight.
     */
    public float maxHeight; 

    public HeightLimitedLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        maxHeight = defaultMaxHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Despite its name, widthMode holds the mode of the height spec.
        int widthMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // All three modes get the same clamp, e.g. EXACTLY 2000 with maxHeight 1500 becomes
        // EXACTLY 1500.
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
        // The size is rebuilt with the original mode, and the float cap is truncated by the int
        // cast.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, widthMode));
    }

    /**
     * No layout is requested, so a new cap applies from the next measure pass.
     */
    public void setMaxHeight(float maxHeight)
    {
        this.maxHeight = maxHeight;
    }
}
