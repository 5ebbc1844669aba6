/*
 * Holds typed references to eight input and control views for a subclass that locates them: text
 * inputs, a hex input, two check boxes, an encoding spinner, an image and a text view. The
 * constructor passes the root and the observable field count to ViewDataBinding, then stores each
 * view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.EncodeTypeSpinner;
import com.bluetooth.assistant.widget.HexEditText;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbInterval;
    @NonNull
    public final HexEditText appendInput;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etInterval;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final EncodeTypeSpinner encodeSpinner;
    @NonNull
    public final CheckBox cbNewLine;
    @NonNull
    public final TextView sendButton;

    /**
     * Keep the argument order. cbInterval and cbNewLine are both CheckBoxes, and etContent and
     * etInterval are both EditTexts, so a swap compiles but binds the wrong view.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox cbInterval,
            HexEditText appendInput,
            EditText etContent,
            EditText etInterval,
            ImageView clearButton,
            EncodeTypeSpinner encodeSpinner,
            CheckBox cbNewLine,
            TextView sendButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbInterval = cbInterval;
        this.appendInput = appendInput;
        this.etContent = etContent;
        this.etInterval = etInterval;
        this.clearButton = clearButton;
        this.encodeSpinner = encodeSpinner;
        this.cbNewLine = cbNewLine;
        this.sendButton = sendButton;
    }
}
