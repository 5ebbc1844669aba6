/*
 * Concrete binding for a layout that holds only a recycler view inside a constraint layout root.
 * The view tree is scanned into two slots, the recycler goes to the base class and the root is
 * kept locally. With no variables, the dirty flag just marks that a rebind was requested, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

/**
 * 列表数据绑定
 *
 */
public class RecyclerBindingImpl extends RecyclerBinding
{

    @Nullable
    public static final IncludedLayouts includes = null;
    
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static
    {
        viewsWithIds = new SparseIntArray();
        // The recycler is found by id at slot 1; slot 0 is the tagged root.
        viewsWithIds.put(ViewIds.recycler_view, 1);
    }

    public long dirtyFlags = -1L;
    
    public final ConstraintLayout rootLayout;


    public RecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Size 2 is the highest slot used plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    @SuppressWarnings("unchecked")
    public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        // The root is cast to ConstraintLayout; a root of another view type throws
        // ClassCastException.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // Bit 0 is the only flag used; the lock matches the one in hasPendingBindings and
            // executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        return true;
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            // Nothing is bound, so this reset is all the pass does.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
