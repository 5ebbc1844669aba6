/*
 * Binds a service list panel with no data variables. Five views mapped to slots 1 to 5 go to
 * RecyclerPanelBinding, and slot 0 is kept as the ConstraintLayout root. The single dirty flag
 * only marks that a pass is pending until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ServiceListBinding extends RecyclerPanelBinding {

    /**
     * Null means mapBindings has no included layouts to bind.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view id -> index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.service_list_recycler, (int) 1);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.service_list_layout, (int) 2);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.service_list_view, (int) 3);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.service_list_image, (int) 4);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.service_list_frame, (int) 5);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ServiceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root and the five ids; the count must stay above the highest slot
        // read, which is 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    public ServiceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // RecyclerPanelBinding takes frame, image, layout, recycler and view in that order, hence
        // slots 5, 4, 2, 1, 3. A slot changed in viewIdMap must change here too, with a cast that
        // fits its view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Comes after the root's tag is cleared; if rootLayout is the root, the reverse order
        // would erase the stored binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
