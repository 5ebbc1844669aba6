/*
 * Keeps a reference to the one RecyclerView of a dialog layout, set once in the constructor after
 * the superclass is initialised.
 */
package com.bluetooth.assistant.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogUiListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
  public DialogUiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

}
