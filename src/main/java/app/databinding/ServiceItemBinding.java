/*
 * Holds the views of a service item row (root layout, card, two images, two LinearLayout
 * containers, three text views and a divider) plus a ServiceInfo model field. It inflates that row
 * through inflateInternal with no parent. setServiceInfo is abstract, so a concrete subclass
 * decides how the model reaches the views; the fields here only keep references that the
 * constructor assigns once. Two getters return leftContainer and rightContainer under other names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.data.ServiceInfo;

import app.databinding.LayoutIds;

public abstract class ServiceItemBinding extends ViewDataBinding {

  public final ImageView arrowView;

  public final CardView cardView;

  public final View dividerView;

  public final ImageView iconView;

  public final LinearLayout leftContainer;

  public final ConstraintLayout rootLayout;

  public final LinearLayout rightContainer;

  public final TextView subtitleView;

  public final TextView titleView;

  public final TextView valueView;

  /**
   * Not final and not set by the constructor, so it is null until something assigns it.
   */
  public ServiceInfo mServiceInfo;

  public ServiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CardView cardView, ImageView iconView, ImageView arrowView,
      LinearLayout leftContainer, LinearLayout rightContainer, TextView titleView,
      TextView subtitleView, TextView valueView, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.iconView = iconView;
    this.arrowView = arrowView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.dividerView = dividerView;
  }

  /**
   * Abstract, so the binding produced for LayoutIds.serviceItem must be a subclass that implements
   * it.
   */
  public abstract void setServiceInfo(ServiceInfo serviceInfo);

  public static ServiceItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ServiceItemBinding inflate(LayoutInflater inflater, Object component) {
    return (ServiceItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.serviceItem, null, false, component);
  }

    public LinearLayout getLlCharacteristic() {
        return leftContainer;
    }

    public LinearLayout getLlCharacteristicList() {
        return rightContainer;
    }
}
