/*
 * Abstract binding for a list with an empty-state layout. It exposes the included empty-layout
 * binding, the recycler view and a linear container, each stored once after the base
 * ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithEmptyBinding extends ViewDataBinding {

    public final EmptyLayoutBinding emptyLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout container;
    
    public ListWithEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    EmptyLayoutBinding emptyLayout, RecyclerView recyclerView, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.container = container;
    }
}
