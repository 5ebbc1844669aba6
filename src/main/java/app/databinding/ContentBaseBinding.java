/*
 * Offers static factories that inflate Layouts.dialog_select into a binding typed as this abstract
 * class. The one-argument form uses the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;

public abstract class ContentBaseBinding extends ViewDataBinding {

    protected ContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ContentBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever component DataBindingUtil currently has as its default.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and attach=false mean the root view is created detached; the caller must
        // add binding.getRoot() to a container.
        return ViewDataBinding.<ContentBaseBinding>inflateInternal(inflater, Layouts.dialog_select, null, false, component);
    }
}
