/*
 * Binds a LinearLayout-rooted input layout with an EditText and a HexEditText found by id, passing
 * both to the superclass. mapBindings fills a three-slot array in a single pass. The constructor
 * then marks the binding dirty and schedules a rebind. The rebind clears the mark and writes
 * nothing to the fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.HexEditText;

public class HexInputBinding extends HexInputBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.editText, 1);
        // editText lands in slot 1 and hexEditor in slot 2, which is the order the super call
        // reads them.
        sViewsWithIds.put(ViewIds.hexEditor, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public HexInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is slot 0 for the root plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HexInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view at hexEditor that is not a HexEditText throws ClassCastException here, before any
        // field is set.
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (HexEditText) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag now that the root has been matched.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it inline.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is tracked, so every field change is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
