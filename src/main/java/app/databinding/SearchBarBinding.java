/*
 * Abstract binding for a search bar layout: an input EditText, an icon ImageView, a RelativeLayout
 * container and title, subtitle and status TextViews. The constructor forwards the binding
 * component, root view and local field count to ViewDataBinding and stores each view in a final
 * field. SearchBarBindingImpl supplies them from its mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {

    @NonNull
    public final EditText input;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView status;

    public SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText input, ImageView icon, RelativeLayout container, TextView title, TextView subtitle, TextView status
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
    }

}
