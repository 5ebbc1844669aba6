/*
 * Typed holder for the views of one data-binding layout: a check box, three images, a text view
 * and a TitleView. Each is fixed at construction, declared non-null, and read directly by callers.
 * A concrete subclass passes the views in after the layout is inflated, while ViewDataBinding
 * keeps the root view and the binding component.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.TitleView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView imageExtra;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TitleView titleView;

    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox,
            ImageView imageExtra,
            ImageView imageLeft,
            ImageView imageRight,
            TextView titleText,
            TitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.imageExtra = imageExtra;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.titleText = titleText;
        this.titleView = titleView;
    }
}
