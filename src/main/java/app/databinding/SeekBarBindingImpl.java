/*
 * Concrete binding for the vertical slider layout. The view tree is scanned into four slots, and
 * the root itself serves as the container passed to the base class. With no variables, the dirty
 * flag only records a requested rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bluetooth.assistant.widget.VerticalSeekBar;

import app.databinding.ViewIds;

/**
 * 滑动条数据绑定
 *
 */
public class SeekBarBindingImpl extends SeekBarBinding
{

    @Nullable
    public static final IncludedLayouts includes = null;
    
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static
    {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.seek_label_text, 1);
        viewsWithIds.put(ViewIds.vertical_seek_bar, 2);
        // The label is at slot 1, the seek bar at 2 and the value text at 3; slot 0 is the root.
        viewsWithIds.put(ViewIds.seek_value_text, 3);
    }

    public long dirtyFlags = -1L;


    public SeekBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Size 4 covers slot indices 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    @SuppressWarnings("unchecked")
    public SeekBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The root in slot 0 becomes the container. The arguments follow the base constructor's
        // order, so the label from slot 1 is passed last.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0],
				(VerticalSeekBar) bindings[2],
				(TextView) bindings[3],
				(TextView) bindings[1]);
        // container is the root here, so this clears the root's binding tag.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // Marks one pending rebind under the same lock that hasPendingBindings reads.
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
            // There are no expressions, so clearing the flag ends the pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
