/*
 * Concrete binding for a card layout with no binding variables or expressions. The public
 * constructor asks ViewDataBinding.mapBindings to fill an eight-slot array from the root using the
 * static id-to-slot table. The array constructor then casts each slot to its view type for the
 * superclass, records this binding on the root and marks everything dirty. The dirty flag is the
 * only state: invalidateAll sets it and schedules a rebind, hasPendingBindings reads it, and
 * executeBindings only clears it because there is nothing to write into views.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.R;

@SuppressLint("RestrictedApi")
public class CardItemBindingImpl extends CardItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, every bit set, so the binding reads as pending until the constructor's
     * invalidateAll sets it to 1; executeBindings later brings it to 0.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slot numbers here must match the bindings[] indices cast in the array constructor; slot
        // 0 is left out of the table and is cast to CardView, so eight slots cover indices 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rank, 1);
        sViewsWithIds.put(R.id.no, 2);
        sViewsWithIds.put(R.id.screen_name, 3);
        sViewsWithIds.put(R.id.percent, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.text, 7);
    }

    public CardItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.cardview.widget.CardView) bindings[0], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.view.View) bindings[6]
        );
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations before the next pass collapse into a single run.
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
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
