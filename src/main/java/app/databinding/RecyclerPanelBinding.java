/*
 * Holds a FrameLayout, an ImageView, a LinearLayout, a RecyclerView and a plain View from one
 * layout, and inflates that layout with inflateInternal without attaching it to a parent. The
 * constructor stores each view in a final field. Four getters return those fields under other
 * names, so the field and its getter reach the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutIds;

public abstract class RecyclerPanelBinding extends ViewDataBinding {

  public final FrameLayout frameContainer;

  public final ImageView imageView;

  public final LinearLayout linearContainer;

  public final RecyclerView recyclerList;

  public final View dividerView;

  public RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ImageView imageView, LinearLayout linearContainer,
      RecyclerView recyclerList, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.imageView = imageView;
    this.linearContainer = linearContainer;
    this.recyclerList = recyclerList;
    this.dividerView = dividerView;
  }

  public static RecyclerPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerPanelBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent, the root's layout parameters from its parent are not applied until the
    // caller adds the root to a container.
    return (RecyclerPanelBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.recyclerPanel, null, false, component);
  }

    public RecyclerView getDeviceList() {
        return recyclerList;
    }

    public ImageView getRewardEntry() {
        return imageView;
    }

    /**
     * Returns the dividerView field, typed as a plain View.
     */
    public View getRewardClose() {
        return dividerView;
    }

    public FrameLayout getAdContainer() {
        return frameContainer;
    }
}
