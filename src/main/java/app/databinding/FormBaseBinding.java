/*
 * Holds sixteen views of a form as public final references, each assigned once in the constructor.
 * The views include a check box, a card, an edit field, layouts, a spinner, two radio buttons with
 * their group, text views and a plain View. A subclass supplies them in parameter order. No
 * listeners or state live here, so callers read the fields to drive the form.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.HeightLimitedLinearLayout;
import com.bluetooth.assistant.widget.SelectSpinner;

public abstract class FormBaseBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBoxHide;
    @NonNull
    public final CardView cardView;
    /**
     * Field types are fixed here: addButton is an EditText and editText is a TextView, and callers
     * must use them with those types.
     */
    @NonNull
    public final EditText addButton;
    @NonNull
    public final LinearLayout body;
    @NonNull
    public final HeightLimitedLinearLayout toolbar;
    @NonNull
    public final LinearLayout checkBoxLine;
    @NonNull
    public final LinearLayout checkBoxExpression;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final SelectSpinner prefixesSpinner;
    @NonNull
    public final RadioButton radioButtonHex;
    @NonNull
    public final RadioButton radioButtonText;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView editText;
    @NonNull
    public final TextView dismissText;
    @NonNull
    public final TextView cardTitle;
    /**
     * Typed as a plain View, so any view class may be supplied for it.
     */
    @NonNull
    public final View removeButton;

    /**
     * Arguments are positional, and the three LinearLayout parameters or the three TextView
     * parameters can be swapped without a compile error. For example, passing checkBoxLine where
     * body is expected binds each view under the other's name.
     */
    protected FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBoxHide,
            CardView cardView,
            EditText addButton,
            LinearLayout body,
            HeightLimitedLinearLayout toolbar,
            LinearLayout checkBoxLine,
            LinearLayout checkBoxExpression,
            LinearLayout titleLayout,
            SelectSpinner prefixesSpinner,
            RadioButton radioButtonHex,
            RadioButton radioButtonText,
            RadioGroup radioGroup,
            TextView editText,
            TextView dismissText,
            TextView cardTitle,
            View removeButton) {
        // The superclass is set up first; only after that are the sixteen references copied in
        // declaration order.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxHide = checkBoxHide;
        this.cardView = cardView;
        this.addButton = addButton;
        this.body = body;
        this.toolbar = toolbar;
        this.checkBoxLine = checkBoxLine;
        this.checkBoxExpression = checkBoxExpression;
        this.titleLayout = titleLayout;
        this.prefixesSpinner = prefixesSpinner;
        this.radioButtonHex = radioButtonHex;
        this.radioButtonText = radioButtonText;
        this.radioGroup = radioGroup;
        this.editText = editText;
        this.dismissText = dismissText;
        this.cardTitle = cardTitle;
        this.removeButton = removeButton;
    }
}
