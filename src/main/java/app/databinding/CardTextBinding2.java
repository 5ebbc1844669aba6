/*
 * Holds the views of a card layout (four text views and a separator view) in BottomWriteBinding's
 * fields. The first constructor has mapBindings walk the inflated tree into a six-slot array,
 * using sViewsWithIds to place each view that has an id. The second constructor casts those slots
 * and passes them to the superclass constructor. One dirty flag, guarded by the instance lock,
 * tracks whether a rebind is queued: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class CardTextBinding2 extends BottomWriteBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.first_text, 1);
    sViewsWithIds.put(ViewIds.separator, 2);
    sViewsWithIds.put(ViewIds.second_text, 3);
    sViewsWithIds.put(ViewIds.third_text, 4);
    sViewsWithIds.put(ViewIds.fourth_text, 5);
  }

  public long mDirtyFlags = -1L;

  public CardTextBinding2(DataBindingComponent bindingComponent, View root) {
    // Six slots: index 0 is the root CardView, and indices 1 to 5 are the ids placed by
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public CardTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. Slots 4, 3, 5, 1 and 2 are
    // the third, second, fourth and first text views, then the separator.
    super(bindingComponent, root, 0, (CardView) bindings[0], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[1], (View) bindings[2]);
    this.cardView.setTag(null);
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
