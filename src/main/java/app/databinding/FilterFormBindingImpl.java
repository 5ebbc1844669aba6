/*
 * Concrete FilterFormBinding with no variables or expressions. The public constructor has
 * mapBindings fill an eight-slot array using the static id-to-slot table. The array constructor
 * casts slots 1 to 7 to the form widgets and slot 0 to the NestedScrollView root, in the order
 * FilterFormBinding's constructor lists them. After that a single dirty flag is the only state:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.R;

@SuppressLint("RestrictedApi")
public class FilterFormBindingImpl extends FilterFormBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers tie each id to an argument in the constructor: the view with id valueInput
        // fills slot 1, which becomes the valueInput field, and the view with id name fills slot
        // 2, which becomes nameInput.
        sViewsWithIds.put(R.id.valueInput, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.enabled, 3);
        sViewsWithIds.put(R.id.type, 4);
        sViewsWithIds.put(R.id.sort_order, 5);
        sViewsWithIds.put(R.id.region, 6);
        sViewsWithIds.put(R.id.mode, 7);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    public FilterFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FilterFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (com.bluetooth.assistant.widget.SelectSpinner) bindings[4]
                , (com.bluetooth.assistant.widget.SelectSpinner) bindings[5]
                , (com.bluetooth.assistant.widget.SelectSpinner) bindings[6]
                , (com.bluetooth.assistant.widget.SelectSpinner) bindings[7]
                , (androidx.core.widget.NestedScrollView) bindings[0]
        );
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Declared after the constructor, but Java runs field initialisers right after super(...)
     * returns, so this is -1 (all bits set) before setTag and invalidateAll run; invalidateAll
     * then sets it to 1.
     */
    public long mDirtyFlags = -1;

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
