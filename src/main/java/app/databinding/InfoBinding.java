/*
 * Connects an info layout's views to the fields declared by BaseInfoBinding and tracks one
 * pending-rebind flag. mapBindings fills an 8-slot array from the root, with the root in slot 0
 * and the views named in viewIdMap in slots 1 to 7. The three-argument constructor casts those
 * slots into the superclass and keeps the root LinearLayout itself. With no bound variables,
 * invalidateAll sets the flag and requests a rebind, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class InfoBinding extends BaseInfoBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Uses slots 1 to 7; the 8 passed to mapBindings leaves room for the root in slot 0.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.contentLayout, 1);
        viewIdMap.put(ViewIds.logoImage, 2);
        viewIdMap.put(ViewIds.detailLayout, 3);
        viewIdMap.put(ViewIds.titleText, 4);
        viewIdMap.put(ViewIds.subtitleText, 5);
        viewIdMap.put(ViewIds.markImage, 6);
        viewIdMap.put(ViewIds.dividerView, 7);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public InfoBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent,
                root,
                ViewDataBinding.mapBindings(dataBindingComponent, root, 8, InfoBinding.includedLayouts, InfoBinding.viewIdMap));
    }

    public InfoBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Follows BaseInfoBinding's parameter order: the mark ImageView from slot 6 is the third
        // argument, ahead of the detail LinearLayout from slot 3.
        super(dataBindingComponent, root, 0,
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[6],
                (LinearLayout) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (View) bindings[7]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        // Runs after every field is assigned, so the first scheduled rebind sees a fully built
        // binding; it also replaces the initial -1 with 1.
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
