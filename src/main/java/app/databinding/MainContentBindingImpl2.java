/*
 * Concrete binding for the content screen declared by MainContentBinding2. The constructor maps
 * twenty slots, the constraint-layout root plus nineteen id views. It passes the nineteen views to
 * the parent's fields and then schedules one rebind. The layout has no variables or expressions,
 * so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.assistant.widget.RoundCornerButton;

public class MainContentBindingImpl2 extends MainContentBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps nineteen ids to slots 1 to 19; slot 0 is the root constraint layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.Ids.bottom_text_view, 1);
        sViewsWithIds.put(res.Ids.characteristic_result_discover_gatt_text, 2);
        sViewsWithIds.put(res.Ids.discover_service_image_view, 3);
        sViewsWithIds.put(res.Ids.first_layout, 4);
        sViewsWithIds.put(res.Ids.first_root_layout, 5);
        sViewsWithIds.put(res.Ids.menu_write_cpf, 6);
        sViewsWithIds.put(res.Ids.menu_write_ieee11073, 7);
        sViewsWithIds.put(res.Ids.menu_write_include_length, 8);
        sViewsWithIds.put(res.Ids.menu_write_no_response, 9);
        sViewsWithIds.put(res.Ids.menu_write_signed, 10);
        sViewsWithIds.put(res.Ids.recycler_view, 11);
        sViewsWithIds.put(res.Ids.second_layout, 12);
        sViewsWithIds.put(res.Ids.second_root_layout, 13);
        sViewsWithIds.put(res.Ids.send_button, 14);
        sViewsWithIds.put(res.Ids.send_edit_text, 15);
        sViewsWithIds.put(res.Ids.third_layout, 16);
        sViewsWithIds.put(res.Ids.third_root_layout, 17);
        sViewsWithIds.put(res.Ids.title_layout, 18);
        sViewsWithIds.put(res.Ids.zoom_button, 19);
    }
    // nonzero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;


    public MainContentBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root plus the nineteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public MainContentBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument fills the parent field in the same position: actionButton gets slot 19
        // (zoom_button), listView gets slot 6 and contentLayout gets slot 1, so field names follow
        // the parent's parameter list rather than the id names.
        super(bindingComponent, root, 0
            , (RoundCornerButton) bindings[19]
            , (ImageView) bindings[11]
            , (ImageView) bindings[14]
            , (CheckBox) bindings[16]
            , (CardView) bindings[4]
            , (CardView) bindings[7]
            , (CardView) bindings[5]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[12]
            , (RecyclerView) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // A set flag means a scheduled rebind has not yet run.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value, stores nothing, and reports true.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
