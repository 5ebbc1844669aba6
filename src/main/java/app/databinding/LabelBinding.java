/*
 * Abstract binding holding a title TextView and an owner view, with getContentView exposing the
 * owner.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View owner;

    public LabelBinding(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount,
            final TextView titleText,
            final View owner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.owner = owner;
    }

    /**
     * Returns the owner field itself; it never yields a different view.
     */
    public View getContentView() {
        return owner;
    }
}
