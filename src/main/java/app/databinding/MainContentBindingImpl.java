/*
 * Concrete binding for the twelve-view layout of MainContentBinding, with a ConstraintLayout root
 * and no bound expressions. mapBindings fills a 13-slot array, with slot 0 for the root and slots
 * 1 to 12 filled through sViewsWithIds. The private constructor casts those slots, in order, to
 * the base class fields. The dirty flag only records that a rebind was requested; executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.assistant.widget.TitleView;

public class MainContentBindingImpl extends MainContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers follow the base constructor's parameter order, so ViewIds.recyclerView at 6
        // lands in the RecyclerView parameter. A mismatch between views of different types would
        // throw ClassCastException in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.btnDelete, 1);
        sViewsWithIds.put(ViewIds.editBar, 2);
        sViewsWithIds.put(ViewIds.filterMask, 3);
        sViewsWithIds.put(ViewIds.filterPanel, 4);
        sViewsWithIds.put(ViewIds.ivSelectAll, 5);
        sViewsWithIds.put(ViewIds.recyclerView, 6);
        sViewsWithIds.put(ViewIds.selectAllLayout, 7);
        sViewsWithIds.put(ViewIds.titleView, 8);
        sViewsWithIds.put(ViewIds.tvConfirm, 9);
        sViewsWithIds.put(ViewIds.tvEndDate, 10);
        sViewsWithIds.put(ViewIds.tvReset, 11);
        sViewsWithIds.put(ViewIds.tvStartDate, 12);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    public MainContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private MainContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (View) bindings[3]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[5]
                , (RecyclerView) bindings[6]
                , (LinearLayout) bindings[7]
                , (TitleView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]);
        // The root is not one of the base fields, so it is kept here. Its tag is cleared before
        // setRootTag records this binding on the root.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses. requestRebind then schedules
            // executeBindings, which resets the flag to 0.
            mDirtyFlags = 0x1L;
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
        // Stores nothing; true is returned for any id.
        return true;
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
    }
}
