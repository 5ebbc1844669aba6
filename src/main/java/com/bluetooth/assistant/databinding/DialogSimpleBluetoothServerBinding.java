/*
 * Holds direct references to eleven views of one dialog layout (an image, two linear layouts, a
 * loading spinner, a scroll view, four text views and two rounded buttons), so callers reach them
 * without searching the view tree. The subclass below finds the views and passes them in through
 * the constructor, and each field is final and set only there.
 */
package com.bluetooth.assistant.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.RoundCornerButton;
import com.github.ybq.android.spinkit.SpinKitView;

public abstract class DialogSimpleBluetoothServerBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final LinearLayout firstLinearLayout;
    public final LinearLayout secondLinearLayout;
    public final SpinKitView loadingView;
    public final NestedScrollView scrollView;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final RoundCornerButton positiveButton;
    public final RoundCornerButton negativeButton;
    public final TextView thirdTextView;
    public final TextView fourthTextView;
  /**
   * Views arrive in a fixed parameter order that the subclass must match. Swapping two views of
   * the same type, such as two text views, still compiles but puts the wrong view in a field.
   */
  public DialogSimpleBluetoothServerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, LinearLayout firstLinearLayout,
      LinearLayout secondLinearLayout, SpinKitView loadingView, NestedScrollView scrollView,
      TextView firstTextView, TextView secondTextView, RoundCornerButton positiveButton,
      RoundCornerButton negativeButton, TextView thirdTextView, TextView fourthTextView) {
    // The superclass is set up before any view field is assigned. _localFieldCount tells it how
    // many observed fields to keep listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

}
