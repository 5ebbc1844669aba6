/*
 * Abstract binding for a pull-to-refresh list that exposes the recycler view and the swipe refresh
 * layout around it, each assigned once after the base ViewDataBinding is constructed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    
    public SwipeRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Returns the same object as the public swipeRefresh field.
     */
    public SwipeRefreshLayout getRefreshLayout() {
        return swipeRefresh;
    }
}
