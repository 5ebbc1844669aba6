/*
 * Data binding for one characteristic row of a list. The constructor stores the row's views. A
 * subclass implements setCharacteristicInfo to store the CharacteristicInfo and bind it. The
 * static inflate methods build the row from the rv_item_characteristic layout. getCharacteristic
 * and setCharacteristic are second names for the CharacteristicInfo pair, so both pairs read and
 * write the same field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;
import com.bluetooth.assistant.data.CharacteristicInfo;

public abstract class RvItemCharacteristicBinding extends ViewDataBinding {
    @NonNull
    public final ImageView aliasButton;
    @NonNull
    public final ImageView readButton;
    @NonNull
    public final ImageView selectedIcon;
    @NonNull
    public final ConstraintLayout characteristicLayout;
    @NonNull
    public final TextView characteristicNameText;
    @NonNull
    public final TextView propertyNameText;
    @NonNull
    public final TextView uuidLabelText;
    @NonNull
    public final TextView uuidText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView valueTitleText;

    /**
     * Null until a subclass setter stores a value; both getters return this field as it stands.
     */
    @Nullable
    protected CharacteristicInfo characteristicInfo;

    protected RvItemCharacteristicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView aliasButton,
            ImageView readButton,
            ImageView selectedIcon,
            ConstraintLayout characteristicLayout,
            TextView characteristicNameText,
            TextView propertyNameText,
            TextView uuidLabelText,
            TextView uuidText,
            TextView valueText,
            TextView valueTitleText) {
        // The superclass gets the binding component, the inflated root and the count of local
        // observable fields it tracks for change notification.
        super(_bindingComponent, _root, _localFieldCount);
        this.aliasButton = aliasButton;
        this.readButton = readButton;
        this.selectedIcon = selectedIcon;
        this.characteristicLayout = characteristicLayout;
        this.characteristicNameText = characteristicNameText;
        this.propertyNameText = propertyNameText;
        this.uuidLabelText = uuidLabelText;
        this.uuidText = uuidText;
        this.valueText = valueText;
        this.valueTitleText = valueTitleText;
    }

    public abstract void setCharacteristicInfo(@Nullable CharacteristicInfo characteristicInfo);

    @Nullable
    public CharacteristicInfo getCharacteristicInfo() {
        return characteristicInfo;
    }

    @Nullable
    public CharacteristicInfo getCharacteristic() {
        return characteristicInfo;
    }

    /**
     * Goes through the abstract setter, so whatever the subclass does on a new value also happens
     * under this name.
     */
    public void setCharacteristic(@Nullable CharacteristicInfo characteristic) {
        setCharacteristicInfo(characteristic);
    }

    @NonNull
    public static RvItemCharacteristicBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the binding component set app-wide in DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvItemCharacteristicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToParent false, the row is inflated unattached and gets no
        // layout params from a parent; the caller adds the root to its container.
        return ViewDataBinding.<RvItemCharacteristicBinding>inflateInternal(inflater, Layouts.rv_item_characteristic, null, false, component);
    }
}
