/*
 * Binds a scrollable hex-entry layout that has no data variables. The two-argument constructor
 * maps 14 slots through viewIdMap. The other constructor casts slots 5 to 13 to HexEditText, slots
 * 1 to 4 to EditText and slot 0 to NestedScrollView, then passes all fourteen to HexEditorBinding2
 * in the order that class expects. The dirty flag only marks a pending pass, and executeBindings
 * clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class HexInputBinding2 extends HexEditorBinding2 {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view id -> index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.hex_edit_1, (int) 1);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.hex_edit_2, (int) 2);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.hex_edit_3, (int) 3);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.hex_edit_4, (int) 4);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.hex_input_1, (int) 5);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.hex_input_2, (int) 6);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.hex_input_3, (int) 7);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.hex_input_4, (int) 8);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.hex_input_5, (int) 9);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.hex_input_6, (int) 10);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.hex_input_7, (int) 11);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.hex_input_8, (int) 12);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.hex_input_9, (int) 13);
    }

    public HexInputBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the array length: slot 0 for the root plus the 13 ids in viewIdMap, the highest of
        // which is 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }
    public HexInputBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order does not follow slot order, so edits must keep the two in step. For
        // example, hex_input_1 is slot 5 and goes in second, hex_edit_1 is slot 1 and goes in
        // eleventh, and the root in slot 0 goes last. A view cast to HexEditText that is not one
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.bluetooth.assistant.widget.HexEditText) bindings[10]
            , (com.bluetooth.assistant.widget.HexEditText) bindings[5]
            , (com.bluetooth.assistant.widget.HexEditText) bindings[12]
            , (com.bluetooth.assistant.widget.HexEditText) bindings[11]
            , (com.bluetooth.assistant.widget.HexEditText) bindings[13]
            , (com.bluetooth.assistant.widget.HexEditText) bindings[8]
            , (com.bluetooth.assistant.widget.HexEditText) bindings[9]
            , (com.bluetooth.assistant.widget.HexEditText) bindings[7]
            , (com.bluetooth.assistant.widget.HexEditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        // scrollView's tag is cleared before setRootTag runs, so if scrollView is the root, the
        // binding stored there is kept.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forces the flag to 0x1, so a pass is pending even if executeBindings has already run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the lock only to reset the flags; with no variables there is nothing to compare or
     * write.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
