/*
 * Concrete binding for the card item layout, which has no bound variables or observed fields. The
 * constructor scans the view tree once, passes the found views to the base class and calls
 * invalidateAll. After that, a single dirty flag only records whether a rebind is pending.
 * executeBindings has no expressions to evaluate, so it just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.databinding.ViewIds;

/**
 * 卡片Item布局数据绑定
 *
 */
public class CardBindingImpl extends CardBinding
{

    @SuppressWarnings("unused")
    @Nullable
    public static final IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewsWithIds;
    static
    {
        viewsWithIds = new SparseIntArray();
        // Only the content view gets an id-based slot, at index 1; slot 0 holds the tagged root,
        // which the constructor casts to CardView.
        viewsWithIds.put(ViewIds.card_content, 1);
    }

    /**
     * Starts at -1, all bits set, so a rebind counts as pending even before the first
     * invalidateAll; 0 means nothing is pending.
     */
    public long dirtyFlags = -1L;
    

    public CardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The array size 2 is the highest slot used plus one: root at 0, content at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    @SuppressWarnings("unchecked")
    public CardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1],
				(CardView) bindings[0]);
        // Clears the root's binding tag once the view has been located in the scan.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // The lock guards dirtyFlags against concurrent reads in hasPendingBindings;
            // requestRebind then schedules executeBindings.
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
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            // Resetting the flag is the whole rebind here, so hasPendingBindings turns false after
            // the first pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
