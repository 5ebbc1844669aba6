/*
 * Holds a ConstraintLayout item in PanelBinding's fields: a frame container, header and footer
 * LinearLayouts, and two text views. mapBindings fills six slots, with the root at index 0 and the
 * five views with ids at the indices given in sViewsWithIds. The second constructor passes slots
 * 5, 2, 1, 3 and 4 to PanelBinding and keeps slot 0 as rootLayout. The dirty flag starts at -1,
 * invalidateAll sets it to 1 and schedules a rebind, and executeBindings resets it to 0 without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class ConstraintItemBinding extends PanelBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.footer, 1);
    sViewsWithIds.put(ViewIds.header, 2);
    sViewsWithIds.put(ViewIds.title, 3);
    sViewsWithIds.put(ViewIds.subtitle, 4);
    sViewsWithIds.put(ViewIds.container, 5);
  }

  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  public ConstraintItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ConstraintItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The header (slot 2) comes before the footer (slot 1), so the two LinearLayout arguments are
    // in reverse slot order.
    super(bindingComponent, root, 0, (FrameLayout) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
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
