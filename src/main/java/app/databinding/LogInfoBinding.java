/*
 * Binding for a LinearLayout root with one TextView, extending LogItemBinding; it is the only
 * binding here that stores a variable, a LogInfo under variable id 5. setLogInfo stores the value,
 * marks dirty bit 0x1, notifies property 5 and requests a rebind. executeBindings only clears the
 * flags, though, so the TextView is not written from this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.data.LogInfo;

public class LogInfoBinding extends LogItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // titleText takes slot 1 and slot 0 is the root, hence a length of 2.
        sViewsWithIds.put(ViewIds.titleText, 1);
    }


    private long mDirtyFlags = -1;

    public LogInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LogInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets two bits, of which 0x1 is the one setLogInfo marks.
            mDirtyFlags = 0x3L;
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
        boolean variableSet = true;
        // Any id other than 5 returns false. A value for id 5 that is not a LogInfo throws
        // ClassCastException, while null is stored as is.
        if (5 == variableId) {
            setLogInfo((LogInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLogInfo(@Nullable LogInfo logInfo) {
        this.mLogInfo = logInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners for id 5 before the rebind is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
    }
}
