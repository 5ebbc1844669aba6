/*
 * Exposes the two hex input fields of one dialog layout and inflates that layout. inflate passes
 * the default binding component on to inflateWithComponent, which inflates without a parent and
 * casts the result to this type.
 */
package com.bluetooth.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.HexEditText;

public abstract class DialogSwitchBinding extends ViewDataBinding {
    public final HexEditText firstHexEditText;
    public final HexEditText secondHexEditText;
  public DialogSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HexEditText firstHexEditText, HexEditText secondHexEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstHexEditText = firstHexEditText;
    this.secondHexEditText = secondHexEditText;
  }

  public static DialogSwitchBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSwitchBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // The root is returned unattached because the parent is null and attachToParent is false. The
    // cast throws if the layout maps to another binding class.
    return (DialogSwitchBinding)ViewDataBinding.inflateInternal(inflater, com.bluetooth.assistant.R.layout.X, null, false, component);
  }

}
