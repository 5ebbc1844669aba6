/*
 * Abstract base holding an options panel: a ConstraintLayout root, five LinearLayout rows and four
 * TextViews. Its getters return some of these views under counter and timer names.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OptionsBaseBinding extends ViewDataBinding {
	public final TextView detailText;
	public final LinearLayout fifthRow;
	public final LinearLayout firstRow;
	public final LinearLayout fourthRow;
	public final LinearLayout secondRow;
	public final TextView summaryText;
	public final TextView titleText;
	public final LinearLayout thirdRow;
	public final TextView valueText;

	public final ConstraintLayout rootLayout;

	public OptionsBaseBinding(Object bindingComponent, View rootLayout, int fieldCount,
	                             ConstraintLayout layout, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
	                             LinearLayout fourthRow, LinearLayout fifthRow, TextView titleText, TextView summaryText,
	                             TextView valueText, TextView detailText) {
		super(bindingComponent, rootLayout, fieldCount);
		// rootLayout is set from the layout argument, not from the view passed to super.
		this.rootLayout = layout;
		this.firstRow = firstRow;
		this.secondRow = secondRow;
		this.thirdRow = thirdRow;
		this.fourthRow = fourthRow;
		this.fifthRow = fifthRow;
		this.titleText = titleText;
		this.summaryText = summaryText;
		this.valueText = valueText;
		this.detailText = detailText;
	}

    /**
     * The getters add no logic: the clear button is fifthRow, the send, receive and fail counts
     * are titleText, summaryText and valueText, and the timer is detailText.
     */
    public LinearLayout getClearButton() {
        return fifthRow;
    }

    public TextView getSendCount() {
        return titleText;
    }

    public TextView getReceiveCount() {
        return summaryText;
    }

    public TextView getFailCount() {
        return valueText;
    }

    public TextView getTimerText() {
        return detailText;
    }
}
