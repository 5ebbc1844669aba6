/*
 * Declares twelve views as public final fields, with no data variables: five TextViews, three
 * LinearLayouts, an ImageView, a plain View, a RecyclerView and a TitleView.
 * MainContentBindingImpl finds the views and passes them to the constructor, which only stores
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.assistant.widget.TitleView;

public abstract class MainContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnDelete;
    @NonNull
    public final LinearLayout editBar;
    @NonNull
    public final View filterMask;
    @NonNull
    public final LinearLayout filterPanel;
    @NonNull
    public final ImageView ivSelectAll;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout selectAllLayout;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvEndDate;
    @NonNull
    public final TextView tvReset;
    @NonNull
    public final TextView tvStartDate;

    /**
     * Fields are assigned by parameter name, and the parameters are in alphabetical order, as are
     * the slot numbers the subclass uses. Adding a view therefore means inserting it at the
     * matching position in this list, in the subclass call and in its id table.
     */
    protected MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnDelete,
            LinearLayout editBar,
            View filterMask,
            LinearLayout filterPanel,
            ImageView ivSelectAll,
            RecyclerView recyclerView,
            LinearLayout selectAllLayout,
            TitleView titleView,
            TextView tvConfirm,
            TextView tvEndDate,
            TextView tvReset,
            TextView tvStartDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.editBar = editBar;
        this.filterMask = filterMask;
        this.filterPanel = filterPanel;
        this.ivSelectAll = ivSelectAll;
        this.recyclerView = recyclerView;
        this.selectAllLayout = selectAllLayout;
        this.titleView = titleView;
        this.tvConfirm = tvConfirm;
        this.tvEndDate = tvEndDate;
        this.tvReset = tvReset;
        this.tvStartDate = tvStartDate;
    }
}
