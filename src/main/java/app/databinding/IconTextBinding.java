/*
 * Declares an abstract binding for a layout holding an icon image and a label text. Its inflate
 * helpers build an instance through inflateInternal, with an optional parent and attach choice.
 * The four-argument form uses an explicit binding component, and the three-argument form delegates
 * to it with the default component.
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

public abstract class IconTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;

    public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null; the four-argument overload takes it as nullable.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup root, boolean attachToRoot,
                                 @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; with a null root nothing
        // is attached.
        return (IconTextBinding) ViewDataBinding.inflateInternal(inflater, app.res.Layouts.base_text_text_image, root, attachToRoot, bindingComponent);
    }

    public TextView getTvValue() {
        // Returns labelText, the same view as the public field.
        return labelText;
    }
}
