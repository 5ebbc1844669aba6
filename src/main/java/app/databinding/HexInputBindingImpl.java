/*
 * Concrete binding for the four-input dialog layout. The constructor collects five slots from the
 * inflated view tree: the root in slot 0 and four id-mapped views. It hands the four views to
 * HexInputBinding3 and then schedules one rebind. The layout has no variables, so binding only
 * clears the dirty flag.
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

public class HexInputBindingImpl extends HexInputBinding3 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 4; slot 0 is the root layout.
        sViewsWithIds.put(res.Ids.first_edit_text, 1);
        sViewsWithIds.put(res.Ids.name_input, 2);
        sViewsWithIds.put(res.Ids.value_input, 3);
        sViewsWithIds.put(res.Ids.value_input_hex, 4);
    }
    // nonzero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout mboundView0;


    public HexInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public HexInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // hexInput comes from slot 1, nameInput from slot 4, valueInput from slot 3 and
        // hexInputSecondary from slot 2.
        super(bindingComponent, root, 0
            , (HexEditText) bindings[1]
            , (EditText) bindings[4]
            , (EditText) bindings[3]
            , (HexEditText) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it stays set until executeBindings runs.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value, stores nothing, and reports true.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
