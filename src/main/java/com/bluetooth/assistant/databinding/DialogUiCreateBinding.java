/*
 * Exposes one text input and two radio buttons of a dialog layout and inflates that layout.
 * inflate supplies the default binding component and defers to inflateWithComponent, which
 * inflates without a parent and casts the result to this type.
 */
package com.bluetooth.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogUiCreateBinding extends ViewDataBinding {
    public final EditText editText;
    public final RadioButton firstRadioButton;
    public final RadioButton secondRadioButton;
  public DialogUiCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, RadioButton firstRadioButton, RadioButton secondRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
  }

  public static DialogUiCreateBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogUiCreateBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // The root is not attached to any parent here, so the caller adds it where it is shown. A
    // layout tied to another binding class makes the cast throw.
    return (DialogUiCreateBinding)ViewDataBinding.inflateInternal(inflater, com.bluetooth.assistant.R.layout.a0, null, false, component);
  }

}
