/*
 * Binds a Feedback object to a card showing its content, its reply and both timestamps formatted
 * by convertDate. setFeedback, or setVariable with id 2, stores the object, raises bit 0x1 and
 * requests a rebind. executeBindings then copies and clears the flags under the lock and writes
 * all four texts plus the reply container's visibility whenever bit 0x1 or 0x2 is set. No ids are
 * registered, so all six views come from tagged slots.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bluetooth.assistant.data.ExtensionsKt;
import com.bluetooth.assistant.data.Feedback;

public class FeedbackItemBinding extends FeedbackBaseBinding {
	public static final ViewDataBinding.IncludedLayouts includes = null;
	public static final SparseIntArray viewsWithIds = null;
	public final CardView cardView;
	public final LinearLayout replyContainer;
	public long dirtyFlags = -1L;

	public FeedbackItemBinding(DataBindingComponent bindingComponent, View rootLayout) {
		this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 6, includes,
			viewsWithIds));
	}

	@Override
	public void setFeedback(Feedback feedback) {
		this.feedback = feedback;
		synchronized (this) {
			// Bit 0x1 marks the feedback as changed; invalidateAll uses 0x2, and executeBindings
			// treats either bit as a reason to write the views.
			dirtyFlags |= 0x1L;
		}

		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0L;
		// Copying and zeroing under the lock means a setFeedback arriving during the pass sets
		// fresh bits for a later pass instead of being cleared by this one.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		String contentValue = null;
		String feedbackDateValue = null;
		int repyVisible = 0;
		String replyValue = null;
		Feedback feedbackValue = this.feedback;
		String replyDateValue = null;

		if ((dirtyFlags & 0x03L) != 0) {
			long feedbackDate = 0L;
			long replyDate = 0L;
			boolean hasReply = false;
			// With a null feedback the texts stay null, both dates come from convertDate(0), and
			// the reply is hidden because hasReply stays false.
			if (feedbackValue != null) {
				hasReply = feedbackValue.hasReply();
				feedbackDate = feedbackValue.getFeedbackTimeStamp();
				contentValue = feedbackValue.getContent();
				replyDate = feedbackValue.getReplyTimeStamp();
				replyValue = feedbackValue.getReply();
			}

			if ((dirtyFlags & 0x03L) != 0) {
				dirtyFlags |= hasReply ? 0x08L : 0x04L;
			}
			repyVisible = hasReply ? View.VISIBLE : View.GONE;

			feedbackDateValue = ExtensionsKt.convertDate(feedbackDate);
			replyDateValue = ExtensionsKt.convertDate(replyDate);
		}

		// For example, after invalidateAll the flags are 0x2, 0x2 & 0x3 is nonzero, so every view
		// is written even if no feedback was ever set.
		if ((dirtyFlags & 0x03L) != 0) {
			replyContainer.setVisibility(repyVisible);
			TextViewBindingAdapter.setText(firstText, replyValue);
			TextViewBindingAdapter.setText(secondText, replyDateValue);
			TextViewBindingAdapter.setText(thirdText, contentValue);
			TextViewBindingAdapter.setText(fourthText, feedbackDateValue);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x02L;
		}

		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {return false;}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean contentUpdated = true;
		if (2 == variableId) {
			setFeedback((Feedback) variable);
		} else {
			contentUpdated = false;
		}
		return contentUpdated;
	}

	public FeedbackItemBinding(DataBindingComponent bindingComponent, View rootLayout,
	                            Object[] allBinding) {
		// Slots 4 and 5 become firstText and secondText (reply and reply date), and slots 1 and 2
		// become thirdText and fourthText (content and feedback date); slot 3 is the reply
		// container.
		super(bindingComponent, rootLayout, 0, (TextView) allBinding[4],
			(TextView) allBinding[5], (TextView) allBinding[1],
			(TextView) allBinding[2]);
		this.cardView = (CardView) allBinding[0];
		this.cardView.setTag(null);
		this.replyContainer = (LinearLayout) allBinding[3];
		this.replyContainer.setTag(null);
		this.firstText.setTag(null);
		this.secondText.setTag(null);
		this.thirdText.setTag(null);
		this.fourthText.setTag(null);
		setRootTag(rootLayout);
		invalidateAll();
	}
}
