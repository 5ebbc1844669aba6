/*
 * Concrete binding for a layout of cards, buttons, text views and a list, none of which use
 * binding expressions. The constructor maps seventeen slots (the constraint-layout root plus
 * sixteen id views) and passes sixteen of them to HomeBinding in that class's parameter order. It
 * then schedules one rebind, and that rebind only clears the dirty flag. Variables are never
 * stored.
 */
package app.databinding;

import android.view.View;

public class ItemListBindingImpl extends HomeBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps sixteen view ids to slots 1 to 16; slot 0 is the root constraint layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(res.Ids.bottom_button, 1);
        sViewsWithIds.put(res.Ids.button_image_view, 2);
        sViewsWithIds.put(res.Ids.collapse_left_button, 3);
        sViewsWithIds.put(res.Ids.collapse_right_button, 4);
        sViewsWithIds.put(res.Ids.correct_tip_text, 5);
        sViewsWithIds.put(res.Ids.count_text, 6);
        sViewsWithIds.put(res.Ids.count_title_text, 7);
        sViewsWithIds.put(res.Ids.date_title_text, 8);
        sViewsWithIds.put(res.Ids.error_tip_text, 9);
        sViewsWithIds.put(res.Ids.expend_up_text, 10);
        sViewsWithIds.put(res.Ids.list_detail_text, 11);
        sViewsWithIds.put(res.Ids.list_file_text, 12);
        sViewsWithIds.put(res.Ids.list_title_text, 13);
        sViewsWithIds.put(res.Ids.right_button, 14);
        sViewsWithIds.put(res.Ids.title_text, 15);
        sViewsWithIds.put(res.Ids.top_text_view, 16);
    }
    // nonzero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and value, stores nothing, and reports true.
            return variableSet;
    }

    public ItemListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seventeen slots: the root plus the sixteen entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public ItemListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in HomeBinding's parameter order, not in slot order; for example slot
        // 16 (top_text_view) comes first and slot 11 (list_detail_text) comes last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the -1 start value with the single flag 0x1 and schedules the first, empty,
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
