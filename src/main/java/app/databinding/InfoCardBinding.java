/*
 * Abstract binding for an info card: a ConstraintLayout container, the CardView, and title,
 * subtitle and value TextViews. The constructor passes the binding component, root view and local
 * field count to ViewDataBinding, then stores each view in a final field. InfoCardBindingImpl
 * supplies these views from its mapped bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InfoCardBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout container;
    @androidx.annotation.NonNull
    public final CardView card;
    @androidx.annotation.NonNull
    public final TextView title;
    @androidx.annotation.NonNull
    public final TextView subtitle;
    @androidx.annotation.NonNull
    public final TextView value;

    public InfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container, CardView card, TextView title, TextView subtitle, TextView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.card = card;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }

}
