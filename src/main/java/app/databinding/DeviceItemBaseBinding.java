/*
 * Abstract binding base holding an icon ImageView and a name TextView, both fixed at construction,
 * plus a DeviceItemInfo item that stays mutable and is reassigned through the subclass setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.data.DeviceItemInfo;

// Base binding class for generated DeviceItemBinding class

public abstract class DeviceItemBaseBinding extends ViewDataBinding {
	public final ImageView icon;
	public final TextView nameText;
	public DeviceItemInfo item;

	public DeviceItemBaseBinding(Object bindingComponent, View rootLayout, int fieldCount, ImageView icon,
	                                TextView nameText) {
		super(bindingComponent, rootLayout, fieldCount);
		this.icon = icon;
		this.nameText = nameText;
	}
}
