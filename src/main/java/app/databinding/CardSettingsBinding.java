/*
 * Binds a layout rooted in a ConstraintLayout that holds several ImageViews, a CardView, an inner
 * ConstraintLayout, a LinearLayout and two TextViews. The static table assigns view ids to slots 1
 * to 9 of the array that mapBindings fills. The second constructor hands those slots, cast to
 * their view types, to the parent binding. dirtyFlags is the only state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, always under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class CardSettingsBinding extends ActivityInsertAdBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 0x1.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iv_background, 1);
        sViewsWithIds.put(ViewIds.cl_content, 2);
        sViewsWithIds.put(ViewIds.card_view, 3);
        sViewsWithIds.put(ViewIds.iv_image, 4);
        sViewsWithIds.put(ViewIds.iv_secondary, 5);
        sViewsWithIds.put(ViewIds.iv_action, 6);
        sViewsWithIds.put(ViewIds.tv_card_title, 7);
        sViewsWithIds.put(ViewIds.ll_bottom, 8);
        sViewsWithIds.put(ViewIds.tv_bottom, 9);
    }

    public CardSettingsBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        // Asks for 10 slots: index 0 for the root and 1 to 9 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                10, sIncludes, sViewsWithIds));
    }

    public CardSettingsBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        // Argument order follows the parent's constructor, not slot order; for example, slot 5
        // (iv_secondary) is passed before slot 1 (iv_background).
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0], (CardView) bindings[3],
                (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[1],
                (ImageView) bindings[4], (ConstraintLayout) bindings[2],
                (LinearLayout) bindings[8], (TextView) bindings[7],
                (TextView) bindings[9]);
        // Drops the tag used during mapping before the root is tagged with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, executing just marks the binding clean.
            this.dirtyFlags = 0;
        }
    }
}
