/*
 * Binds the views of an equalizer settings layout that has no data expressions. The public
 * constructor has ViewDataBinding.mapBindings walk the inflated tree into an array of views. The
 * private constructor hands slots 1 to 12 to EqualizerBinding, keeps slot 0 as the root, and marks
 * the binding dirty. The dirty-flag methods only serve the data binding lifecycle: executeBindings
 * clears the flag and sets no view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.assistant.widget.ArcSeekBar;
import com.bluetooth.assistant.widget.HorizontalSeekBar;
import com.bluetooth.assistant.widget.TitleView;
import com.bluetooth.assistant.widget.component.SwitchButton;

public class SettingsBinding3 extends EqualizerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 12 match the casts in
        // the private constructor, so a new id needs both a matching slot and a cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.backButton, 1);
        sViewsWithIds.put(ViewIds.bandList, 2);
        sViewsWithIds.put(ViewIds.bassSeekBar, 3);
        sViewsWithIds.put(ViewIds.eqSwitch, 4);
        sViewsWithIds.put(ViewIds.presetIcon, 5);
        sViewsWithIds.put(ViewIds.presetLayout, 6);
        sViewsWithIds.put(ViewIds.presetName, 7);
        sViewsWithIds.put(ViewIds.presetSeekBar, 8);
        sViewsWithIds.put(ViewIds.saveButton, 9);
        sViewsWithIds.put(ViewIds.titleView, 10);
        sViewsWithIds.put(ViewIds.volumeSeekBar, 11);
        sViewsWithIds.put(ViewIds.volumeText, 12);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with all bits set, so hasPendingBindings reports true from construction until the
     * first executeBindings. Every read and write happens while holding this object's monitor.
     */
    private long mDirtyFlags = -1;

    public SettingsBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: slot 0 for the root, plus the twelve ids put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SettingsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[2]
                , (ArcSeekBar) bindings[3]
                , (SwitchButton) bindings[4]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[7]
                , (ArcSeekBar) bindings[8]
                , (TextView) bindings[9]
                , (TitleView) bindings[10]
                , (HorizontalSeekBar) bindings[11]
                , (TextView) bindings[12]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the layout set on the root, since mapBindings has already read it.
        // setRootTag then records this binding on the root view, so the binding can be found from
        // that view.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. With no expressions, nothing is applied, so
        // after any call hasPendingBindings stays false until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
