/*
 * Holds final references to six views of a layout, a CardView, four TextViews and a plain View,
 * all set once by the constructor, plus an accessor that returns the card under a second name.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BottomWriteBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView autoScrollToggle;
    @NonNull
    public final TextView clearLogButton;
    @NonNull
    public final TextView logToggle;
    @NonNull
    public final TextView logTitle;
    @NonNull
    public final View separator;

    /**
     * Arguments map to fields by position; the four TextViews come in a row, so swapping two
     * compiles but binds the wrong view.
     */
    protected BottomWriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView,
            TextView autoScrollToggle,
            TextView clearLogButton,
            TextView logToggle,
            TextView logTitle,
            View separator) {
        // The base class keeps the root view and the binding component.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.autoScrollToggle = autoScrollToggle;
        this.clearLogButton = clearLogButton;
        this.logToggle = logToggle;
        this.logTitle = logTitle;
        this.separator = separator;
    }

    /**
     * Returns the same object as the cardView field, so code using either name works on the one
     * card.
     */
    @NonNull
    public CardView getCvLog() {
        return cardView;
    }
}
