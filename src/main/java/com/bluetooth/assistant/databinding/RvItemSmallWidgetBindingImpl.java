/*
 * Connects the small widget row, whose root is an InterceptLinearLayout, to its icon and label
 * views. The row binds no data. invalidateAll sets dirty bit 0x1, which makes hasPendingBindings
 * true until executeBindings runs, and executeBindings only clears that bit.
 */
package com.bluetooth.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.R;
import com.bluetooth.assistant.widget.component.InterceptLinearLayout;

public class RvItemSmallWidgetBindingImpl extends RvItemSmallWidgetBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The icon and label are found by id, in slots 1 and 2. Slot 0 is the root layout, which
    // mapBindings finds by its tag.
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.label, 2);
  }

  @NonNull
  public final InterceptLinearLayout mboundView0;

  public RvItemSmallWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns three views: slot 0 the root layout, slot 1 the icon and slot 2 the
    // label.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public RvItemSmallWidgetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (com.bluetooth.assistant.widget.component.InterceptLinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones starting value with the single bit this layout uses.
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is written to the views, so the icon and label keep whatever the layout or the
      // caller set on them.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
