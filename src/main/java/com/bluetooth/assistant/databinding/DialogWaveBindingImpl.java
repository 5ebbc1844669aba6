/*
 * Builds this binding from an eight-slot array whose slot 0, the layout root, is itself a field of
 * the parent class. For that reason no separate root field is kept. Slots 1 to 7 come from the id
 * table. As elsewhere, no variables or observed fields exist, so the rebind cycle only moves a
 * dirty flag.
 */
package com.bluetooth.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.R;

public class DialogWaveBindingImpl extends DialogWaveBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 and 2 are the text inputs, slot 3 the check box and slots 4 to 7 the spinners,
    // matching the casts in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.o0, 1);
    sViewsWithIds.put(R.id.n0, 2);
    sViewsWithIds.put(R.id.k, 3);
    sViewsWithIds.put(R.id.j3, 4);
    sViewsWithIds.put(R.id.k3, 5);
    sViewsWithIds.put(R.id.l3, 6);
    sViewsWithIds.put(R.id.m3, 7);
  }

  public long dirtyFlags = -1L;
  public DialogWaveBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Eight slots: the root plus seven table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public DialogWaveBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The text inputs are crossed, with slot 2 becoming firstEditText and slot 1 becoming
    // secondEditText. The spinners follow slot order 4 to 7, and slot 0 is passed as scrollView.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[1]
        , (com.bluetooth.assistant.widget.SelectSpinner) bindings[4]
        , (com.bluetooth.assistant.widget.SelectSpinner) bindings[5]
        , (com.bluetooth.assistant.widget.SelectSpinner) bindings[6]
        , (com.bluetooth.assistant.widget.SelectSpinner) bindings[7]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        );
    // the scroll view is the layout's root
    this.scrollView.setTag(null);
    // setRootTag stores this binding on the root view, so DataBindingUtil.getBinding can find it
    // later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Narrows the starting value of -1 to the single pending bit.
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
    // With a local field count of 0, no observed field can trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view depends on an expression, so a pass only clears the flag, and hasPendingBindings
      // then returns false.
      this.dirtyFlags = 0;
    }
  }
}
