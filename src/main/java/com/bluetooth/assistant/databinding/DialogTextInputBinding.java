/*
 * Exposes the text input and the text view of one dialog layout and inflates that layout through
 * inflateWithComponent, using the default binding component unless one is given.
 */
package com.bluetooth.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogTextInputBinding extends ViewDataBinding {
    public final EditText editText;
    public final TextView textView;
  public DialogTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.textView = textView;
  }

  public static DialogTextInputBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogTextInputBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // The view is inflated without a parent and left unattached, and the cast fails if the layout
    // belongs to another binding type.
    return (DialogTextInputBinding)ViewDataBinding.inflateInternal(inflater, com.bluetooth.assistant.R.layout.Y, null, false, component);
  }

}
