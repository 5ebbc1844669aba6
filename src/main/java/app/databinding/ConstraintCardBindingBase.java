/*
 * Keeps a TextView and an ImageView as public final fields, each assigned once in the constructor.
 * Callers reach these views directly. ConstraintCardBinding fills them from its mapBindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintCardBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView rssiText;
    @NonNull
    public final ImageView selectedIcon;

    protected ConstraintCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView rssiText,
            ImageView selectedIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rssiText = rssiText;
        this.selectedIcon = selectedIcon;
    }
}
