/*
 * Holds final references to seven views of a layout, among them a FrameLayout, a CardView, a
 * SpinKitView spinner, a RecyclerView and two TextViews, all set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.assistant.widget.TitleView;
import com.github.ybq.android.spinkit.SpinKitView;

public abstract class ActivityDeviceDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final SpinKitView loadingView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView connectButton;
    @NonNull
    public final TextView statusText;

    /**
     * Arguments map to fields by position; connectButton and statusText are both TextViews, so
     * swapping them compiles but binds each to the other's view.
     */
    protected ActivityDeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer,
            CardView cardView,
            SpinKitView loadingView,
            RecyclerView recyclerView,
            TitleView titleView,
            TextView connectButton,
            TextView statusText) {
        // The base class keeps the root view, which getRoot returns, and the binding component.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.cardView = cardView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.connectButton = connectButton;
        this.statusText = statusText;
    }
}
