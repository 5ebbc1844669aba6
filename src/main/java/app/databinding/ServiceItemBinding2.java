/*
 * Binds a service item to a ServiceInfo. viewIdMap and a 10-slot array locate the views, the
 * constructor passes them to ServiceItemBinding, and executeBindings writes the service name and
 * UUID into two text views. setServiceInfo, or setVariable with id 9, stores the info, raises a
 * flag and schedules a rebind. executeBindings snapshots the flags under the lock and clears them
 * before reading the info.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ServiceItemBinding2 extends ServiceItemBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view id -> index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.service_item_constraint_layout, (int) 3);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.item_image, (int) 4);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.item_text, (int) 5);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.service_item_image, (int) 6);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.service_item_view, (int) 7);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.service_item_layout_1, (int) 8);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.service_item_layout_2, (int) 9);
    }

    public ServiceItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: slot 0, slots 1 and 2 (which have no viewIdMap entry), and slots 3 to 9
        // mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    public ServiceItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes in as the CardView, and slots 1 and 2 as the first two TextViews. Any change
        // to a slot in viewIdMap needs the matching cast and position here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            );
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit set, so the first pass writes both texts even when no
        // info has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only id 9: any other id returns false and changes nothing, and a value of the wrong
     * type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id of serviceInfo
        if (9 == variableId) {
            setServiceInfo((com.bluetooth.assistant.data.ServiceInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setServiceInfo(com.bluetooth.assistant.data.ServiceInfo serviceInfo) {
        this.mServiceInfo = serviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for id 9 are told of the change before the rebind is requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Example: after construction the flags are 0x2, and setServiceInfo ORs in 0x1 to give
        // 0x3. This pass copies 0x3 and sets the field to 0; since 0x3 & 0x3 is nonzero, it sets
        // titleView to the service name and subtitleView to the UUID. With a null info, both get
        // null.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bluetooth.assistant.data.ServiceInfo serviceInfo = this.mServiceInfo;
        java.lang.String serviceInfoUuid = null;
        java.lang.String serviceInfoServiceName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (serviceInfo != null) {
                    serviceInfoUuid = serviceInfo.getUuid();
                    serviceInfoServiceName = serviceInfo.getServiceName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, serviceInfoServiceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, serviceInfoUuid);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): serviceInfo
        flag 1 (0x2L): full rebind
    */
}
