/*
 * Fills the text input binding from a three-slot array: slot 0 is the root ConstraintLayout, slot
 * 1 the TextView and slot 2 the EditText, placed by the id table. No variables are bound, so
 * construction sets the dirty flag and the following executeBindings clears it without updating
 * any view.
 */
package com.bluetooth.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.R;

public class DialogTextInputBindingImpl extends DialogTextInputBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 1 holds the view cast to TextView and slot 2 the one cast to EditText. Changing a slot
    // number here also changes which cast in the constructor receives that view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.z5, 1);
    sViewsWithIds.put(R.id.i0, 2);
  }
  // views
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;
  public DialogTextInputBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Three slots: one for the root plus the two table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public DialogTextInputBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parameter order is editText then textView, so the slots are read as 2 then 1.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's layout tag is cleared after mapping, and setRootTag stores this binding so it can
    // be found from the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Narrows the all-bits-set starting value to a single pending bit.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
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
    // No field is observed, as the local field count is 0.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The pass has nothing to apply, so it only clears the pending mark.
      this.dirtyFlags = 0;
    }
  }
}
