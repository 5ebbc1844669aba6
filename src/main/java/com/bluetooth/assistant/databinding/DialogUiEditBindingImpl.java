/*
 * Collects seven views plus the root LinearLayout into an eight-slot array and hands three
 * ImageViews and four LinearLayouts to DialogUiEditBinding, in the order its constructor takes
 * them. The root is kept in its own field. As in the other bindings here, no variables or observed
 * fields exist, so the rebind cycle only sets and clears a dirty flag.
 */
package com.bluetooth.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.R;

public class DialogUiEditBindingImpl extends DialogUiEditBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 3, 5 and 7 are later cast to ImageView, and slots 1, 2, 4 and 6 to LinearLayout. A
    // slot moved here must be moved in the constructor casts too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.S2, 1);
    sViewsWithIds.put(R.id.t2, 2);
    sViewsWithIds.put(R.id.n1, 3);
    sViewsWithIds.put(R.id.T1, 4);
    sViewsWithIds.put(R.id.S0, 5);
    sViewsWithIds.put(R.id.X1, 6);
    sViewsWithIds.put(R.id.W0, 7);
  }
  // views
  public final LinearLayout rootLayout;

  public long dirtyFlags = -1L;
  public DialogUiEditBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Eight slots: one for the root and seven for the table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public DialogUiEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The images are read from slots 5, 7 and 3, and the layouts from slots 4, 6, 2 and 1, so
    // parameter order does not follow slot order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The layout tag on the root is dropped after mapping, and setRootTag then ties this binding
    // to the root view for lookup.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The starting value of -1 is narrowed to the single pending bit.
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
    // With a local field count of 0, nothing is observed.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view takes a value from an expression, so a pass only resets the flag.
      this.dirtyFlags = 0;
    }
  }
}
