/*
 * Declares an abstract binding that holds a card's constraint layout and its title text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextCardBinding extends EmptyLayoutBinding {
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final TextView titleText;

    public TextCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout cardLayout, TextView titleText) {
        // The same two views are passed to EmptyLayoutBinding and also kept in this class's own
        // fields.
        super(_bindingComponent, _root, _localFieldCount, cardLayout, titleText);
        this.cardLayout = cardLayout;
        this.titleText = titleText;
    }

}
