/*
 * Concrete binding for the chart screen. The first constructor has mapBindings collect twelve
 * slots from the inflated tree, with the outer root at index 0 and eleven views with ids placed by
 * sViewsWithIds. The second constructor hands slots 1 to 11 to ChartFragmentBinding and keeps slot
 * 0 as rootLayout2. After construction, invalidateAll marks the binding dirty and requests a
 * rebind, and executeBindings later only clears that flag. The flag is read and written only
 * inside blocks synchronized on the instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.ybq.android.spinkit.SpinKitView;

import app.databinding.ViewIds;

public class ChartPageBinding extends ChartFragmentBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.root_layout, 1);
    sViewsWithIds.put(ViewIds.icon_primary, 2);
    sViewsWithIds.put(ViewIds.title_text, 3);
    sViewsWithIds.put(ViewIds.spinner, 4);
    sViewsWithIds.put(ViewIds.icon_tertiary, 5);
    sViewsWithIds.put(ViewIds.line_chart, 6);
    sViewsWithIds.put(ViewIds.card_detail, 7);
    sViewsWithIds.put(ViewIds.icon_secondary, 8);
    sViewsWithIds.put(ViewIds.subtitle_text, 9);
    sViewsWithIds.put(ViewIds.card_summary, 10);
    sViewsWithIds.put(ViewIds.recycler_view, 11);
  }

  /**
   * Outer root of the layout, from slot 0. It is distinct from the inherited rootLayout, which is
   * the inner ConstraintLayout from slot 1.
   */
  public final ConstraintLayout rootLayout2;

  public long mDirtyFlags = -1L;

  public ChartPageBinding(DataBindingComponent bindingComponent, View root) {
    // Twelve is one more than the highest index in sViewsWithIds (11), so every mapped slot fits
    // in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public ChartPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow ChartFragmentBinding's parameter order: cards 7 (detail) and 10 (summary),
    // icons 2, 8, 5, chart 6, spinner 4, recycler 11, inner root 1, texts 3 and 9. Swapping two
    // slots of the same type compiles and casts without error.
    super(bindingComponent, root, 0, (CardView) bindings[7], (CardView) bindings[10], (ImageView) bindings[2], (ImageView) bindings[8], (ImageView) bindings[5], (LineChart) bindings[6], (SpinKitView) bindings[4], (RecyclerView) bindings[11], (ConstraintLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[9]);
    this.rootLayout2 = (ConstraintLayout) bindings[0];
    // Clears the tag the layout left on the root view. setRootTag then records this binding on
    // root so it can be found from the view.
    this.rootLayout2.setTag(null);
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
