/*
 * Abstract binding that holds a single text view. Its static helpers inflate the text-view layout
 * through the data-binding runtime, with the default component or a supplied one, and cast the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;

public abstract class TextViewBinding extends ViewDataBinding {

    public final TextView textView;
    
    public TextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component from DataBindingUtil, so callers without a component get
        // the standard one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached; the caller adds the root to a hierarchy.
        return (TextViewBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
        									LayoutIds.text_view, null, false, component);
    }
}
