/*
 * Holds final references to seventeen views of a dialog layout and can inflate that layout itself.
 * The fields are four EditTexts, a HexEditText, five LinearLayouts, six TextViews and a plain
 * View. Callers either call a static inflate, which builds the views from Layouts.dialog_ble_slave
 * through ViewDataBinding.inflateInternal, or receive the binding from elsewhere. Either way they
 * then read the views as public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;
import com.bluetooth.assistant.widget.HexEditText;

public abstract class BleSlaveDialogBinding extends ViewDataBinding {
    @NonNull
    public final EditText etBroadcastUuid;
    @NonNull
    public final EditText etCharacteristicUuid;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etServiceUuid;
    /**
     * The only HexEditText here, so it is the one input with that widget's own methods; the four
     * text fields above are plain EditTexts.
     */
    @NonNull
    public final HexEditText characteristicValueInput;
    @NonNull
    public final LinearLayout llBroadcastUuid;
    @NonNull
    public final LinearLayout llCharacteristicUuid;
    @NonNull
    public final LinearLayout llName;
    @NonNull
    public final LinearLayout llServiceUuid;
    @NonNull
    public final LinearLayout llValue;
    @NonNull
    public final TextView tvNameNote;
    /**
     * btnCancel and btnSave are typed TextView, so a caller handles their clicks through the View
     * click listener.
     */
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView tvBroadcastNote;
    @NonNull
    public final TextView btnSave;
    @NonNull
    public final TextView tvNameLabel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View divider;

    /**
     * Arguments map to fields by position. The four EditTexts, the five LinearLayouts and the six
     * TextViews each come in runs, so a swap within a run compiles but binds the wrong view.
     */
    protected BleSlaveDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etBroadcastUuid,
            EditText etCharacteristicUuid,
            EditText etName,
            EditText etServiceUuid,
            HexEditText characteristicValueInput,
            LinearLayout llBroadcastUuid,
            LinearLayout llCharacteristicUuid,
            LinearLayout llName,
            LinearLayout llServiceUuid,
            LinearLayout llValue,
            TextView tvNameNote,
            TextView btnCancel,
            TextView tvBroadcastNote,
            TextView btnSave,
            TextView tvNameLabel,
            TextView tvTitle,
            View divider) {
        // The base class keeps the root view and the binding component.
        super(_bindingComponent, _root, _localFieldCount);
        this.etBroadcastUuid = etBroadcastUuid;
        this.etCharacteristicUuid = etCharacteristicUuid;
        this.etName = etName;
        this.etServiceUuid = etServiceUuid;
        this.characteristicValueInput = characteristicValueInput;
        this.llBroadcastUuid = llBroadcastUuid;
        this.llCharacteristicUuid = llCharacteristicUuid;
        this.llName = llName;
        this.llServiceUuid = llServiceUuid;
        this.llValue = llValue;
        this.tvNameNote = tvNameNote;
        this.btnCancel = btnCancel;
        this.tvBroadcastNote = tvBroadcastNote;
        this.btnSave = btnSave;
        this.tvNameLabel = tvNameLabel;
        this.tvTitle = tvTitle;
        this.divider = divider;
    }

    /**
     * Uses the default component from DataBindingUtil, which is null unless one was set through
     * setDefaultComponent.
     */
    @NonNull
    public static BleSlaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BleSlaveDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToParent false, the root comes back detached, so the caller
        // must add it to a dialog or a view itself.
        return ViewDataBinding.<BleSlaveDialogBinding>inflateInternal(inflater, Layouts.dialog_ble_slave, null, false, component);
    }
}
