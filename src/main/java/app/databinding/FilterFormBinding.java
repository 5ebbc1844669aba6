/*
 * Abstract binding for the filter form layout: a CheckBox, two EditTexts, four SelectSpinners and
 * the NestedScrollView around them, each stored once by the constructor. Instances come from the
 * static inflate methods, which inflate AppResources.Layouts.filter_form through
 * ViewDataBinding.inflateInternal without a parent and cast the result. The binding registered for
 * that layout therefore has to extend this class. The one-argument overload passes
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.AppResources;

import com.bluetooth.assistant.widget.SelectSpinner;

public abstract class FilterFormBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final CheckBox enabledCheck;
    @androidx.annotation.NonNull
    public final EditText nameInput;
    @androidx.annotation.NonNull
    public final EditText valueInput;
    @androidx.annotation.NonNull
    public final SelectSpinner typeSpinner;
    @androidx.annotation.NonNull
    public final SelectSpinner sortSpinner;
    @androidx.annotation.NonNull
    public final SelectSpinner regionSpinner;
    @androidx.annotation.NonNull
    public final SelectSpinner modeSpinner;
    @androidx.annotation.NonNull
    public final NestedScrollView scrollView;

    public FilterFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox enabledCheck, EditText nameInput, EditText valueInput, SelectSpinner typeSpinner, SelectSpinner sortSpinner, SelectSpinner regionSpinner, SelectSpinner modeSpinner, NestedScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enabledCheck = enabledCheck;
        this.nameInput = nameInput;
        this.valueInput = valueInput;
        this.typeSpinner = typeSpinner;
        this.sortSpinner = sortSpinner;
        this.regionSpinner = regionSpinner;
        this.modeSpinner = modeSpinner;
        this.scrollView = scrollView;
    }

    @androidx.annotation.NonNull
    public static FilterFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static FilterFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must attach getRoot() itself.
        return (FilterFormBinding) ViewDataBinding.inflateInternal(inflater, AppResources.Layouts.filter_form, null, false, component);
    }

    /**
     * getEtMin returns the nameInput field, so both names reach the same EditText.
     */
    public EditText getEtMin() {
        return nameInput;
    }

    /**
     * getEtMax likewise returns the valueInput field.
     */
    public EditText getEtMax() {
        return valueInput;
    }
}
