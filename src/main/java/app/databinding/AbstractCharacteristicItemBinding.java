/*
 * Base binding for a card-style item that keeps final references to the root ConstraintLayout, a
 * CardView and two ImageViews. It also holds a UiData value, which subclasses store through
 * setUiData and callers read back with getUiData. The constructor forwards its first three
 * arguments to ViewDataBinding and assigns the four views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.database.UiData;

public abstract class AbstractCharacteristicItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    // variables
    protected UiData uiData;

    public AbstractCharacteristicItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , CardView cardView
        , ImageView leftIcon
        , ImageView rightIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    /**
     * Subclasses implement this setter; it marks the binding dirty.
     */
    public abstract void setUiData(UiData uiData);

    /**
     * Returns the same ImageView as the rightIcon field.
     */
    public ImageView getIvScreenshot() {
        return rightIcon;
    }

    public UiData getUiData() {
        return uiData;
    }
}
