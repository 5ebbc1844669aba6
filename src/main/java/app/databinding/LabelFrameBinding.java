/*
 * Binds a FrameLayout containing a TextView and another view. mapBindings fills a 3-slot array
 * from the id table, with slot 0 kept for the root frame, and the constructor passes slots 1 and 2
 * to the parent. dirtyFlags, guarded by the instance lock, is the only state and just marks a
 * pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class LabelFrameBinding extends LabelBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout rootFrame;
    /**
     * Stays at -1 until invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // title_text at slot 1 and owner at slot 2 line up with the parent's argument order.
        sViewsWithIds.put(ViewIds.title_text, 1);
        sViewsWithIds.put(ViewIds.owner, 2);
    }

    public LabelFrameBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                3, sIncludes, sViewsWithIds));
    }

    public LabelFrameBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1], (View) bindings[2]);
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the mapping tag before setRootTag ties the root to this binding.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so a rebind only clears the flag.
            this.dirtyFlags = 0;
        }
    }
}
