/*
 * Abstract binding base for a card item that exposes the card view and an inner constraint layout
 * as final fields, assigned once after ViewDataBinding receives the component, root and local
 * field count.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {

    public final CardView cardView;
    public final ConstraintLayout root2;
    
    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ConstraintLayout root2, CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root2 = root2;
        this.cardView = cardView;
    }
}
