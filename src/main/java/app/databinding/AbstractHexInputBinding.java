/*
 * Base binding for the hex_input layout, holding two HexEditText fields and one plain EditText,
 * plus static inflate helpers that build a binding from a LayoutInflater.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.HexEditText;

public abstract class AbstractHexInputBinding extends ViewDataBinding {

    public final HexEditText primaryHexInput;
    public final EditText plainInput;
    public final HexEditText secondaryHexInput;

    public AbstractHexInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HexEditText primaryHexInput
        , EditText plainInput
        , HexEditText secondaryHexInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryHexInput = primaryHexInput;
        this.plainInput = plainInput;
        this.secondaryHexInput = secondaryHexInput;
    }

    public static AbstractHexInputBinding inflate(LayoutInflater inflater) {
        // Delegates to the two-argument overload with DataBindingUtil's default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AbstractHexInputBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToParent false returns a binding whose root is not yet in any
        // container, so the caller must add binding.getRoot() itself.
        return ViewDataBinding.inflateInternal(inflater, app.databinding.LayoutIds.hex_input, null, false, bindingComponent);
    }
}
