/*
 * Abstract binding for a list item made of a FrameLayout container, an icon ImageView and a label
 * TextView. The static inflate methods inflate AppResources.Layouts.list_item through
 * ViewDataBinding.inflateInternal with the given parent and attachToRoot flag, then cast the
 * result. The binding registered for that layout must therefore extend this class. The
 * three-argument form fills in DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.AppResources;

public abstract class ListItemBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final FrameLayout container;
    @androidx.annotation.NonNull
    public final ImageView icon;
    @androidx.annotation.NonNull
    public final TextView label;

    public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, ImageView icon, TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.label = label;
    }

    @androidx.annotation.NonNull
    public static ListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // root may be null; when a parent is given, attachToRoot decides whether the inflated view
        // is added to it or only sized against it.
        return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, AppResources.Layouts.list_item,
                    root, attachToRoot, component);
    }

    /**
     * Returns the same FrameLayout as the container field.
     */
    public FrameLayout getFlContainer() {
        return container;
    }
}
