/*
 * Holds two HexEditText fields shared by concrete bindings of the hex input layout, and inflates
 * that layout through ViewDataBinding, returning the result as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;

import com.bluetooth.assistant.widget.HexEditText;

public abstract class HexInputBinding4 extends ViewDataBinding {
    @NonNull
    public final HexEditText hexFirst;
    @NonNull
    public final HexEditText hexSecond;

    public HexInputBinding4(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount,
            final HexEditText hexFirst, final HexEditText hexSecond
    ) {
        // localFieldCount sizes the parent's observer slots; the subclass shown here passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.hexFirst = hexFirst;
        this.hexSecond = hexSecond;
    }

    @NonNull
    public static HexInputBinding4 inflate(@NonNull final LayoutInflater inflater) {
        // Uses the app-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HexInputBinding4 inflate(
            @NonNull final LayoutInflater inflater,
            final Object component
    ) {
        // Inflates with a null parent and without attaching, so the caller must add the returned
        // root view to a container itself.
        return (HexInputBinding4) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_hex_input, null, false,
                component);
    }

}
