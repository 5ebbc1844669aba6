/*
 * Holds the views of one log row, a LinearLayout root and a title TextView, together with the
 * LogInfo the row shows, and inflates that row from Layouts.rv_item_log. Both static inflate
 * methods hand the layout to ViewDataBinding.inflateInternal, which builds a concrete subclass.
 * That subclass implements setLogInfo and fills mLogInfo, which getLogInfo then reads back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;
import com.bluetooth.assistant.data.LogInfo;

public abstract class LogItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;

    @Nullable
    protected LogInfo mLogInfo;

    protected LogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    /**
     * Nothing in this class assigns mLogInfo, so getLogInfo returns null until a subclass's
     * implementation of this setter stores a value.
     */
    public abstract void setLogInfo(@Nullable LogInfo logInfo);

    @Nullable
    public LogInfo getLogInfo() {
        return mLogInfo;
    }

    @NonNull
    public static LogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<LogItemBinding>inflateInternal(inflater, Layouts.rv_item_log, root, attachToRoot, component);
    }
}
