/*
 * Binds a PermissionInfo to three TextViews: its permission string, description and converted
 * state. setPermission stores the object and sets dirty bit 0x1, while invalidateAll sets 0x3.
 * requestRebind later runs executeBindings, which copies the three strings into the views when
 * either bit is set. mapBindings fills five slots: the root at 0, the bound TextViews at 1, 3 and
 * 4, and only the divider at 2 looked up by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bluetooth.assistant.data.PermissionInfo;

public class PermissionItemBinding extends PermissionItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public PermissionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PermissionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (View) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Slots 1, 3 and 4 are placed by the tags the layout gives bound views, not by id. Their
        // tags, like the root's, are cleared once mapping is done.
        this.rootLayout.setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Two bits are used: 0x1 for the permission variable and 0x2 for a full invalidate, so
            // 0x3 forces every text to be refreshed on the next pass.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 is the same variable id that setPermission passes to notifyPropertyChanged. Any other
        // id returns false without storing anything.
        if (7 == variableId) {
            setPermission((PermissionInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPermission(@Nullable PermissionInfo permission) {
        this.mPermission = permission;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String permissionPermission = null;
        String permissionDesc = null;
        String permissionConvertState = null;
        PermissionInfo permission = mPermission;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null permission the three strings stay null, so the views get null text
            // instead of keeping the previous item's. For example, after setPermission(null) the
            // flags are 0x1, the 0x3 mask matches, and all three views are cleared.
            if (permission != null) {
                permissionPermission = permission.getPermission();
                permissionDesc = permission.getDesc();
                permissionConvertState = permission.convertState();
            }
            TextViewBindingAdapter.setText(this.nameText, permissionPermission);
            TextViewBindingAdapter.setText(this.descText, permissionDesc);
            TextViewBindingAdapter.setText(this.stateText, permissionConvertState);
        }
    }
}
