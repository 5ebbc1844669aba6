/*
 * Binds a form card whose sixteen mapped views, the root CardView plus views under fifteen ids,
 * are handed to the FormBaseBinding constructor. These include a toolbar, a prefix spinner, a
 * radio group with two buttons, check-box rows, add and remove controls, an edit text and a
 * dismiss text. No variables or expressions are bound, so executeBindings only clears dirtyFlags
 * and setVariable accepts any id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.HeightLimitedLinearLayout;
import com.bluetooth.assistant.widget.SelectSpinner;

import res.id;

public class FormBinding extends FormBaseBinding {
	public static final ViewDataBinding.IncludedLayouts includes;
	public static final SparseIntArray viewsWithIds;
	/**
	 * Every bit is set at creation and the constructor replaces the value with 1, so
	 * hasPendingBindings stays true until the first executeBindings.
	 */
	public long dirtyFlags = -1L;

	public FormBinding(DataBindingComponent bindingComponent, View rootLayout) {
		// Sixteen slots: slot 0 holds the root and slots 1 to 15 hold the views registered in the
		// static block.
		this(bindingComponent, rootLayout,
			ViewDataBinding.mapBindings(bindingComponent, rootLayout, 16, includes, viewsWithIds));
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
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

		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {return false;}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Always returns true, even though no variable is stored or read.
		return true;
	}

	static {
		includes = null;
		viewsWithIds = new SparseIntArray();
		// Each id is paired with the slot number that the array constructor later casts, so
		// changing a number here means the matching cast must move too.
		viewsWithIds.put(id.ble_card_title, 1);
		viewsWithIds.put(id.ble_form_toolbar, 2);
		viewsWithIds.put(id.ble_form_body, 3);
		viewsWithIds.put(id.ble_form_prefixes_spinner, 4);
		viewsWithIds.put(id.ble_form_title_text, 5);
		viewsWithIds.put(id.ble_form_radio_group, 6);
		viewsWithIds.put(id.ble_form_radio_button_hex, 7);
		viewsWithIds.put(id.ble_form_radio_button_text, 8);
		viewsWithIds.put(id.ble_form_check_box_line, 9);
		viewsWithIds.put(id.ble_form_check_box_expression, 10);
		viewsWithIds.put(id.ble_form_check_box_hide, 11);
		viewsWithIds.put(id.ble_form_add_button, 12);
		viewsWithIds.put(id.ble_form_remove_button, 13);
		viewsWithIds.put(id.ble_form_edit_text, 14);
		viewsWithIds.put(id.ble_form_dismiss_text, 15);
	}

	public FormBinding(DataBindingComponent bindingComponent, View rootLayout, Object[] allBinding) {
		super(bindingComponent, rootLayout, 0, (CheckBox) allBinding[11],
			(CardView) allBinding[0], (EditText) allBinding[12],
			(LinearLayout) allBinding[3], (HeightLimitedLinearLayout) allBinding[2],
			(LinearLayout) allBinding[9], (LinearLayout) allBinding[10],
			(LinearLayout) allBinding[5],(SelectSpinner) allBinding[4],
			(RadioButton) allBinding[7], (RadioButton) allBinding[8],
			(RadioGroup) allBinding[6], (TextView) allBinding[14],
			(TextView) allBinding[15], (TextView) allBinding[1],
			(View) allBinding[13]);
		// cardView is the root from slot 0; its tag is cleared before the binding is attached to
		// the root.
		this.cardView.setTag(null);
		setRootTag(rootLayout);
		invalidateAll();
	}
}
