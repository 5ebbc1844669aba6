/*
 * Builds the list dialog binding from a two-slot array: slot 0 is the root ConstraintLayout and
 * slot 1 the RecyclerView found by id. No variables are bound, so the dirty flag set in the
 * constructor is simply cleared by the next executeBindings.
 */
package com.bluetooth.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.R;

public class DialogUiListBindingImpl extends DialogUiListBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The single table entry places the list's view at slot 1.
    sViewsWithIds.put(R.id.c4, 1);
  }
  // views
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;
  public DialogUiListBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Two slots: the root and one table entry.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public DialogUiListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 is cast to RecyclerView. A view of another type at that id would throw
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's layout tag after mapping, then stores this binding on the root so
    // DataBindingUtil.getBinding can return it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit marks the pass requested right after this.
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
    // No field is observed, since the local field count is 0.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to apply, so the pass only drops the pending mark.
      this.dirtyFlags = 0;
    }
  }
}
