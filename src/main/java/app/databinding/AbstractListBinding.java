/*
 * Base binding for the recycler_list layout that exposes its RecyclerView and provides inflate
 * helpers. The one-argument inflate fills in DataBindingUtil's default component, and the
 * two-argument one inflates the layout with no parent and without attaching it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public AbstractListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static AbstractListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AbstractListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The caller adds the returned root to a container itself.
        return ViewDataBinding.inflateInternal(inflater, app.databinding.LayoutIds.recycler_list, null, false, bindingComponent);
    }
}
