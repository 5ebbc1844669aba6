/*
 * Maps a progress page layout into twelve slots, the root plus eleven ids, and passes eleven of
 * them to ProgressPageBaseBinding, keeping slot 0 as the ConstraintLayout root. No data is bound,
 * so the dirty-flag methods only track whether invalidateAll has run since the last
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.RoundCornerButton;
import com.github.ybq.android.spinkit.SpinKitView;

import res.id;

// Generated ProgressPageBinding class

public class ProgressPageBinding extends ProgressPageBaseBinding {
	public static final ViewDataBinding.IncludedLayouts includes;
	public static final SparseIntArray viewsWithIds;
	public final ConstraintLayout rootLayout;
	/**
	 * Every bit is set at creation and invalidateAll stores 1; only executeBindings brings the
	 * value to 0.
	 */
	public long dirtyFlags = -1L;

	public ProgressPageBinding(DataBindingComponent bindingComponent,
	                           View rootLayout) {
		this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 12, includes,
			viewsWithIds));
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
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
			this.dirtyFlags = 1L;
		}

		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {return false;}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true for any id without storing a value.
		return true;
	}

	static {
		includes = null;
		viewsWithIds = new SparseIntArray();
		// These ids fix the slot numbers used by the casts in the array constructor.
		viewsWithIds.put(id.ble_card_title, 1);
		viewsWithIds.put(id.ble_page_toolbar, 2);
		viewsWithIds.put(id.ble_page_title_bar, 3);
		viewsWithIds.put(id.ble_page_title_text, 4);
		viewsWithIds.put(id.ble_page_title_tip, 5);
		viewsWithIds.put(id.ble_page_divider, 6);
		viewsWithIds.put(id.ble_page_status_text, 7);
		viewsWithIds.put(id.ble_page_content_scroll, 8);
		viewsWithIds.put(id.ble_page_message_text, 9);
		viewsWithIds.put(id.ble_page_decline_button, 10);
		viewsWithIds.put(id.ble_page_confirm_button, 11);
	}

	public ProgressPageBinding(DataBindingComponent bindingComponent, View rootLayout,
	                            Object[] allBindings) {
		// Slot mapping: icon 7 (status_text), content 6 (divider), actionsLayout 4 (title_text),
		// progressView 5 (title_tip), scrollView 3 (title_bar), titleText 9 (message_text),
		// messageText 8 (content_scroll), positiveButton 11 (confirm), negativeButton 10
		// (decline), hintText 2 (toolbar) and footerText 1 (card_title).
		super(bindingComponent, rootLayout, 0, (ImageView) allBindings[7],
			(LinearLayout) allBindings[6], (LinearLayout) allBindings[4],
			(SpinKitView) allBindings[5], (NestedScrollView) allBindings[3],
			(TextView) allBindings[9], (TextView) allBindings[8],
			(RoundCornerButton) allBindings[11], (RoundCornerButton) allBindings[10],
			(TextView) allBindings[2], (TextView) allBindings[1]);
		this.rootLayout = (ConstraintLayout) allBindings[0];
		this.rootLayout.setTag(null);
		// The root's own tag is cleared before the binding is attached to it.
		setRootTag(rootLayout);
		invalidateAll();
	}
}
