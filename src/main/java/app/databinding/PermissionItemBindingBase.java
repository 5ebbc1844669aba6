/*
 * Declares the four views of a permission entry, three TextViews and a divider, and holds the
 * PermissionInfo they show. PermissionItemBinding implements setPermission to store that object
 * and schedule the text update.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.data.PermissionInfo;

public abstract class PermissionItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView descText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView stateText;

    @Nullable
    protected PermissionInfo mPermission;

    protected PermissionItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView descText,
            View divider,
            TextView nameText,
            TextView stateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descText = descText;
        this.divider = divider;
        this.nameText = nameText;
        this.stateText = stateText;
    }

    /**
     * The shown implementation writes mPermission before requesting a rebind, so getPermission
     * reflects a new value at once while the views update on the later pass.
     */
    public abstract void setPermission(@Nullable PermissionInfo permission);

    @Nullable
    public PermissionInfo getPermission() {
        return mPermission;
    }
}
