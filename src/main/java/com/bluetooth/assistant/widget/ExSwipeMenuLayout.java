/*
 * A SwipeLayout that calls closeMenu before the parent's detach handling whenever it leaves the
 * window.
 */
package com.bluetooth.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;

import swipe.SwipeLayout;

public final class ExSwipeMenuLayout extends SwipeLayout
{
    public ExSwipeMenuLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow()
    {
        closeMenu();
        super.onDetachedFromWindow();
    }
}
