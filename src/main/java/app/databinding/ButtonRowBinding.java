/*
 * Holds final references to the three LinearLayout rows of a data-binding layout, passing the
 * binding component, root view and local field count up to ViewDataBinding and then storing each
 * row exactly as it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout topRow;
    @NonNull
    public final LinearLayout middleRow;
    @NonNull
    public final LinearLayout bottomRow;

    public ButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout topRow, LinearLayout middleRow, LinearLayout bottomRow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topRow = topRow;
        this.middleRow = middleRow;
        this.bottomRow = bottomRow;
    }

}
