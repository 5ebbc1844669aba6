/*
 * Concrete binding for a LinearLayout root that maps six child views by id, among them a
 * SpinKitView, and hands them to LoadingScrollBinding in its parameter order. Nothing is
 * data-bound: setVariable returns true without storing, onFieldChange returns false and
 * executeBindings only clears mDirtyFlags. invalidateAll sets the flag in the constructor, so
 * hasPendingBindings reads true until the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public class LoadingScrollBindingImpl extends LoadingScrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow the base constructor's parameter order, and slot 0 stays for the
        // root, giving an array length of 7.
        sViewsWithIds.put(ViewIds.emptyText, 1);
        sViewsWithIds.put(ViewIds.footerText, 2);
        sViewsWithIds.put(ViewIds.leftLayout, 3);
        sViewsWithIds.put(ViewIds.llServiceContainer, 4);
        sViewsWithIds.put(ViewIds.loadingView, 5);
        sViewsWithIds.put(ViewIds.titleText, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public LoadingScrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LoadingScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 6 are all TextViews, so a wrong slot number among them would pass the
        // cast and bind the wrong field. Slot 5 must really be a SpinKitView.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (SpinKitView) bindings[5]
                , (TextView) bindings[6]);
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
            // Read and reset together under the lock, so an invalidateAll from another thread
            // lands either before or after, never in between.
            mDirtyFlags = 0;
        }
    }
}
