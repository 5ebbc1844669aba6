/*
 * Declares the abstract binding type for a dialog layout that holds two hex text fields and two
 * plain edit texts. Its static inflate helpers create an instance through inflateInternal without
 * a parent view. Subclasses supply the four views through the constructor. Two getters expose the
 * plain edit texts under different names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.HexEditText;

/**
 * Holds four input views. The inflate helpers below create it from dialog_seekbar.
 */
public abstract class HexInputBinding3 extends ViewDataBinding {
    @NonNull
    public final HexEditText hexInput;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText valueInput;
    @NonNull
    public final HexEditText hexInputSecondary;

    public HexInputBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , HexEditText hexInput, EditText nameInput, EditText valueInput,
        HexEditText hexInputSecondary) {
        // The parent keeps the binding component, the root and the observable field count; this
        // class only stores the four views.
        super(_bindingComponent, _root, _localFieldCount);
        this.hexInput = hexInput;
        this.nameInput = nameInput;
        this.valueInput = valueInput;
        this.hexInputSecondary = hexInputSecondary;
    }

    @NonNull
    public static HexInputBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default binding component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HexInputBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, so the caller must add the root view to
        // its own hierarchy.
        return (HexInputBinding3) ViewDataBinding.inflateInternal(inflater, app.res.Layouts.dialog_seekbar, null, false, bindingComponent);
    }

    public EditText getEtMin() {
        // Returns nameInput, the same view as the public field.
        return nameInput;
    }

    public EditText getEtMax() {
        // Returns valueInput.
        return valueInput;
    }
}
