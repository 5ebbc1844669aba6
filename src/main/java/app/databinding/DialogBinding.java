/*
 * Binds the dialog layout, which has no data variables. The two-argument constructor maps five
 * view slots through viewIdMap, and the other constructor passes the button, edit text, title view
 * and status text to AbstractDialogBinding, keeping slot 0 as a LinearLayout root. The dirty flag
 * only tracks whether a pass is pending; executeBindings clears it and writes nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class DialogBinding extends AbstractDialogBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view id -> index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.title_view, (int) 1);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.dialog_edit_text, (int) 2);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.dialog_text, (int) 3);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.dialog_button, (int) 4);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public DialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 for the root and 1 to 4 for the ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    public DialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // AbstractDialogBinding takes button, edit text, title and text in that order, so slots 4,
        // 2, 1 and 3 are passed in that order. Changing an index in viewIdMap requires changing
        // the matching slot here.
        super(bindingComponent, root, 0
            , (com.bluetooth.assistant.widget.RoundCornerButton) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (com.bluetooth.assistant.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag 0x1, so hasPendingBindings returns true until the next executeBindings
     * clears it.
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
