/*
 * Holds four TextViews and a nullable Feedback object. Subclasses must implement setFeedback, and
 * getFeedback returns whatever is currently in the field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.data.Feedback;

public abstract class FeedbackBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;

    /**
     * Nothing in this class writes this field, so it stays null until a subclass or same-package
     * code assigns it.
     */
    @Nullable
    protected Feedback feedback;

    protected FeedbackBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView firstText,
            TextView secondText,
            TextView thirdText,
            TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * Subclasses decide how the value is stored and shown; getFeedback only sees it if the
     * implementation writes the feedback field.
     */
    public abstract void setFeedback(@Nullable Feedback feedback);

    @Nullable
    public Feedback getFeedback() {
        // May return null, both before any feedback is set and after null is passed in.
        return feedback;
    }
}
