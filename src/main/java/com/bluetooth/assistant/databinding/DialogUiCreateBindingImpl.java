/*
 * Builds this binding from a four-slot array: slot 0 is the root LinearLayout and slots 1 to 3
 * come from the id table. Because nothing is bound from variables, the dirty flag set in the
 * constructor is only cleared by the next executeBindings.
 */
package com.bluetooth.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.R;

public class DialogUiCreateBindingImpl extends DialogUiCreateBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 1 is the view cast to EditText, and slots 2 and 3 are the two radio buttons.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.q0, 1);
    sViewsWithIds.put(R.id.D3, 2);
    sViewsWithIds.put(R.id.x3, 3);
  }
  // views
  public final LinearLayout rootLayout;

  public long dirtyFlags = -1L;
  public DialogUiCreateBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Four slots: the root plus three table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public DialogUiCreateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The radio buttons are crossed: slot 3 becomes firstRadioButton and slot 2 becomes
    // secondRadioButton.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RadioButton) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag after mapping, then stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit stands for the single pass still owed.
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
    // The local field count is 0, so no field change calls for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No expressions exist, so only the flag is cleared.
      this.dirtyFlags = 0;
    }
  }
}
