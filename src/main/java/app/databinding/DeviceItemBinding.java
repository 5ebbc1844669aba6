/*
 * Binds a device list row with a CardView root, an icon and a name text. The constructor chain
 * maps three slots, hands two views to the base, clears the root's tag and invalidates.
 * setVariable routes id 2 to setItem, which only stores the item, and executeBindings clears the
 * flags without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.data.DeviceItemInfo;

import res.id;

// Infrastructure generated DeviceItemBinding class

public class DeviceItemBinding extends DeviceItemBaseBinding {
	public static final ViewDataBinding.IncludedLayouts includes = null;
	public static final SparseIntArray viewsWithIds;
	public final CardView cardView;
	/**
	 * Starts with every bit set; the constructor's invalidateAll narrows it to 2, and
	 * executeBindings resets it to 0.
	 */
	public long dirtyFlags = -1L;

	public DeviceItemBinding(DataBindingComponent bindingComponent, View rootLayout) {
		this(bindingComponent, rootLayout,
			ViewDataBinding.mapBindings(bindingComponent, rootLayout, 3, includes, viewsWithIds));
	}

	public void setItem(DeviceItemInfo item) {
		this.item = item;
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
			this.dirtyFlags = 2L;
		}

		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean contentUpdated = true;
		// Only variable id 2 is accepted; for any other id nothing is stored and the method
		// returns false.
		if (2 == variableId) {
			setItem((DeviceItemInfo) variable);
		} else {
			contentUpdated = false;
		}
		return contentUpdated;
	}

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(id.ble_device_item_card, 1);
		viewsWithIds.put(id.ble_device_item_icon, 2);
	}

	public DeviceItemBinding(DataBindingComponent bindingComponent, View rootLayout, Object[] allBindings) {
		// The view under ble_device_item_card (slot 1) is passed as nameText, and the one under
		// ble_device_item_icon (slot 2) as icon; slot 0 is the root CardView.
		super(bindingComponent, rootLayout, 0, (ImageView) allBindings[2], (TextView) allBindings[1]);
		this.cardView = (CardView) allBindings[0];
		this.cardView.setTag(null);
		setRootTag(rootLayout);
		invalidateAll();
	}
}
