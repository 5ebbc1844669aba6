/*
 * Binds a list page whose base holds an included empty-layout binding (header), a RecyclerView and
 * a TitleView. The included binding is registered as contained and observed as local field 0, so
 * its change notifications mark this binding dirty. Pending checks, executeBindings, invalidation
 * and the lifecycle owner are all passed on to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.assistant.widget.TitleView;

import res.id;
import res.layout;

public class ListPageBinding extends TitleBaseBinding {
	public static final IncludedLayouts includes;
	public static final SparseIntArray viewsWithIds;
	public long dirtyFlags = -1L;
	public final LinearLayout listContainer;
	public final ConstraintLayout rootLayout;

	public ListPageBinding(DataBindingComponent bindingComponent, View rootLayout) {
		this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 5, includes, viewsWithIds));
	}

	/**
	 * Only fieldId 0 from the included binding sets bit 1 and returns true; any other property id
	 * is ignored and returns false.
	 */
	public final boolean onEmptyLayoutChanged(EmptyLayoutBinding obj, int fieldId) {
		if (fieldId != 0) {
			return false;
		} else {
			synchronized (this) {
				dirtyFlags |= 1L;
				return true;
			}
		}
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}

		// Runs the included binding's pending work after this binding's own flags are cleared.
		ViewDataBinding.executeBindingsOn(header);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}

		// With no local flags set, the page still reports pending work whenever the included
		// binding has some.
		return header.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2L;
		}

		// Invalidating the child as well makes both layouts rebind on the next pass.
		header.invalidateAll();
		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return localFieldId == 0 && this.onEmptyLayoutChanged((EmptyLayoutBinding) object, fieldId);
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.header.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	static {
		includes = new IncludedLayouts(5);
		// Slot 1, the root ConstraintLayout, contains the include_layout_empty include, whose
		// binding is placed in slot 2.
		includes.setIncludes(1, new String[]{"include_layout_empty"}, new int[]{2}, new int[]{layout.include_layout_empty});
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(id.list_container, 3);
		viewsWithIds.put(id.bottom_view, 4);
	}

	public ListPageBinding(DataBindingComponent bindingComponent, View rootLayout, Object[] allBindings) {
		// Slot 4 (bottom_view) is the RecyclerView and slot 3 (list_container) the TitleView; slot
		// 0 later becomes listContainer.
		super(bindingComponent, rootLayout, 1, (EmptyLayoutBinding) allBindings[2], (RecyclerView) allBindings[4],
			(TitleView) allBindings[3]);
		// Registering header as contained must follow the super call, because the field is filled
		// there.
		this.setContainedBinding(this.header);
		this.listContainer = (LinearLayout) allBindings[0];
		this.listContainer.setTag(null);
		this.rootLayout = (ConstraintLayout) allBindings[1];
		this.rootLayout.setTag(null);
		this.setRootTag(rootLayout);
		this.invalidateAll();
	}
}
