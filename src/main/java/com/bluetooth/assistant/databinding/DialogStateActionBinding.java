/*
 * Exposes the two hex input fields of one dialog layout and inflates that layout. inflate supplies
 * the default binding component and defers to inflateWithComponent, which inflates the layout
 * without a parent and casts the result to this type.
 */
package com.bluetooth.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.HexEditText;

public abstract class DialogStateActionBinding extends ViewDataBinding {
    public final HexEditText firstHexEditText;
    public final HexEditText secondHexEditText;
  public DialogStateActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HexEditText firstHexEditText, HexEditText secondHexEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstHexEditText = firstHexEditText;
    this.secondHexEditText = secondHexEditText;
  }

  public static DialogStateActionBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogStateActionBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToParent false, the root comes back detached, so the caller
    // must place it in a dialog or view. The cast fails if the layout maps to a different binding
    // type.
    return (DialogStateActionBinding)ViewDataBinding.inflateInternal(inflater, com.bluetooth.assistant.R.layout.W, null, false, component);
  }

}
