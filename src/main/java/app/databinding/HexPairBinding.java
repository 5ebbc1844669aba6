/*
 * Binds a LinearLayout holding two HexEditTexts. mapBindings fills a 3-slot array from the id
 * table, and the constructor passes the two inputs to the parent in first/second order.
 * dirtyFlags, locked on the instance, only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

import com.bluetooth.assistant.widget.HexEditText;

public class HexPairBinding extends HexInputBinding4 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    /**
     * Stays at -1 until invalidateAll sets 0x1.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // hex_second takes slot 1 and hex_first takes slot 2, the reverse of the field order.
        sViewsWithIds.put(ViewIds.hex_second, 1);
        sViewsWithIds.put(ViewIds.hex_first, 2);
    }

    public HexPairBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                3, sIncludes, sViewsWithIds));
    }

    public HexPairBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        // So bindings[2] feeds hexFirst and bindings[1] feeds hexSecond; swapping these would
        // cross the two inputs.
        super(bindingComponent, root, 0,
                (HexEditText) bindings[2], (HexEditText) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the tag used during mapping; setRootTag then ties the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // No bound expressions exist, so executing just clears the flag.
            this.dirtyFlags = 0;
        }
    }
}
