/*
 * Abstract binding for a panel layout with a FrameLayout container, header and footer
 * LinearLayouts, and title and subtitle TextViews. The constructor hands the binding component,
 * root and field count to ViewDataBinding, then stores each view as a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PanelBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    public PanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, LinearLayout header, LinearLayout footer, TextView title, TextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.header = header;
        this.footer = footer;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Returns the subtitle field; getAdContainer below likewise returns the container field.
     */
    public TextView getVersionText() {
        return subtitle;
    }

    public FrameLayout getAdContainer() {
        return container;
    }
}
