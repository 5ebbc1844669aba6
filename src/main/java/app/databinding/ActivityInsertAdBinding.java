/*
 * Holds final references to ten views of a layout: two ConstraintLayouts, a CardView, four
 * ImageViews, a LinearLayout and two TextViews, all set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInsertAdBinding extends ViewDataBinding {
    /**
     * rootLayout is a field of its own, separate from the root passed to the base class; the
     * constructor takes both and does not compare them.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CardView adFrame;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView jumpArrow;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivInsert;
    @NonNull
    public final ConstraintLayout adContainer;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final TextView tvBottom;

    /**
     * The four ImageView parameters come in a row and bind by position, so their order must match
     * the fields; a swap compiles but shows images in the wrong slots.
     */
    protected ActivityInsertAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout,
            CardView adFrame,
            ImageView closeButton,
            ImageView jumpArrow,
            ImageView ivBackground,
            ImageView ivInsert,
            ConstraintLayout adContainer,
            LinearLayout llBottom,
            TextView tvType,
            TextView tvBottom) {
        // The base call comes first and keeps the root view and the binding component.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.adFrame = adFrame;
        this.closeButton = closeButton;
        this.jumpArrow = jumpArrow;
        this.ivBackground = ivBackground;
        this.ivInsert = ivInsert;
        this.adContainer = adContainer;
        this.llBottom = llBottom;
        this.tvType = tvType;
        this.tvBottom = tvBottom;
    }
}
