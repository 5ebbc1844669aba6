/*
 * Base binding for a feedback card with four text views: the user's content and its time, and the
 * reply and its time. mFeedback is a bindable field written through the abstract setFeedback,
 * which the subclass implements to trigger a rebind.
 */
package com.bluetooth.assistant.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.data.Feedback;

public abstract class RvItemUserFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView feedbackTimeText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView replyTimeText;

  @Bindable
  public Feedback mFeedback;

  /**
   * The parameters come in the order reply, reply time, content, content time, which differs from
   * the field order. Callers must pass the views in this sequence.
   */
  public RvItemUserFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView replyText, TextView replyTimeText, TextView contentText,
      TextView feedbackTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.feedbackTimeText = feedbackTimeText;
    this.replyText = replyText;
    this.replyTimeText = replyTimeText;
  }

  public abstract void setFeedback(@Nullable Feedback feedback);
}
