/*
 * Binds a LinearLayout item to a RawData value, showing its length, type and value in three text
 * views. setData stores the value, sets dirty bit 0x1 under the instance lock and requests a
 * rebind. executeBindings then copies and clears the flags, reads the three strings from the data
 * and writes them with TextViewBindingAdapter.setText. setVariable sends variable id 8 to setData
 * and reports any other id as not set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.data.RawData;

import app.databinding.ViewIds;

public class RawDataItemBinding extends DetailItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the divider is found by id. Slots 1 to 3 are filled from the layout's binding tags, and
    // the constructor clears those tags after casting.
    sViewsWithIds.put(ViewIds.divider, 4);
  }

  public final LinearLayout rootLayout;

  // 0x1: data changed, 0x2: full rebind
  public long mDirtyFlags = -1L;

  public RawDataItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public RawDataItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[4]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    this.detail.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets 0x2 rather than 0x1, so the rebind runs even when no data has been set. Either bit
      // passes the 0x3 mask in executeBindings.
      mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (8 == variableId) {
      setData((RawData) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setData(RawData Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Flags are copied and zeroed in one locked step. A setData that arrives during the rebind
    // then sets a fresh bit and schedules another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataType = null;
    java.lang.String dataLength = null;
    RawData data = mData;
    java.lang.String dataValue = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With null data, all three strings stay null and are still written to the views.
        if (data != null) {
          // read data.type
          dataType = data.getType();
          // read data.length
          dataLength = data.getLength();
          // read data.value
          dataValue = data.getValue();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // title receives the length, subtitle the type, and detail the value.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataLength);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, dataType);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detail, dataValue);
    }
  }
}
