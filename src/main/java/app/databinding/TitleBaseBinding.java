/*
 * Holds the three views of a titled list layout for a subclass, passing the root and field count
 * to ViewDataBinding. The header is itself the binding of an included layout, so its views are
 * reached through that binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.assistant.widget.TitleView;

public abstract class TitleBaseBinding extends ViewDataBinding {
    @NonNull
    public final EmptyLayoutBinding header;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TitleView titleView;

    protected TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EmptyLayoutBinding header,
            RecyclerView list,
            TitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.list = list;
        this.titleView = titleView;
    }
}
