/*
 * Concrete binding for a loading screen layout with a title bar, a filter card, a progress
 * animation view, a list and text views, none of which use binding expressions. The constructor
 * maps eight slots, the linear-layout root plus seven id views. It passes the seven views to
 * ActivityDeviceDetailBinding and then schedules one rebind. That rebind only clears the dirty
 * flag.
 */
package app.databinding;

import android.view.View;

public class LoadingListBindingImpl extends ActivityDeviceDetailBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps seven ids to slots 1 to 7; slot 0 is the root linear layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(res.Ids.bottom_text_view, 1);
        sViewsWithIds.put(res.Ids.filter_text, 2);
        sViewsWithIds.put(res.Ids.loading_view, 3);
        sViewsWithIds.put(res.Ids.spin_kit_view, 4);
        sViewsWithIds.put(res.Ids.title_text_view, 5);
        sViewsWithIds.put(res.Ids.top_right_text, 6);
        sViewsWithIds.put(res.Ids.top_text_view, 7);
    }
    // nonzero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView0;

    public LoadingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Eight slots: the root plus the seven id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public LoadingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, Object[] bindings) {
        // The parent's parameter order differs from slot order: slot 7 (top_text_view) is passed
        // first and slot 1 (bottom_text_view) is passed as the title view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.bluetooth.assistant.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; the constructor's call replaces the -1 start value with
                // it.
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and value, stores nothing, and reports true.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
