/*
 * Abstract base for menu item bindings; it holds the title view and the current MenuInfo, which
 * subclasses set through setMenuInfo and callers read back through getMenuInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.data.MenuInfo;

public abstract class MenuItemBinding extends ViewDataBinding {
    public MenuItemBinding(Object dataBindingComponent, View root, int n, TextView titleView) {
        super(dataBindingComponent, root, n);
        this.titleView = titleView;
    }

    public final TextView titleView;

    protected MenuInfo menuInfo;

    public abstract void setMenuInfo(MenuInfo value);

    public MenuInfo getMenuInfo() {
        return menuInfo;
    }
}
