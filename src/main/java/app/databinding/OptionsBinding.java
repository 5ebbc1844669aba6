/*
 * Binds an options panel by mapping ten slots, the root plus nine ids, and passing them all to
 * OptionsBaseBinding. No data is bound, so executeBindings only clears dirtyFlags and setVariable
 * accepts every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import res.id;

public class OptionsBinding extends OptionsBaseBinding {
	public static final IncludedLayouts includes;
	public static final SparseIntArray viewsWithIds;
	/**
	 * Every bit is set until the constructor's invalidateAll stores 1.
	 */
	public long dirtyFlags = -1L;

	public OptionsBinding(DataBindingComponent bindingComponent, View rootLayout) {
		this(bindingComponent, rootLayout, mapBindings(bindingComponent, rootLayout, 10, includes, viewsWithIds));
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
			if (dirtyFlags != 0L) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}

		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {return false;}

	/**
	 * Accepts every variable id and stores nothing.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {return true;}

	static {
		includes = null;
		viewsWithIds = new SparseIntArray();
		// The slot numbers here decide which base field receives each view in the array
		// constructor.
		viewsWithIds.put(id.ble_options_first_row, 1);
		viewsWithIds.put(id.ble_options_second_row, 2);
		viewsWithIds.put(id.ble_options_third_row, 3);
		viewsWithIds.put(id.ble_options_fourth_row, 4);
		viewsWithIds.put(id.ble_options_fifth_row, 5);
		viewsWithIds.put(id.ble_options_fourth_detail_text, 6);
		viewsWithIds.put(id.ble_options_fourth_title_text, 7);
		viewsWithIds.put(id.ble_options_second_summary_text, 8);
		viewsWithIds.put(id.ble_options_third_value_text, 9);
	}

	public OptionsBinding(DataBindingComponent bindingComponent, View rootLayout,
	                       Object[] allBindings) {
		// Arguments do not follow slot order: thirdRow takes slot 7 (fourth_title_text), fourthRow
		// slot 6 (fourth_detail_text), fifthRow slot 3 (third_row), titleText slot 5 (fifth_row),
		// summaryText slot 8, valueText slot 9 and detailText slot 4 (fourth_row).
		super(bindingComponent, rootLayout, 0, (ConstraintLayout) allBindings[0], (LinearLayout) allBindings[1],
			(LinearLayout) allBindings[2], (LinearLayout) allBindings[7], (LinearLayout) allBindings[6],
			(LinearLayout) allBindings[3],(TextView) allBindings[5], (TextView) allBindings[8],
			(TextView) allBindings[9], (TextView) allBindings[4]);
		this.rootLayout.setTag(null);
		setRootTag(rootLayout);
		invalidateAll();
	}
}
