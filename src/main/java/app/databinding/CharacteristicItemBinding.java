/*
 * Binds a characteristic item: it locates the views through viewIdMap, hands them to its
 * superclass, and copies the name, property name and UUID of a CharacteristicInfo into three
 * TextViews. Setting the info through setVariable or setCharacteristicInfo raises a dirty flag and
 * requests a rebind. executeBindings later takes and clears the flags under the object lock and
 * then writes the texts. Each method reads and writes mDirtyFlags inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CharacteristicItemBinding extends databinding.RvItemCharacteristicBinding {

    /**
     * Null tells mapBindings that this layout has no included layouts with bindings of their own.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view id -> index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.item_image, (int) 4);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.item_text, (int) 5);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.characteristic_text_1, (int) 6);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.characteristic_layout, (int) 7);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.characteristic_image_1, (int) 8);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.characteristic_image_2, (int) 9);
        //noinspection unchecked,RedundantCast
        viewIdMap.put(app.databinding.ViewIds.characteristic_text_2, (int) 10);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CharacteristicItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 11 is the length of the bindings array and must exceed the highest slot the
        // other constructor reads, bindings[10]; otherwise that read throws
        // ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }
    /**
     * Each slot index must match both its cast and the argument position the superclass expects.
     * For example, viewIdMap puts characteristic_image_1 at slot 8, and slot 8 goes in as the
     * second ImageView argument. Slots 1 to 3 have no viewIdMap entry.
     */
    public CharacteristicItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.characteristicNameText.setTag(null);
        this.propertyNameText.setTag(null);
        this.uuidText.setTag(null);
        // Runs after the setTag(null) calls, so if rootLayout is the root view, clearing its tag
        // does not erase the binding that setRootTag stores there.
        setRootTag(root);
        // Sets the full-rebind flag, so the first executeBindings fills the texts even if no info
        // is ever set.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted. A value that is not a CharacteristicInfo throws
     * ClassCastException, and any other id leaves state unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of characteristicInfo
        if (1 == variableId) {
            setCharacteristicInfo((com.bluetooth.assistant.data.CharacteristicInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCharacteristicInfo(com.bluetooth.assistant.data.CharacteristicInfo characteristicInfo) {
        this.characteristicInfo = characteristicInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Example: after construction the flags are 0x2, and setting an info ORs in 0x1 to give
        // 0x3. This pass snapshots 0x3 and resets the field to 0; since 0x3 & 0x3 is nonzero, all
        // three texts are written. A flag raised after the snapshot stays set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bluetooth.assistant.data.CharacteristicInfo characteristicInfo = this.characteristicInfo;
        java.lang.String characteristicInfoUuid = null;
        java.lang.String characteristicInfoCharacteristicName = null;
        java.lang.String characteristicInfoPropertyName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null info the three strings stay null, and the text views are set with
                // null.
                if (characteristicInfo != null) {
                    characteristicInfoUuid = characteristicInfo.getUuid();
                    characteristicInfoCharacteristicName = characteristicInfo.getCharacteristicName();
                    characteristicInfoPropertyName = characteristicInfo.getPropertyName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.characteristicNameText, characteristicInfoCharacteristicName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.propertyNameText, characteristicInfoPropertyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uuidText, characteristicInfoUuid);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): characteristicInfo
        flag 1 (0x2L): full rebind
    */
}
