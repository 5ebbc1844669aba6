/*
 * Concrete binding for the titled list layout. The view tree is scanned into a five-slot array,
 * and its entries are cast and handed to the base constructor. The root constraint layout is kept
 * in a field of this class. There are no variables or observed fields, so the dirty flag only
 * records that a rebind was requested, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.assistant.widget.TitleView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.databinding.ViewIds;

/**
 * 列表数据绑定
 *
 */
public class FabRecyclerTitleBindingImpl extends FabRecyclerTitleBinding
{

    @Nullable
    public static final IncludedLayouts includes = null;
    
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static
    {
        viewsWithIds = new SparseIntArray();
        // Slots 1 to 4 hold the container, title, recycler and button; slot 0 is left for the
        // root.
        viewsWithIds.put(ViewIds.list_container, 1);
        viewsWithIds.put(ViewIds.title_view, 2);
        viewsWithIds.put(ViewIds.list_recycler_view, 3);
        viewsWithIds.put(ViewIds.fab, 4);
    }

    public long dirtyFlags = -1L;
    
    public final ConstraintLayout rootLayout;


    public FabRecyclerTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Size 5 covers slot indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    @SuppressWarnings("unchecked")
    public FabRecyclerTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Arguments follow the base constructor's order rather than slot order: the button comes
        // from slot 4, the container from 1, the recycler from 3 and the title from 2.
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[4],
				(LinearLayout) bindings[1],
				(RecyclerView) bindings[3],
				(TitleView) bindings[2]);
        // The root is cast to ConstraintLayout; a root of any other view type throws
        // ClassCastException here.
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
            // Bit 0 marks the single pending rebind; the lock pairs with the one in
            // hasPendingBindings.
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
            // There are no expressions to evaluate, so resetting the flag completes the pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
