/*
 * Holds final references to an icon ImageView, a label TextView and a divider View for a
 * data-binding layout, handing the binding component, root and local field count to
 * ViewDataBinding before storing the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final View divider;

    public IconRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextView label, View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.divider = divider;
    }

}
