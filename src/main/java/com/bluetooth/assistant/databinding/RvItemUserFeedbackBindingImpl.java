/*
 * Fills a feedback card from a Feedback item: the content and its formatted time, the reply and
 * its formatted time, and the visibility of the reply section. setFeedback and invalidateAll each
 * set a dirty bit and request a rebind. executeBindings then takes and clears the bits under the
 * object lock, reads the item once and pushes all five values to the views. Both timestamps pass
 * through ExtensionsKt.convertDate, and the reply LinearLayout is shown only when hasReply() is
 * true.
 */
package com.bluetooth.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.data.ExtensionsKt;
import com.bluetooth.assistant.data.Feedback;

public class RvItemUserFeedbackBindingImpl extends RvItemUserFeedbackBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // With no id map, every view is found by its binding tag. mapBindings fills six slots: 0 card
    // root, 1 content, 2 content time, 3 reply layout, 4 reply, 5 reply time.
    sViewsWithIds = null;
  }

  @NonNull
  public final CardView mboundView0;

  @NonNull
  public final LinearLayout mboundView3;

  public RvItemUserFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public RvItemUserFeedbackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are passed in the base constructor's order, so slot 4 becomes replyText and slot 1
    // becomes contentText. Swapping them would show the reply in the content view.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.contentText.setTag(null);
    this.feedbackTimeText.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.replyText.setTag(null);
    this.replyTimeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 stands for a full refresh with no item change. The 0x3 mask in executeBindings
      // treats it the same as bit 0x1.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 2 is the only variable accepted. Other ids return false, and a non-null value that is not
    // a Feedback throws ClassCastException.
    if (2 == variableId) {
      setFeedback((com.bluetooth.assistant.data.Feedback) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setFeedback(@Nullable Feedback Feedback) {
    this.mFeedback = Feedback;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the bits under the lock means a setFeedback that arrives during the
    // view updates sets a new bit for a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field declarations
    long feedbackFeedbackTimeStampValue = 0L;
    long feedbackReplyTimeStampValue = 0L;
    java.lang.String feedbackContentValue = null;
    int replyLayoutVisibleFeedbackVisibilityGone = 0;
    java.lang.String feedbackFeedbackTimeStampString = null;
    java.lang.String feedbackReplyTimeStampString = null;
    java.lang.String feedbackReplyValue = null;
    boolean feedbackHasReply = false;
    com.bluetooth.assistant.data.Feedback feedback = mFeedback;

    if ((dirtyFlags & 0x3L) != 0) {
      if ((dirtyFlags & 0x3L) != 0) {
        // With a null feedback the defaults stay: both texts are null, hasReply is false so the
        // reply layout becomes GONE, and both times are converted from 0L.
        if (feedback != null) {
          // read feedback.hasReply()
          feedbackHasReply = feedback.hasReply();
          // read feedback.feedbackTimeStamp
          feedbackFeedbackTimeStampValue = feedback.getFeedbackTimeStamp();
          // read feedback.content
          feedbackContentValue = feedback.getContent();
          // read feedback.replyTimeStamp
          feedbackReplyTimeStampValue = feedback.getReplyTimeStamp();
          // read feedback.reply
          feedbackReplyValue = feedback.getReply();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(feedbackHasReply) {
                  dirtyFlags |= 0x8L;
          }
          else {
                  dirtyFlags |= 0x4L;
          }
        }


        // read feedback.hasReply() ? View.VISIBLE : View.GONE
        replyLayoutVisibleFeedbackVisibilityGone = ((feedbackHasReply) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


        // read ExtensionsKt.convertDate(feedback.feedbackTimeStamp)
        feedbackFeedbackTimeStampString = ExtensionsKt.convertDate(feedbackFeedbackTimeStampValue);
        // read ExtensionsKt.convertDate(feedback.replyTimeStamp)
        feedbackReplyTimeStampString = ExtensionsKt.convertDate(feedbackReplyTimeStampValue);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // All five views are written together under the one mask, so any change to the item
      // refreshes the whole card.
      this.mboundView3.setVisibility(replyLayoutVisibleFeedbackVisibilityGone);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyText, feedbackReplyValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyTimeText, feedbackReplyTimeStampString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, feedbackContentValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackTimeText, feedbackFeedbackTimeStampString);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): feedback
      flag 1 (0x2L): null
  flag mapping end*/
}
