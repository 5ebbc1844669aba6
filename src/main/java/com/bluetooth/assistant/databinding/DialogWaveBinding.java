/*
 * Exposes a check box, two text inputs, four SelectSpinner widgets and the scroll view of one
 * dialog layout, and inflates that layout. inflate passes the default binding component on to
 * inflateWithComponent, which inflates without a parent and casts the result to this type. The
 * subclass constructor fills each final field once.
 */
package com.bluetooth.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.SelectSpinner;

public abstract class DialogWaveBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final SelectSpinner firstSpinner;
    public final SelectSpinner secondSpinner;
    public final SelectSpinner thirdSpinner;
    public final SelectSpinner fourthSpinner;
    public final NestedScrollView scrollView;
  /**
   * The four spinners share one type, so a subclass that passes them out of order still compiles
   * but swaps which field holds which spinner.
   */
  public DialogWaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, EditText firstEditText, EditText secondEditText,
      SelectSpinner firstSpinner, SelectSpinner secondSpinner, SelectSpinner thirdSpinner,
      SelectSpinner fourthSpinner, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.thirdSpinner = thirdSpinner;
    this.fourthSpinner = fourthSpinner;
    this.scrollView = scrollView;
  }

  public static DialogWaveBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWaveBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // The root is returned unattached because the parent is null and attachToParent is false. The
    // cast fails if the layout maps to a different binding class.
    return (DialogWaveBinding)ViewDataBinding.inflateInternal(inflater, com.bluetooth.assistant.R.layout.f0, null, false, component);
  }

}
