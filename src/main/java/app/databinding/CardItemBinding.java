/*
 * Holds final references to eight views of a layout: a ConstraintLayout, a CardView, two
 * ImageViews, three TextViews and a plain View, all set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView rankIcon;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final View divider;

    /**
     * Arguments map to fields by position; rankIcon and icon share a type, and so do the three
     * TextViews, so swapping within either group compiles but binds the wrong view.
     */
    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout contentLayout,
            CardView card,
            ImageView rankIcon,
            ImageView icon,
            TextView text,
            TextView nameText,
            TextView percentText,
            View divider) {
        // The base call comes first and keeps the root view, returned by getRoot, and the binding
        // component.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.card = card;
        this.rankIcon = rankIcon;
        this.icon = icon;
        this.text = text;
        this.nameText = nameText;
        this.percentText = percentText;
        this.divider = divider;
    }
}
