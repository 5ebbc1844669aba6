/*
 * Gives a linear layout holding three views (a header edit text and two hex text fields) that are
 * found by id, with no data variables and no binding expressions. Construction maps four slots and
 * passes three of them to the parent. It then schedules one rebind, and that rebind only clears
 * the dirty flag.
 */
package app.databinding;

import android.view.View;

public class HexEditorBindingImpl2 extends AbstractHexInputBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(res.Ids.hexHeader, 1);
        sViewsWithIds.put(res.Ids.hexOutput, 2);
        sViewsWithIds.put(res.Ids.hexInput, 3);
    }
    // nonzero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView0;

    public HexEditorBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots: the root layout in slot 0 and the three id views in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public HexEditorBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, Object[] bindings) {
        // Slot 2 (hexOutput) is passed first, then slot 1 (hexHeader) and slot 3 (hexInput),
        // matching the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.bluetooth.assistant.widget.HexEditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (com.bluetooth.assistant.widget.HexEditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and value, stores nothing, and reports true.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
