/*
 * Maps a card layout with a spinner and several text views onto BaseSpinnerCardBinding's fields.
 * mapBindings fills a 14-slot array, with the root ConstraintLayout in slot 0 and the views found
 * through viewIdMap in slots 1 to 13. The three-argument constructor casts those slots and passes
 * them on in the superclass parameter order. The binding state is one flag, set by invalidateAll
 * and cleared by executeBindings, because no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

import com.github.ybq.android.spinkit.SpinKitView;

public class SpinnerCardBinding extends BaseSpinnerCardBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Uses indices 1 to 13; together with the root in slot 0, this fills all 14 slots.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.headerLayout, 1);
        viewIdMap.put(ViewIds.contentLayout, 2);
        viewIdMap.put(ViewIds.logoImage, 3);
        viewIdMap.put(ViewIds.titleText, 4);
        viewIdMap.put(ViewIds.secondaryText, 5);
        viewIdMap.put(ViewIds.stateImage, 6);
        viewIdMap.put(ViewIds.dividerView, 7);
        viewIdMap.put(ViewIds.detailText, 8);
        viewIdMap.put(ViewIds.infoText, 9);
        viewIdMap.put(ViewIds.hintText, 10);
        viewIdMap.put(ViewIds.stateText, 11);
        viewIdMap.put(ViewIds.resultText, 12);
        viewIdMap.put(ViewIds.loadingView, 13);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public SpinnerCardBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent,
                root,
                ViewDataBinding.mapBindings(dataBindingComponent, root, 14, SpinnerCardBinding.includedLayouts, SpinnerCardBinding.viewIdMap));
    }

    public SpinnerCardBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Follows the superclass order rather than slot order: the content ConstraintLayout from
        // slot 2 comes first and the SpinKitView from slot 13 comes fifth. Each cast must match
        // the view its id resolves to.
        super(dataBindingComponent, root, 0,
                (ConstraintLayout) bindings[2],
                (CardView) bindings[1],
                (ImageView) bindings[3],
                (ImageView) bindings[6],
                (SpinKitView) bindings[13],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[11],
                (TextView) bindings[4],
                (TextView) bindings[12],
                (TextView) bindings[5],
                (TextView) bindings[10],
                (View) bindings[7]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        // Sets the flag to 1 and requests the first rebind, once all fields are assigned.
        invalidateAll();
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
