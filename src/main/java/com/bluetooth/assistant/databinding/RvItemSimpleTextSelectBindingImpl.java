/*
 * Binds a SimpleTextSelectInfo to a list row: a LinearLayout holding a text view, a check box and
 * a divider. setInfo stores the item, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2 instead. executeBindings copies the dirty bits and clears them under
 * the object lock, then writes the item's text and selected state to the views whenever either bit
 * was set. Every read or write of mDirtyFlags happens under that same lock.
 */
package com.bluetooth.assistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluetooth.assistant.R;

public class RvItemSimpleTextSelectBindingImpl extends RvItemSimpleTextSelectBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the divider is found by id, in slot 3. Slots 0 to 2 (root, text view, check box)
        // are filled by mapBindings from their binding tags.
        sViewsWithIds.put(R.id.divider, 3);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public RvItemSimpleTextSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 4 views: 0 root, 1 text view, 2 check box, 3 divider.
        // The next constructor unpacks it in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public RvItemSimpleTextSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.checkBox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass fills the views even if setInfo is never
        // called. With no item, the text is cleared and the box is unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. It replaces the all-ones starting value
                // with bit 0x2, which the 0x3 mask in executeBindings still catches.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 is the only variable this row accepts. Any other id returns false and changes
        // nothing, and a non-null value of another type throws ClassCastException at the cast.
        if (10 == variableId) {
            setInfo((com.bluetooth.assistant.data.SimpleTextSelectInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.bluetooth.assistant.data.SimpleTextSelectInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setInfo that arrives while the views
        // are being written sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        boolean infoSelected = false;
        java.lang.String infoText = null;
        com.bluetooth.assistant.data.SimpleTextSelectInfo info = mInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item keeps the defaults, false and null, so the box shows unchecked and
                // the text shows empty.
                if (info != null) {
                    // read info.selected
                    infoSelected = info.getSelected();
                    // read info.text
                    infoText = info.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, infoSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, infoText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
