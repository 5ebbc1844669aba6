/*
 * Builds the server dialog binding by walking the inflated view tree once and gathering views into
 * a twelve-slot array, then handing them to the parent constructor. Slot 0 is read back as the
 * root layout, and slots 1 to 11 come from a static table keyed by view id. No variables are bound
 * and no fields are observed, so the rebind cycle only moves a dirty flag: construction sets it,
 * requestRebind schedules a pass, and executeBindings clears it.
 */
package com.bluetooth.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.R;

public class DialogSimpleBluetoothServerBindingImpl extends DialogSimpleBluetoothServerBinding {

  /**
   * No layouts are included, so mapBindings receives null for them.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. For example, the id put at slot 7 is the
   * view later cast to ImageView for imageView.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.g6, 1);
    sViewsWithIds.put(R.id.E5, 2);
    sViewsWithIds.put(R.id.p3, 3);
    sViewsWithIds.put(R.id.O2, 4);
    sViewsWithIds.put(R.id.c3, 5);
    sViewsWithIds.put(R.id.b2, 6);
    sViewsWithIds.put(R.id.a1, 7);
    sViewsWithIds.put(R.id.a5, 8);
    sViewsWithIds.put(R.id.M4, 9);
    sViewsWithIds.put(R.id.y5, 10);
    sViewsWithIds.put(R.id.v5, 11);
  }
  // views
  public final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings already answers true before the constructor
   * narrows this to one bit.
   */
  public long dirtyFlags = -1L;
  public DialogSimpleBluetoothServerBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The count of 12 is one slot for the root plus the 11 table entries, and it must cover every
    // slot number the table uses.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public DialogSimpleBluetoothServerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are not in parameter order: slot 7 goes to imageView, slots 6 and 4 go to the two
    // linear layouts, and slot 1 goes to fourthTextView. Any change to the table must be matched
    // here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (com.github.ybq.android.spinkit.SpinKitView) bindings[5]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (com.bluetooth.assistant.widget.RoundCornerButton) bindings[11]
        , (com.bluetooth.assistant.widget.RoundCornerButton) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's layout tag has been read by mapBindings, so it is cleared. setRootTag then stores
    // this binding on the root so DataBindingUtil.getBinding can find it from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag, because with no variables there is nothing finer to track.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the -1 set at construction.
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
    // With a local field count of 0 no field is observed, so no change ever asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view takes a value from an expression, so a pass only clears the flag, after which
      // hasPendingBindings returns false.
      this.dirtyFlags = 0;
    }
  }
}
