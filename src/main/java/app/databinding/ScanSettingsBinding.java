/*
 * Binds the scan settings layout, which holds 29 identified views under a RelativeLayout root and
 * declares no data variables. The static block gives each view id its own slot from 1 to 29. The
 * two-argument constructor uses that map to fill a 30-slot array, and the three-argument
 * constructor casts each slot and passes it to ScanSettingsBindingBase. After construction the
 * binding is registered on the root and one pass is marked pending; executeBindings only clears
 * the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ScanSettingsBinding extends ScanSettingsBindingBase {

    /**
     * Null tells mapBindings there are no included layouts with their own bindings.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view id -> index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_align_view, (int) 1);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_frame_layout, (int) 2);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_rect_view, (int) 3);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_scroll_view, (int) 4);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_layout_1, (int) 5);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_text_1, (int) 6);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_layout_2, (int) 7);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_text_2, (int) 8);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_layout_3, (int) 9);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_text_3, (int) 10);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_switch_1, (int) 11);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_text_4, (int) 12);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_switch_2, (int) 13);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_view, (int) 14);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_text_5, (int) 15);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_layout_4, (int) 16);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_text_6, (int) 17);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_layout_5, (int) 18);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_text_7, (int) 19);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_constraint_layout, (int) 20);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_image_1, (int) 21);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_image_2, (int) 22);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_text_8, (int) 23);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_layout_6, (int) 24);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_text_9, (int) 25);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_text_10, (int) 26);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_text_11, (int) 27);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_text_12, (int) 28);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.scan_text_13, (int) 29);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;

    public ScanSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 30 is slot 0 for the root plus the 29 ids above. A new id needs the next slot and a
        // count raised to match; otherwise reading that slot goes past the end of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, includedLayouts, viewIdMap));
    }
    public ScanSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order ScanSettingsBindingBase declares, not in slot order, and
        // each cast must fit the view at that slot. Example: scan_switch_1 maps to slot 11, and
        // bindings[11] is the twelfth argument, cast to SwitchButton; scan_switch_2 at slot 13
        // comes just before it as the eleventh. If the layout put a plain view at either id, the
        // cast would throw ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[24]
            , (com.bluetooth.assistant.widget.component.SwitchButton) bindings[13]
            , (com.bluetooth.assistant.widget.component.SwitchButton) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.bluetooth.assistant.widget.component.UiRectView) bindings[3]
            , (android.view.View) bindings[14]
            , (com.bluetooth.assistant.widget.AlignView) bindings[1]
            );
        // Slot 0, which has no entry in viewIdMap, is kept in this class as a RelativeLayout
        // instead of being passed to the superclass.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, so hasPendingBindings is true until the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any flag bit is set; only executeBindings resets the flags to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false because the local field count passed to the superclass is 0, so there are no
     * observed fields to report.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The reset happens under the same lock that invalidateAll and hasPendingBindings use, so a
     * pending check never sees a half-written long.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
