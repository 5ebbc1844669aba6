/*
 * Abstract binding exposing an ImageView and two TextViews, set by a subclass such as
 * ItemTitleBinding through the protected constructor. Its inflate overloads load
 * Layouts.layout_empty and pass the caller's parent and attachToRoot flag straight to
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;

public abstract class ItemTitleBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    protected ItemTitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconImage,
            TextView subtitleText,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public static ItemTitleBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, which may be null, and defers to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTitleBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // If attachToRoot is true, the view is added to root here; otherwise root, when not null,
        // only provides LayoutParams.
        return ViewDataBinding.<ItemTitleBindingBase>inflateInternal(inflater, Layouts.layout_empty, root, attachToRoot, component);
    }
}
