/*
 * Holds a ConstraintLayout and a TextView as public final fields, both assigned once by the
 * constructor. A subclass passes in the views it found. Nothing here changes the views after that.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout emptyLayout;
    @NonNull
    public final TextView emptyText;

    protected EmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout emptyLayout,
            TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
    }
}
