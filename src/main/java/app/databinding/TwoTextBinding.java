/*
 * Holds two TextViews and inflates Layouts.layout_device_popup into a binding. The one-argument
 * inflate passes the default DataBindingComponent to the two-argument one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;

public abstract class TwoTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText,
            TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the returned binding's root is
        // detached. The caller must add getRoot() to a window or view itself.
        return ViewDataBinding.<TwoTextBinding>inflateInternal(inflater, Layouts.layout_device_popup, null, false, component);
    }
}
