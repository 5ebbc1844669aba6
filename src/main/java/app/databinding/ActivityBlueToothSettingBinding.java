/*
 * Holds final references to the views of a layout: nine LinearLayouts, one SwitchButton, a
 * TitleView and seven TextViews. The class is abstract, so a concrete ViewDataBinding subclass
 * passes these views in through the protected constructor. Screen code then reads them as public
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.TitleView;
import com.bluetooth.assistant.widget.component.SwitchButton;

/**
 * Being abstract, it is never built directly; a concrete subclass supplies the binding logic that
 * ViewDataBinding leaves abstract.
 */
public abstract class ActivityBlueToothSettingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout aliasLayout;
    @NonNull
    public final LinearLayout customUiLayout;
    @NonNull
    public final LinearLayout encodeTypeLayout;
    @NonNull
    public final LinearLayout mtuLayout;
    @NonNull
    public final LinearLayout readUuidLayout;
    @NonNull
    public final LinearLayout readWriteUuidLayout;
    @NonNull
    public final LinearLayout reconnectLayout;
    @NonNull
    public final LinearLayout serviceLayout;
    @NonNull
    public final LinearLayout writeUuidLayout;
    /**
     * The only field typed SwitchButton, so it is the one view here with that widget's own
     * methods.
     */
    @NonNull
    public final SwitchButton reconnectSwitch;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView tvCustomUi;
    @NonNull
    public final TextView tvEncodeType;
    @NonNull
    public final TextView tvMtu;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvReadUuid;
    @NonNull
    public final TextView tvReadWriteUuid;
    @NonNull
    public final TextView tvWriteUuid;

    /**
     * Arguments map to fields by position. Nine parameters share the type LinearLayout and seven
     * share TextView, so swapping two of the same type still compiles but binds the wrong view.
     */
    protected ActivityBlueToothSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout aliasLayout,
            LinearLayout customUiLayout,
            LinearLayout encodeTypeLayout,
            LinearLayout mtuLayout,
            LinearLayout readUuidLayout,
            LinearLayout readWriteUuidLayout,
            LinearLayout reconnectLayout,
            LinearLayout serviceLayout,
            LinearLayout writeUuidLayout,
            SwitchButton reconnectSwitch,
            TitleView titleView,
            TextView tvCustomUi,
            TextView tvEncodeType,
            TextView tvMtu,
            TextView tvName,
            TextView tvReadUuid,
            TextView tvReadWriteUuid,
            TextView tvWriteUuid) {
        // super must run first; the base class records the root view, the binding component and
        // the count of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.aliasLayout = aliasLayout;
        this.customUiLayout = customUiLayout;
        this.encodeTypeLayout = encodeTypeLayout;
        this.mtuLayout = mtuLayout;
        this.readUuidLayout = readUuidLayout;
        this.readWriteUuidLayout = readWriteUuidLayout;
        this.reconnectLayout = reconnectLayout;
        this.serviceLayout = serviceLayout;
        this.writeUuidLayout = writeUuidLayout;
        this.reconnectSwitch = reconnectSwitch;
        this.titleView = titleView;
        this.tvCustomUi = tvCustomUi;
        this.tvEncodeType = tvEncodeType;
        this.tvMtu = tvMtu;
        this.tvName = tvName;
        this.tvReadUuid = tvReadUuid;
        this.tvReadWriteUuid = tvReadWriteUuid;
        this.tvWriteUuid = tvWriteUuid;
    }
}
