/*
 * Binds a card-style list row with two text views to a nullable uiData object: one text view shows
 * its name, the other a date string built from its timestamp. The binding locates its views once
 * in the constructor and stores them in fields. Each change is then recorded as a bit in
 * mDirtyFlags, and a rebind is scheduled. On the next pass executeBindings takes a snapshot of the
 * flags and clears them under a lock, then pushes the values into the text views. Bit 0x1 marks a
 * new uiData and bit 0x2 marks a full invalidation.
 */
package app.databinding;

import android.view.View;

public class DateItemBindingImpl extends AbstractCharacteristicItemBinding  {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to binding slots 3 to 6. Slots 0 to 2 have no id entry here and are
     * filled by mapBindings from the root and the two text views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(res.Ids.characteristic_action_image_view, 3);
        sViewsWithIds.put(res.Ids.characteristic_check_box, 4);
        sViewsWithIds.put(res.Ids.top_left_button, 5);
        sViewsWithIds.put(res.Ids.top_right_button, 6);
    }
    // nonzero while a rebind is pending
    public long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView mboundView0;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView1;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView2;

    public DateItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots in total: the root card, two text views and the four views from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public DateItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, Object[] bindings) {
        // The parent class receives slots 3, 4, 6 and 5 in that order, so its constructor
        // parameters line up with those slots and not with the id table's order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag mapBindings used to find this view; the same is done for both text views
        // below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-bits -1 start value with the full-rebind bit, so the first frame writes
        // both texts even if no uiData is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the -1 start value before the constructor finishes, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the uiData variable
        if (2 == variableId) {
            // Variable id 2 is the only one handled; a value that is not UiData throws
            // ClassCastException from this cast, and any other id returns false.
            setUiData((com.bluetooth.assistant.database.UiData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiData(@androidx.annotation.Nullable com.bluetooth.assistant.database.UiData UiData) {
        this.uiData = UiData;
        synchronized(this) {
            // ORs rather than assigns, so a pending full rebind (0x2) is kept; after construction
            // the flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings; setting uiData several times before the next frame still
        // costs a single rebind.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the same lock the setters use, so a change
            // that arrives during binding sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String uiDataNameString = null;
        java.lang.String uiDataTimeStampConvertDateDayMboundView2AndroidStringStringConvertDateDayLong = null;
        long uiDataTimeStampLong = 0;
        com.bluetooth.assistant.database.UiData uiData = this.uiData;

        // Mask 0x3 covers both bits, so a new uiData and a full invalidation take the same path.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null uiData the name stays null and the timestamp stays 0, and
                // convertDateDay is still called with 0.
                if (uiData != null) {
                    // read uiData.name
                    uiDataNameString = uiData.name;
                    // read uiData.timeStamp
                    uiDataTimeStampLong = uiData.timeStamp;
                }


                // read ExtensionsKt.convertDateDay(uiData.timeStamp)
                uiDataTimeStampConvertDateDayMboundView2AndroidStringStringConvertDateDayLong = com.bluetooth.assistant.data.ExtensionsKt.convertDateDay(uiDataTimeStampLong);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both text views are written together, even when only one of the two values changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, uiDataNameString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, uiDataTimeStampConvertDateDayMboundView2AndroidStringStringConvertDateDayLong);
        }
    }
    /* flag mapping
        flag 0 (0x1L): uiData
        flag 1 (0x2L): null
    flag mapping end*/
}
