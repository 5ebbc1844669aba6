/*
 * Binds a selectable list row: a check box takes its checked state from the selectInfo variable,
 * and a text view takes its text. Setting the variable stores it in the parent's field, sets bit
 * 0x1 and schedules a rebind. The constructor's invalidateAll sets bit 0x2. executeBindings takes
 * a snapshot of the flags and clears them under a lock, then writes both views whenever either bit
 * was set.
 */
package app.databinding;

import android.view.View;

public class SelectItemBindingImpl extends AbstractSelectItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the divider line has an id entry, at slot 3; slots 0 to 2 (root, title text, check
        // box) are filled by mapBindings without one.
        sViewsWithIds.put(res.Ids.line, 3);
    }
    // nonzero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView0;

    public SelectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots: root, title text, check box and the divider line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SelectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, Object[] bindings) {
        // The check box comes from slot 2, the title from slot 1 and the divider from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        // Clears the tags mapBindings used on the check box, root and title, once the fields hold
        // those views.
        this.checkBox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, distinct from the variable bit 0x1, so both can be
                // pending at once.
                mDirtyFlags = 0x2L;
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
        // 10 is the id of the selectInfo variable
        if (10 == variableId) {
            // Variable id 10 is the only one handled; a value of another type throws
            // ClassCastException from this cast, and other ids return false.
            setSelectInfo((com.bluetooth.assistant.data.SimpleTextSelectInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectInfo(@androidx.annotation.Nullable com.bluetooth.assistant.data.SimpleTextSelectInfo SelectInfo) {
        this.selectInfo = SelectInfo;
        synchronized(this) {
            // ORs rather than assigns, so a pending full rebind is kept; after construction the
            // flags read 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        // Schedules executeBindings; several sets before the next frame result in one pass that
        // uses the last value.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the setters' lock, so a change arriving during
            // binding sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bluetooth.assistant.data.SimpleTextSelectInfo selectInfo = this.selectInfo;
        java.lang.String selectInfoText = null;
        boolean selectInfoSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null selectInfo leaves the defaults in place, so the box is unchecked and the
            // title gets null text.
            if (selectInfo != null) {
                // read selectInfo.selected
                selectInfoSelected = selectInfo.getSelected();
                // read selectInfo.text
                selectInfoText = selectInfo.getText();
            }

            // Both views are written together whenever bit 0x1 or 0x2 was set.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, selectInfoSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, selectInfoText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): selectInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
