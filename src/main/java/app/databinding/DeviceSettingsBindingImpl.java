/*
 * Concrete binding, with no variables or expressions, for a layout rooted in a LinearLayout; it
 * extends FilterBinding and feeds it eleven views. The public constructor has mapBindings fill a
 * twelve-slot array from the root using the id-to-slot table. The array constructor casts slots 1
 * to 11 for the superclass and keeps slot 0 as mboundView0. A single dirty flag tracks pending
 * work: invalidateAll sets it and requests a rebind, hasPendingBindings tests it, and
 * executeBindings clears it.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.R;

@SuppressLint("RestrictedApi")
public class DeviceSettingsBindingImpl extends FilterBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Root view taken from slot 0; its plain tag is cleared after mapping, and setRootTag then
     * records this binding on it.
     */
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * -1 sets every bit so the binding counts as pending from the start; the constructor's
     * invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.readParams, 2);
        sViewsWithIds.put(R.id.readInput, 3);
        sViewsWithIds.put(R.id.readOutput, 4);
        sViewsWithIds.put(R.id.outputInput, 5);
        sViewsWithIds.put(R.id.tr, 6);
        sViewsWithIds.put(R.id.tnr, 7);
        sViewsWithIds.put(R.id.trn, 8);
        sViewsWithIds.put(R.id.cs, 9);
        sViewsWithIds.put(R.id.re, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
    }

    public DeviceSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public DeviceSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 1, filled by the
        // view with id titleView, is cast to TitleView and passed last. Changing the id table
        // means checking every cast here.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[11], (android.widget.EditText) bindings[3], (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[4], (android.widget.RadioButton) bindings[6], (android.widget.RadioButton) bindings[8], (android.widget.RadioButton) bindings[7], (android.widget.RadioGroup) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[10], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9], (com.bluetooth.assistant.widget.TitleView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
