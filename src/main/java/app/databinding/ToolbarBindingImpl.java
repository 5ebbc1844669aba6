/*
 * Concrete binding, with no variables or expressions, that extends ActivitySettingBinding for a
 * layout rooted in a LinearLayout. The public constructor has mapBindings fill a ten-slot array
 * from the root using the id-to-slot table. The array constructor casts slots 1 to 9 to six
 * LinearLayouts, a TitleView and two TextViews for the superclass. It keeps slot 0 as mboundView0,
 * records this binding on the root and marks it dirty. invalidateAll, hasPendingBindings and
 * executeBindings share one dirty flag and nothing else.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.R;

@SuppressLint("RestrictedApi")
public class ToolbarBindingImpl extends ActivitySettingBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * -1 marks the binding pending until the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers tie each id to a cast in the constructor: chartRx is slot 8 and is passed
        // as the third LinearLayout, while lpad1 in slot 7 and chartTx in slot 9 are the two
        // TextViews.
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.radios, 2);
        sViewsWithIds.put(R.id.mute, 3);
        sViewsWithIds.put(R.id.switches, 4);
        sViewsWithIds.put(R.id.chart, 5);
        sViewsWithIds.put(R.id.logPanel, 6);
        sViewsWithIds.put(R.id.lpad1, 7);
        sViewsWithIds.put(R.id.chartRx, 8);
        sViewsWithIds.put(R.id.chartTx, 9);
    }

    public ToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (com.bluetooth.assistant.widget.TitleView) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapping is done; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
