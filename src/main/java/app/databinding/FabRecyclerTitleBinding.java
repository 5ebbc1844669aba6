/*
 * Abstract binding for a list screen that exposes four views: a floating action button, a linear
 * container, a recycler view and a title view. The constructor stores each one once, after the
 * base ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.assistant.widget.TitleView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabRecyclerTitleBinding extends ViewDataBinding {

    public final FloatingActionButton fab;

    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final TitleView titleView;
    
    public FabRecyclerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    FloatingActionButton fab, LinearLayout container, RecyclerView recyclerView, TitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
