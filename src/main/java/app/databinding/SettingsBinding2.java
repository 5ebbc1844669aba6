/*
 * Hooks a settings screen's view tree into the fields of SettingsBindingBase, including a battery
 * view, a switch, a loading spinner and two lists. The two-argument constructor asks mapBindings
 * for a 22-slot array, in which viewIdMap assigns slots 1 to 21 and the root fills slot 0. The
 * three-argument constructor casts each slot and passes the views in the superclass's parameter
 * order. Nothing is bound to variables, so the only state is the pending flag, which invalidateAll
 * sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

import com.bluetooth.assistant.widget.BatteryView;
import com.bluetooth.assistant.widget.TitleView;
import com.bluetooth.assistant.widget.component.SwitchButton;
import com.github.ybq.android.spinkit.SpinKitView;

public class SettingsBinding2 extends SettingsBindingBase {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Every index here must stay below 22, the size passed to mapBindings, or the slot would not
     * exist in the array.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(ViewIds.titleView, 1);
        viewIdMap.put(ViewIds.headerLayout, 2);
        viewIdMap.put(ViewIds.contentLayout, 3);
        viewIdMap.put(ViewIds.logoImage, 4);
        viewIdMap.put(ViewIds.infoLayout, 5);
        viewIdMap.put(ViewIds.statusText, 6);
        viewIdMap.put(ViewIds.batteryView, 7);
        viewIdMap.put(ViewIds.valueText, 8);
        viewIdMap.put(ViewIds.labelText, 9);
        viewIdMap.put(ViewIds.switchButton, 10);
        viewIdMap.put(ViewIds.separatorView, 11);
        viewIdMap.put(ViewIds.actionLayout, 12);
        viewIdMap.put(ViewIds.subtitleText, 13);
        viewIdMap.put(ViewIds.loadingView, 14);
        viewIdMap.put(ViewIds.loadingText, 15);
        viewIdMap.put(ViewIds.mainList, 16);
        viewIdMap.put(ViewIds.upperLayout, 17);
        viewIdMap.put(ViewIds.listLayout, 18);
        viewIdMap.put(ViewIds.subList, 19);
        viewIdMap.put(ViewIds.lowerLayout, 20);
        viewIdMap.put(ViewIds.footerLayout, 21);
    }

    /**
     * Holds -1, with every bit set, until the constructor's invalidateAll replaces it with 1.
     */
    public long dirtyFlags = -1L;

    public SettingsBinding2(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent,
                root,
                ViewDataBinding.mapBindings(dataBindingComponent, root, 22, SettingsBinding2.includedLayouts, SettingsBinding2.viewIdMap));
    }

    public SettingsBinding2(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Arguments follow SettingsBindingBase's order, not slot order: the BatteryView from slot
        // 7 comes first and the separator View from slot 11 comes last. Pairing a slot with the
        // wrong view type fails at runtime with ClassCastException.
        super(dataBindingComponent, root, 0,
                (BatteryView) bindings[7],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[17],
                (ConstraintLayout) bindings[20],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[2],
                (ImageView) bindings[4],
                (LinearLayout) bindings[18],
                (LinearLayout) bindings[21],
                (LinearLayout) bindings[5],
                (SpinKitView) bindings[14],
                (RecyclerView) bindings[19],
                (RecyclerView) bindings[16],
                (SwitchButton) bindings[10],
                (TitleView) bindings[1],
                (TextView) bindings[9],
                (TextView) bindings[15],
                (TextView) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[13],
                (View) bindings[11]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root is slot 0 and is not passed to the superclass; its marker tag is cleared before
        // setRootTag attaches this binding.
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock pairs with invalidateAll, so hasPendingBindings,
            // which reads under the same lock, sees the latest value.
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
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
