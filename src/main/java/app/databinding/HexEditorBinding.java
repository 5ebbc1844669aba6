/*
 * Abstract binding that holds two hex input fields. Its static helpers inflate the hex editor
 * layout through the data-binding runtime, either with the default component or with a supplied
 * one, and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.HexEditText;

import app.databinding.LayoutIds;

public abstract class HexEditorBinding extends ViewDataBinding {

    public final HexEditText firstHexEdit;
    public final HexEditText secondHexEdit;
    
    public HexEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    HexEditText firstHexEdit, HexEditText secondHexEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstHexEdit = firstHexEdit;
        this.secondHexEdit = secondHexEdit;
    }

    public static HexEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil, so this behaves like passing it to the
        // two-argument form.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HexEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is inflated without a parent and left unattached; the caller must place it in a
        // hierarchy.
        return (HexEditorBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
        									LayoutIds.hex_editor, null, false, component);
    }
}
