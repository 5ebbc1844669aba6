/*
 * Abstract base holding eleven views of a progress page, all fixed at construction. They are an
 * icon, a content container, an actions row, a SpinKitView progress indicator, a scroll view,
 * title, message, hint and footer texts, and two RoundCornerButton actions.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.RoundCornerButton;
import com.github.ybq.android.spinkit.SpinKitView;

// Base binding class for the progress page layout.

public abstract class ProgressPageBaseBinding extends ViewDataBinding {
	public final TextView footerText;
	public final RoundCornerButton negativeButton;
	public final TextView messageText;
	public final ImageView icon;
	public final RoundCornerButton positiveButton;
	public final SpinKitView progressView;
	public final LinearLayout actionsLayout;
	public final LinearLayout content;
	public final TextView hintText;
	public final NestedScrollView scrollView;
	public final TextView titleText;
	public ProgressPageBaseBinding(Object bindingComponent, View rootLayout, int fieldCount,
	                       ImageView emptyIcon, LinearLayout progressContainer,
	                       LinearLayout buttonLayout, SpinKitView progressView, NestedScrollView progressScroll,
	                       TextView progressTitle, TextView progressText, RoundCornerButton positiveButton, RoundCornerButton negativeButton,
	                       TextView progressHintText, TextView progressFooterText) {
		super(bindingComponent, rootLayout, fieldCount);
		// Parameters are stored under other names: emptyIcon becomes icon, progressContainer
		// becomes content, buttonLayout becomes actionsLayout, progressScroll becomes scrollView,
		// progressTitle becomes titleText and progressText becomes messageText.
		this.icon = emptyIcon;
		this.content = progressContainer;
		this.actionsLayout = buttonLayout;
		this.progressView = progressView;
		this.scrollView = progressScroll;
		this.titleText = progressTitle;
		this.messageText = progressText;
		this.positiveButton = positiveButton;
		this.negativeButton = negativeButton;
		this.hintText = progressHintText;
		this.footerText = progressFooterText;
	}

    /**
     * Returns the content container under another name; no other state is involved.
     */
    public LinearLayout getLlServiceContainer() {
        return content;
    }
}
