/*
 * Binds a layout rooted in a CardView that holds rows of EditTexts, a HexEditText and several
 * TextViews. ViewDataBinding.mapBindings walks the inflated root and fills an array using the
 * static id-to-slot table. The second constructor casts each slot into the parent's view fields.
 * There are no variables or observed fields, so dirtyFlags only records whether a rebind is
 * pending: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

import com.bluetooth.assistant.widget.HexEditText;

public class CardFormBinding extends BleSlaveDialogBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is kept for the root, so the seventeen ids take slots 1 to 17.
     */
    public static final SparseIntArray sViewsWithIds;
    public final CardView cardRoot;
    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tv_dialog_title, 1);
        sViewsWithIds.put(ViewIds.ll_first_row, 2);
        sViewsWithIds.put(ViewIds.tv_first_label, 3);
        sViewsWithIds.put(ViewIds.et_first, 4);
        sViewsWithIds.put(ViewIds.tv_first_note, 5);
        sViewsWithIds.put(ViewIds.ll_second_row, 6);
        sViewsWithIds.put(ViewIds.et_second, 7);
        sViewsWithIds.put(ViewIds.tv_second_note, 8);
        sViewsWithIds.put(ViewIds.ll_third_row, 9);
        sViewsWithIds.put(ViewIds.et_third, 10);
        sViewsWithIds.put(ViewIds.ll_fourth_row, 11);
        sViewsWithIds.put(ViewIds.et_fourth, 12);
        sViewsWithIds.put(ViewIds.ll_hex_row, 13);
        sViewsWithIds.put(ViewIds.et_hex_data, 14);
        sViewsWithIds.put(ViewIds.divider, 15);
        sViewsWithIds.put(ViewIds.tv_cancel, 16);
        sViewsWithIds.put(ViewIds.tv_confirm, 17);
    }

    public CardFormBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        // Asks for 18 slots: the root plus the 17 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                18, sIncludes, sViewsWithIds));
    }

    public CardFormBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        // Each cast must agree with the table; for example, et_hex_data is put at slot 14, so
        // bindings[14] is passed as a HexEditText.
        super(bindingComponent, root, 0,
                (EditText) bindings[7], (EditText) bindings[12], (EditText) bindings[4],
                (EditText) bindings[10], (HexEditText) bindings[14],
                (LinearLayout) bindings[6], (LinearLayout) bindings[11],
                (LinearLayout) bindings[2], (LinearLayout) bindings[9],
                (LinearLayout) bindings[13], (TextView) bindings[5],
                (TextView) bindings[16], (TextView) bindings[8], (TextView) bindings[17],
                (TextView) bindings[3], (TextView) bindings[1], (View) bindings[15]);
        this.cardRoot = (CardView) bindings[0];
        // Clears the tag mapBindings matched on; setRootTag then links the root view back to this
        // binding.
        this.cardRoot.setTag(null);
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
            // No expressions exist, so a rebind only clears the flag.
            this.dirtyFlags = 0;
        }
    }
}
