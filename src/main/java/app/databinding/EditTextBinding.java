/*
 * Abstract binding that holds an input field and a text label. Its static helpers inflate the
 * edit-text layout through the data-binding runtime and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;

public abstract class EditTextBinding extends ViewDataBinding {

    public final EditText editText;
    public final TextView textView;
    
    public EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    EditText editText, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.textView = textView;
    }

    public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates using the default component from DataBindingUtil, so callers that have no
        // component of their own get the same result.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static EditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the inflated root is detached, and the
        // caller must add it to a hierarchy itself.
        return (EditTextBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
        									LayoutIds.edit_text, null, false, component);
    }

    /**
     * Returns the same view as the public editText field.
     */
    public EditText getEtInput() {
        return editText;
    }
}
