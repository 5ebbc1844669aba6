/*
 * Holds the views of a layout whose LinearLayout root (slot 0) contains a frame container, a
 * circular progress view and six cards. mapBindings fills nine slots from the inflated tree using
 * sViewsWithIds. The second constructor casts slots 1 to 8 into DashboardBinding's constructor in
 * that class's parameter order and keeps slot 0 as rootLayout. A dirty flag under the instance
 * lock marks that a rebind is queued, and executeBindings only resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import at.grabner.circleprogress.CircleProgressView;

import app.databinding.ViewIds;

public class CircleProgressBinding extends DashboardBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.card_five, 1);
    sViewsWithIds.put(ViewIds.progress, 2);
    sViewsWithIds.put(ViewIds.card_one, 3);
    sViewsWithIds.put(ViewIds.card_three, 4);
    sViewsWithIds.put(ViewIds.card_six, 5);
    sViewsWithIds.put(ViewIds.card_two, 6);
    sViewsWithIds.put(ViewIds.card_four, 7);
    sViewsWithIds.put(ViewIds.container, 8);
  }

  public final LinearLayout rootLayout;

  public long mDirtyFlags = -1L;

  public CircleProgressBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public CircleProgressBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The card arguments go in the order one, two, three, four, five, six, which is slots 3, 6, 4,
    // 7, 1 and 5. The slot numbers come from sViewsWithIds, not from the card names, and two
    // swapped cards would still cast without error.
    super(bindingComponent, root, 0, (FrameLayout) bindings[8], (CircleProgressView) bindings[2], (CardView) bindings[3], (CardView) bindings[6], (CardView) bindings[4], (CardView) bindings[7], (CardView) bindings[1], (CardView) bindings[5]);
    this.rootLayout = (LinearLayout) bindings[0];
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
