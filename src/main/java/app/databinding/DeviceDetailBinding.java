/*
 * Wires a device-detail screen's view tree into the fields of ActivitySearchBinding and keeps one
 * dirty flag that tells the data binding framework when a rebind is pending. The two-argument
 * constructor has ViewDataBinding.mapBindings walk the root and fill an 18-slot array. The root
 * goes in slot 0, and each view whose id appears in viewIdMap goes in its mapped slot. The
 * three-argument constructor then casts those slots into the superclass fields. No variables are
 * bound, so executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import at.grabner.circleprogress.CircleProgressView;

import app.databinding.ViewIds;

import com.bluetooth.assistant.widget.RoundCornerButton;
import com.bluetooth.assistant.widget.TitleView;

public class DeviceDetailBinding extends ActivitySearchBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots 1 through 17 of the bindings array; slot 0 is kept for the root, so
     * the size 18 passed to mapBindings must stay one more than the highest index here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.titleView, 1);
        viewIdMap.put(ViewIds.headerLayout, 2);
        viewIdMap.put(ViewIds.contentLayout, 3);
        viewIdMap.put(ViewIds.logoImage, 4);
        viewIdMap.put(ViewIds.titleText, 5);
        viewIdMap.put(ViewIds.secondaryText, 6);
        viewIdMap.put(ViewIds.stateImage, 7);
        viewIdMap.put(ViewIds.dividerView, 8);
        viewIdMap.put(ViewIds.detailText, 9);
        viewIdMap.put(ViewIds.progressLayout, 10);
        viewIdMap.put(ViewIds.circleProgress, 11);
        viewIdMap.put(ViewIds.progressText, 12);
        viewIdMap.put(ViewIds.summaryText, 13);
        viewIdMap.put(ViewIds.extraText, 14);
        viewIdMap.put(ViewIds.buttonLayout, 15);
        viewIdMap.put(ViewIds.primaryButton, 16);
        viewIdMap.put(ViewIds.secondaryButton, 17);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Starts as -1, with every bit set, so the binding reports pending work as soon as the field
     * is initialised; the constructor's invalidateAll then narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public DeviceDetailBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent,
                root,
                ViewDataBinding.mapBindings(dataBindingComponent, root, 18, DeviceDetailBinding.includedLayouts, DeviceDetailBinding.viewIdMap));
    }

    public DeviceDetailBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each cast must match
        // the slot given in viewIdMap: the CircleProgressView comes from slot 11 and goes first,
        // and the TitleView comes from slot 1.
        super(dataBindingComponent, root, 0,
                (CircleProgressView) bindings[11],
                (ConstraintLayout) bindings[3],
                (CardView) bindings[2],
                (ImageView) bindings[4],
                (ImageView) bindings[7],
                (LinearLayout) bindings[15],
                (RoundCornerButton) bindings[17],
                (RoundCornerButton) bindings[16],
                (ConstraintLayout) bindings[10],
                (TitleView) bindings[1],
                (TextView) bindings[9],
                (TextView) bindings[5],
                (TextView) bindings[12],
                (TextView) bindings[6],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (View) bindings[8]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root is slot 0 and is kept here rather than passed to the superclass; its marker tag
        // is cleared before setRootTag stores this binding on the view.
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing bound, a rebind pass only resets the flag, under the same lock that
            // invalidateAll and hasPendingBindings use.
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
        // Called after the lock is released; it schedules a pass that ends in executeBindings,
        // which resets the flag to 0.
        this.requestRebind();
    }
}
