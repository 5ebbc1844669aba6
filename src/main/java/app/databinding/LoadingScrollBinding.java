/*
 * Abstract binding holding six view references, set once by a subclass such as
 * LoadingScrollBindingImpl: three TextViews, two LinearLayouts and a SpinKitView loading
 * indicator. It has no inflate method, so a concrete subclass must map the views from an already
 * inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class LoadingScrollBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout llServiceContainer;
    @NonNull
    public final SpinKitView loadingView;
    @NonNull
    public final TextView titleText;

    /**
     * The three TextView parameters share a type, so their order must match the subclass's
     * arguments exactly.
     */
    protected LoadingScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView emptyText,
            TextView footerText,
            LinearLayout leftLayout,
            LinearLayout llServiceContainer,
            SpinKitView loadingView,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.footerText = footerText;
        this.leftLayout = leftLayout;
        this.llServiceContainer = llServiceContainer;
        this.loadingView = loadingView;
        this.titleText = titleText;
    }
}
