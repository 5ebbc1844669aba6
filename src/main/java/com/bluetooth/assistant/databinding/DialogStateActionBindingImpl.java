/*
 * Builds this binding from a three-slot array: slot 0 for the root LinearLayout and slots 1 and 2
 * for the two hex fields found by id. Nothing is bound from variables, so the dirty flag set
 * during construction is simply cleared by the next executeBindings without touching any view.
 */
package com.bluetooth.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.R;

public class DialogStateActionBindingImpl extends DialogStateActionBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    // The slot numbers here decide which field each view ends up in, through the casts in the
    // constructor below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.r0, 1);
    sViewsWithIds.put(R.id.e0, 2);
  }
  // views
  public final LinearLayout rootLayout;

  public long dirtyFlags = -1L;
  public DialogStateActionBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Three slots: one for the root plus the two table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public DialogStateActionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order is crossed: slot 2 becomes firstHexEditText and slot 1 becomes secondHexEditText.
    super(bindingComponent, root, 0
        , (com.bluetooth.assistant.widget.HexEditText) bindings[2]
        , (com.bluetooth.assistant.widget.HexEditText) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag after mapping, then stores this binding on the root so it can
    // be looked up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single set bit marks the one pass still owed, and hasPendingBindings treats any
        // nonzero value as pending.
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
    // No fields are observed, since the local field count is 0, so no change triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With no expressions there is nothing to apply, so only the pending mark is dropped.
      this.dirtyFlags = 0;
    }
  }
}
