/*
 * Holds a FrameLayout and a TextView from one layout and inflates that layout through the data
 * binding library. Both inflate overloads end in inflateInternal with no parent and attachToParent
 * false, so the caller must add the returned binding's root to a view tree itself. The
 * one-argument form uses the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;

public abstract class FrameTextBinding extends ViewDataBinding {

  public final FrameLayout frameContainer;

  public final TextView textView;

  public FrameTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.textView = textView;
  }

  public static FrameTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FrameTextBinding inflate(LayoutInflater inflater, Object component) {
    return (FrameTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.frameText, null, false, component);
  }
}
