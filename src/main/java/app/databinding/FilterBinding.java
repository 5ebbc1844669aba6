/*
 * Abstract holder for a screen's search field, panels, radio group, list, swipe-refresh layout and
 * title. A subclass resolves these views from its layout and hands them to this constructor, which
 * stores each one in a public final field so callers can reach it directly. The int n is forwarded
 * to ViewDataBinding as the count of observable local fields that the subclass tracks.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bluetooth.assistant.widget.TitleView;

public abstract class FilterBinding extends ViewDataBinding {
    public FilterBinding(Object dataBindingComponent, View root, int n, FrameLayout frameContainer, EditText searchInput, LinearLayout leftPanel, LinearLayout rightPanel, RadioButton radioFirst, RadioButton radioSecond, RadioButton radioThird, RadioGroup radioGroup, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TitleView titleView) {
        super(dataBindingComponent, root, n);
        this.frameContainer = frameContainer;
        this.searchInput = searchInput;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.titleView = titleView;
    }

    /**
     * Each view field is final and assigned only in the constructor, so it cannot be replaced
     * after construction; a field holds null if the subclass passed null.
     */
    public final FrameLayout frameContainer;

    public final EditText searchInput;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final RadioButton radioFirst;

    public final RadioButton radioSecond;

    public final RadioButton radioThird;

    public final RadioGroup radioGroup;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public final TitleView titleView;

    public LinearLayout getLlSearch() {
        return leftPanel;
    }

    public FrameLayout getAdContainer() {
        return frameContainer;
    }
}
