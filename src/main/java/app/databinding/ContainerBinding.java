/*
 * Binds a layout with a ConstraintLayout root and one LinearLayout found by id. The two-argument
 * constructor maps the root into a two-slot array and passes it to the array constructor, which
 * fills the fields, attaches the binding to the root and calls invalidateAll. No variables or
 * expressions are bound, so executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.id;

public class ContainerBinding extends ContainerBaseBinding {
	public static final ViewDataBinding.IncludedLayouts includes;
	public static final SparseIntArray viewsWithIds;

	public final ConstraintLayout rootLayout;

	/**
	 * Every bit is set at creation, so the binding counts as pending until the constructor's
	 * invalidateAll replaces the value with 1.
	 */
	public long dirtyFlags = -1L;

	public ContainerBinding(DataBindingComponent bindingComponent, View rootLayout) {
		this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 2, includes,
				viewsWithIds));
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
			if (this.dirtyFlags != 0L) {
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
	public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {return false;}

	/**
	 * Returns true for every variableId, although no variable is stored.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {return true;}

	static {
		includes = null;
		viewsWithIds = new SparseIntArray();
		// The view with this id goes into slot 1 of the mapped array; slot 0 holds the root, which
		// the array constructor casts to ConstraintLayout.
		viewsWithIds.put(id.ble_container_content, 1);
	}

	public ContainerBinding(DataBindingComponent bindingComponent, View rootLayout, Object[] allBindings) {
		super(bindingComponent, rootLayout, 0, (LinearLayout) allBindings[1]);
		this.rootLayout = (ConstraintLayout) allBindings[0];
		this.rootLayout.setTag(null);
		this.setRootTag(rootLayout);
		this.invalidateAll();
	}
}
