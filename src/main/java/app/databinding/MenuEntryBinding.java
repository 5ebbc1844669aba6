/*
 * Displays a MenuInfo entry as an icon and a title inside a LinearLayout. setMenuInfo stores the
 * entry in the field inherited from MenuItemBinding, sets dirty bit 1 and schedules a rebind.
 * executeBindings then passes the entry's drawable id to BindingAdaptersKt.resId for the icon and
 * its text to the title view. invalidateAll sets bit 2, and a bit in mask 3 triggers the same
 * refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bluetooth.assistant.adapters.BindingAdaptersKt;
import com.bluetooth.assistant.data.MenuInfo;

public class MenuEntryBinding extends MenuItemBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * There is no id map: the root, the icon and the title are all found by binding tags and
     * placed in slots 0 to 2 of the 3-slot array.
     */
    public static final SparseIntArray viewIdMap = null;


    public final LinearLayout container;

    public final ImageView iconView;
    /**
     * Bit 1 marks a new MenuInfo and bit 2 a forced refresh; the constructor replaces the initial
     * -1 with 2.
     */
    public long dirtyFlags = -1L;

    public MenuEntryBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent,
                root,
                ViewDataBinding.mapBindings(dataBindingComponent, root, 3, MenuEntryBinding.includedLayouts, MenuEntryBinding.viewIdMap));
    }

    public MenuEntryBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The title view belongs to MenuItemBinding, so it goes to the superclass; the root and
        // the icon are kept here.
        super(dataBindingComponent, root, 0,
                (TextView) bindings[2]);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView.setTag(null);

        this.setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, Object object) {
        // Only variable id 6 is accepted; passing an object that is not a MenuInfo throws
        // ClassCastException on the cast.
        if (6 == variableId) {
            setMenuInfo((MenuInfo) object);
            return true;
        }
        return false;
    }

    @Override
    public void setMenuInfo(MenuInfo value) {
        this.menuInfo = value;
        synchronized (this) {
            // OR keeps any queued full refresh: flags of 2 become 3.
            this.dirtyFlags |= 1L;

        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen together under the lock, so an update that arrives
            // mid-pass is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }
        final MenuInfo parent = this.menuInfo;


        int iconResId = 0;
        String menuTitle = null;

        if ((dirtyFlags & 3L) != 0L) {


            // A null entry leaves iconResId at 0 and menuTitle at null, and both are still pushed
            // to the views below.
            if (parent != null) {
                // read parent.drawableId
                iconResId = parent.getDrawableId();
                // read parent.text
                menuTitle = parent.getText();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            BindingAdaptersKt.resId(this.iconView, iconResId);
            TextViewBindingAdapter.setText(this.titleView, menuTitle);
        }
    }
}
