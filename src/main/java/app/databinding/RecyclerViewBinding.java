/*
 * Abstract base that holds one RecyclerView, set once in the constructor; n goes to
 * ViewDataBinding as the count of observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {
    public RecyclerViewBinding(Object dataBindingComponent, View root, int n, RecyclerView recyclerView) {
        super(dataBindingComponent, root, n);
        this.recyclerView = recyclerView;
    }

    public final RecyclerView recyclerView;
}
