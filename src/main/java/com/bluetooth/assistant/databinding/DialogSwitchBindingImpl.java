/*
 * Builds this binding from a three-slot array: slot 0 for the root LinearLayout and slots 1 and 2
 * for the two hex fields looked up by id. No variables or observed fields exist, so the dirty flag
 * only tracks whether the pass requested in the constructor has run yet.
 */
package com.bluetooth.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.R;

public class DialogSwitchBindingImpl extends DialogSwitchBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Uses the same two ids and slot numbers as DialogStateActionBindingImpl, so the field
    // assignment below follows the same crossed order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.r0, 1);
    sViewsWithIds.put(R.id.e0, 2);
  }
  // views
  public final LinearLayout rootLayout;

  public long dirtyFlags = -1L;
  public DialogSwitchBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Three slots: the root plus two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public DialogSwitchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 becomes firstHexEditText and slot 1 becomes secondHexEditText.
    super(bindingComponent, root, 0
        , (com.bluetooth.assistant.widget.HexEditText) bindings[2]
        , (com.bluetooth.assistant.widget.HexEditText) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag read during mapping, then registers this binding on the root view for
    // later lookup.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough here, since there are no variables to track separately.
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
    // Nothing is observed, because the local field count passed to the parent is 0.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view depends on an expression, so a pass only resets the flag to zero.
      this.dirtyFlags = 0;
    }
  }
}
