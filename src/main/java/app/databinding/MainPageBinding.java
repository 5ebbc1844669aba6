/*
 * Binds the main page layout, which declares no data variables. viewIdMap places six view ids at
 * slots 1 to 6, and the constructor passes those views to TitleListBinding while keeping slot 0 as
 * the LinearLayout root. It then registers the binding on the root and marks a pass pending, which
 * executeBindings clears without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class MainPageBinding extends TitleListBinding {

    /**
     * No included layouts carry bindings, so mapBindings receives null.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view id -> index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.title_view, (int) 1);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.main_layout, (int) 2);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.main_text, (int) 3);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.main_image, (int) 4);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.main_recycler, (int) 5);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.main_button, (int) 6);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public MainPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 plus the six ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    public MainPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // TitleListBinding takes button, image, layout, recycler, title and text in that order,
        // which is why the slots appear as 6, 4, 2, 5, 1, 3. A slot changed in viewIdMap must be
        // changed here too.
        super(bindingComponent, root, 0
            , (com.bluetooth.assistant.widget.RoundCornerButton) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.bluetooth.assistant.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Runs after rootLayout's tag is cleared so that, if rootLayout is the root view, the
        // stored binding survives.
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
