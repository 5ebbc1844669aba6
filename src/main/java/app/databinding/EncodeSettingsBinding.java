/*
 * Binds a layout rooted in a LinearLayout that holds EditTexts, a HexEditText, an ImageView, an
 * EncodeTypeSpinner, a TextView and two CheckBoxes. mapBindings fills a 9-slot array from the
 * static id table. The second constructor casts those slots into the parent's fields and keeps the
 * root itself in this class. Only dirtyFlags is tracked, guarded by the instance lock, to tell
 * whether a scheduled rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

import com.bluetooth.assistant.widget.EncodeTypeSpinner;
import com.bluetooth.assistant.widget.HexEditText;

public class EncodeSettingsBinding extends ToolbarBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Uses slots 1 to 8; slot 0 belongs to the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    /**
     * All bits stay dirty until invalidateAll sets this to 0x1.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.et_write, 1);
        sViewsWithIds.put(ViewIds.iv_write, 2);
        sViewsWithIds.put(ViewIds.encode_type_spinner, 3);
        sViewsWithIds.put(ViewIds.tv_write, 4);
        sViewsWithIds.put(ViewIds.cb_write_first, 5);
        sViewsWithIds.put(ViewIds.et_write_hex, 6);
        sViewsWithIds.put(ViewIds.cb_write_second, 7);
        sViewsWithIds.put(ViewIds.et_write_extra, 8);
    }

    public EncodeSettingsBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                9, sIncludes, sViewsWithIds));
    }

    public EncodeSettingsBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        // cb_write_first is mapped to slot 5, so bindings[5] becomes the first argument as a
        // CheckBox; a view of another type there would throw ClassCastException.
        super(bindingComponent, root, 0,
                (CheckBox) bindings[5], (HexEditText) bindings[6], (EditText) bindings[1],
                (EditText) bindings[8], (ImageView) bindings[2], (EncodeTypeSpinner) bindings[3],
                (CheckBox) bindings[7], (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the mapping tag, after which the root is tagged with this binding.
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
            // Clearing the flag is the whole rebind, since no expressions are bound.
            this.dirtyFlags = 0;
        }
    }
}
