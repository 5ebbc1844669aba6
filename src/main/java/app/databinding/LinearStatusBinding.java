/*
 * Holds a ConstraintLayout with three LinearLayout rows in ButtonRowBinding's fields. mapBindings
 * fills four slots (root 0, middleRow 1, bottomRow 2, topRow 3). The second constructor passes
 * slots 3, 1 and 2 (topRow, middleRow, bottomRow) and keeps slot 0 as rootLayout. The dirty flag
 * is the only state: invalidateAll sets it under the lock, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class LinearStatusBinding extends ButtonRowBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.middleRow, 1);
    sViewsWithIds.put(ViewIds.bottomRow, 2);
    sViewsWithIds.put(ViewIds.topRow, 3);
  }

  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  public LinearStatusBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public LinearStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[3], (LinearLayout) bindings[1], (LinearLayout) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
  public boolean setVariable(int variableId, Object variable) {
      // Returns true for any variableId and stores nothing.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
