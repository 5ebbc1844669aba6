/*
 * Concrete binding for a LinearLayout root that maps seven child views by id, three ImageViews and
 * four LinearLayouts, and passes them to ItemListBindingBase. It binds no variables and observes
 * no fields. executeBindings only resets the dirty flag, so hasPendingBindings is true from
 * construction until the first rebind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemListBinding extends ItemListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 through 7 in declaration order, and slot 0 stays for the root, which
        // is why the array below has 8 entries.
        sViewsWithIds.put(ViewIds.primaryIcon, 1);
        sViewsWithIds.put(ViewIds.secondaryIcon, 2);
        sViewsWithIds.put(ViewIds.tertiaryIcon, 3);
        sViewsWithIds.put(ViewIds.contentLayout, 4);
        sViewsWithIds.put(ViewIds.primaryButton, 5);
        sViewsWithIds.put(ViewIds.secondaryButton, 6);
        sViewsWithIds.put(ViewIds.tertiaryButton, 7);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public ItemListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts assume slots 1 to 3 are ImageViews and slots 4 to 7 are LinearLayouts; if the
        // layout's view types differ, construction throws ClassCastException. The argument order
        // must also follow the base constructor's parameters.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]);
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
        // Returns true for any id while storing nothing.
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
            // Reading and zeroing inside one lock lets hasPendingBindings see false afterwards
            // without losing a concurrent invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
