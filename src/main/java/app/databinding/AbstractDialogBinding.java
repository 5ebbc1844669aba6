/*
 * Base binding for a dialog layout that exposes four views as final fields: a RoundCornerButton,
 * an EditText, a TitleView and a TextView. The constructor passes the component, root and local
 * field count to ViewDataBinding and stores the views, which a subclass must supply in exactly
 * this order.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.RoundCornerButton;
import com.bluetooth.assistant.widget.TitleView;

public abstract class AbstractDialogBinding extends ViewDataBinding {

    public final RoundCornerButton actionButton;
    public final EditText inputEditText;
    public final TitleView titleView;
    public final TextView statusText;

    public AbstractDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundCornerButton actionButton
        , EditText inputEditText
        , TitleView titleView
        , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.inputEditText = inputEditText;
        this.titleView = titleView;
        this.statusText = statusText;
    }

}
