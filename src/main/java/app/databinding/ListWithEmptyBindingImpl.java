/*
 * Concrete binding for a list layout that includes a nested empty-state binding. The view tree is
 * scanned into five slots: the nested binding is created in slot 2, and the recycler and container
 * are found by id. The nested binding is registered as local field 0. Its change notifications
 * come back through onFieldChange and set bit 0. invalidateAll sets bit 1 and also invalidates the
 * nested binding. hasPendingBindings checks both bindings, and executeBindings clears its own
 * flags and then runs the nested binding's pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutIds;
import app.databinding.ViewIds;

/**
 * 列表数据绑定
 *
 */
public class ListWithEmptyBindingImpl extends ListWithEmptyBinding
{

    @Nullable
    public static final IncludedLayouts includes;
    
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static
    {
        // Five slots in total. The include sits inside the view at slot 1, and its binding is
        // stored at slot 2.
        includes = new IncludedLayouts(5);
        includes.setIncludes(1, new String[]{"include_layout_empty"}, new int[]{2}, new int[]{LayoutIds.include_layout_empty});
        
        viewsWithIds = new SparseIntArray();
        // The container and recycler are found by id at slots 3 and 4; slot 0 is the root.
        viewsWithIds.put(ViewIds.content_container, 3);
        viewsWithIds.put(ViewIds.content_recycler_view, 4);
    }

    public long dirtyFlags = -1L;
    
    public final LinearLayout container2;
    public final RelativeLayout recyclerParent;


    public ListWithEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The same includes table built above must be passed here, or the nested binding is not
        // created in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    @SuppressWarnings("unchecked")
    public ListWithEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // A local field count of 1 reserves the one observed slot that setContainedBinding fills
        // with the nested binding.
        super(bindingComponent, root, 1, (EmptyLayoutBinding) bindings[2],
				(RecyclerView) bindings[4],
				(LinearLayout) bindings[3]);
		// Registering the nested binding is what routes its changes into onFieldChange with
		// localFieldId 0.
		setContainedBinding((ViewDataBinding) bindings[2]);
        this.container2 = (LinearLayout) bindings[0];
        this.container2.setTag(null);
        this.recyclerParent = (RelativeLayout) bindings[1];
        this.recyclerParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // Bit 1 marks a full invalidation, distinct from bit 0, which the nested binding's
            // notifications set. For example, invalidateAll gives 2, and a later notification with
            // fieldId 0 raises it to 3.
            dirtyFlags = 2;
        }
        // The nested binding is invalidated too, so it rebinds in the same pass rather than
        // keeping stale state.
        emptyLayout.invalidateAll();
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
        // A pending rebind in the nested binding alone is enough to report true.
        if(emptyLayout.hasPendingBindings())
        {
            return true;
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
            this.dirtyFlags = 0L;
        }
        // Runs after the flags are cleared, so the nested binding rebinds whether the trigger was
        // local or nested.
        executeBindingsOn(emptyLayout);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch(localFieldId)
        {
            case 0:
                // Local field 0 is the nested binding registered in the constructor; other ids are
                // ignored and return false.
                return onEmptyChanged((EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onEmptyChanged(EmptyLayoutBinding emptyLayout, int fieldId)
    {
        switch(fieldId)
        {
            case 0:
                synchronized(this)
                {
                    // Only fieldId 0 marks this binding dirty; any other field id returns false,
                    // and the flags stay unchanged.
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the nested binding observes the same lifecycle as this one.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }
}
