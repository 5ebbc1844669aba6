/*
 * Concrete binding for the hex editor layout. The view tree is scanned into a three-slot array,
 * the two hex fields go to the base class, and the root linear layout is kept locally. With no
 * variables, the dirty flag only tracks a requested rebind, which executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bluetooth.assistant.widget.HexEditText;

import app.databinding.ViewIds;

/**
 * 十六进制编辑器数据绑定
 *
 */
public class HexEditorBindingImpl extends HexEditorBinding
{

    @Nullable
    public static final IncludedLayouts includes = null;
    
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static
    {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.second_hex_edit, 1);
        // The second field sits at slot 1 and the first at slot 2; the constructor swaps them back
        // into the base class's first-then-second order.
        viewsWithIds.put(ViewIds.first_hex_edit, 2);
    }

    public long dirtyFlags = -1L;
    
    public final LinearLayout rootLayout;


    public HexEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Size 3 covers the root at 0 and the two fields at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    @SuppressWarnings("unchecked")
    public HexEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (HexEditText) bindings[2],
				(HexEditText) bindings[1]);
        // The root is cast to LinearLayout; a root of another view type throws ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // Set under the lock so that hasPendingBindings sees a consistent value before
            // requestRebind schedules the pass.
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
            // Clearing the flag is the whole rebind because nothing is bound.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
