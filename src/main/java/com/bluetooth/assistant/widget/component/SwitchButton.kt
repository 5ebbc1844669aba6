package com.bluetooth.assistant.widget.component

import android.content.Context
import android.util.AttributeSet

/**
 * The app's toggle switch, used by the settings and control-panel layouts; the drawing, dragging
 * and the no-event setters come from the kyleduo SwitchButton.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.kyleduo.switchbutton.SwitchButton(context, attrs, defStyleAttr)
