/*
 * Concrete binding for a layout with a LinearLayout root, thirteen views with ids and no bound
 * expressions. The public constructor asks ViewDataBinding.mapBindings to walk the inflated tree
 * into a 14-slot array: slot 0 holds the root and slots 1 to 13 are filled through sViewsWithIds.
 * The private constructor then casts those slots into MainBindingBase's fields. Because nothing is
 * bound, the dirty-flag methods only track whether a rebind has been requested, and
 * executeBindings just clears that request.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bluetooth.assistant.widget.TitleView;

public class MainBinding extends MainBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The slot numbers must line up with
        // the casts in the private constructor; for example, ViewIds.pager at 8 becomes the
        // ViewPager2 argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.ivAdd, 1);
        sViewsWithIds.put(ViewIds.ivBluetooth, 2);
        sViewsWithIds.put(ViewIds.ivDiscovery, 3);
        sViewsWithIds.put(ViewIds.ivMe, 4);
        sViewsWithIds.put(ViewIds.layoutBottom, 5);
        sViewsWithIds.put(ViewIds.layoutMiddle, 6);
        sViewsWithIds.put(ViewIds.layoutTop, 7);
        sViewsWithIds.put(ViewIds.pager, 8);
        sViewsWithIds.put(ViewIds.textFooter, 9);
        sViewsWithIds.put(ViewIds.titleView, 10);
        sViewsWithIds.put(ViewIds.tvBluetooth, 11);
        sViewsWithIds.put(ViewIds.tvDiscovery, 12);
        sViewsWithIds.put(ViewIds.tvMe, 13);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces it with 0x1 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1;

    public MainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (ViewPager2) bindings[8]
                , (TextView) bindings[9]
                , (TitleView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]);
        // Slot 0 is the root, which has no base-class field, so it is kept here. Its tag is
        // cleared, and setRootTag then records this binding on the root view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    /**
     * This binding has no variables, so nothing is stored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
