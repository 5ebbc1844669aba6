/*
 * Abstract binding for a detail row with title, subtitle and detail TextViews plus a divider View,
 * and a RawData variable kept in mData.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.data.RawData;

public abstract class DetailItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView detail;
    @NonNull
    public final View divider;
    public RawData mData;

    public DetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title, TextView subtitle, TextView detail, View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.divider = divider;
    }

    /**
     * Implementations decide how the RawData is stored and shown; getData only returns mData, so
     * it reflects whatever setData's implementation writes there, or null until something does.
     */
    public abstract void setData(@Nullable RawData data);

    public RawData getData() {
        return mData;
    }
}
