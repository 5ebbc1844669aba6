/*
 * Holds final references to three views of a layout, a ProgressBar, a TitleView and a FrameLayout,
 * set once by the constructor so code reaches them without lookups by id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.TitleView;

public abstract class ActivityBaseWebBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final FrameLayout webContainer;

    protected ActivityBaseWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar,
            TitleView titleView,
            FrameLayout webContainer) {
        // The base class keeps the root view, returned by getRoot, along with the binding
        // component.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.webContainer = webContainer;
    }
}
