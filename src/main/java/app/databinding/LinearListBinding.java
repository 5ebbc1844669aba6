/*
 * Binds a layout made of a LinearLayout root and one RecyclerView to ListBinding's container and
 * recyclerList fields. mapBindings returns a 2-slot array, with the root in slot 0 and the list in
 * slot 1 through viewIdMap, and the constructor forwards both to ListBinding, which owns the
 * fields. The only rebind state is one flag: invalidateAll sets it to 1 and schedules a pass, and
 * executeBindings sets it back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

public class LinearListBinding extends ListBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.recyclerList, 1);
    }

    public long dirtyFlags = -1L;

    public LinearListBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent,
                root,
                ViewDataBinding.mapBindings(dataBindingComponent, root, 2, LinearListBinding.includedLayouts, LinearListBinding.viewIdMap));
    }

    public LinearListBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0,
                (LinearLayout) bindings[0],
                (RecyclerView) bindings[1]);

        // The superclass constructor has already assigned container by this point, so its marker
        // tag can be cleared here before setRootTag attaches this binding to the root.
        this.container.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
