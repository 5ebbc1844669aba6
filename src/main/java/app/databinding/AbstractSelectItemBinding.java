/*
 * Base binding for a selectable row that holds a CheckBox, a title TextView and a divider View,
 * plus a public SimpleTextSelectInfo variable. Any code holding the binding can read or assign
 * that variable directly, with no setter or dirty-flag bookkeeping in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.data.SimpleTextSelectInfo;

public abstract class AbstractSelectItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final TextView titleText;
    public final View divider;
    // variables
    public SimpleTextSelectInfo selectInfo;

    public AbstractSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , TextView titleText
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.divider = divider;
    }

}
