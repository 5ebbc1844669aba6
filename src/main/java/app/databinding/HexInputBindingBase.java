/*
 * Abstract binding that exposes an EditText and a HexEditText from one inflated layout as final
 * fields, which a subclass fills through the protected constructor. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with Layouts.dialog_button, a null parent and attachToRoot
 * false. The returned binding's root is therefore not yet in any view tree, and the caller must
 * add it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;
import com.bluetooth.assistant.widget.HexEditText;

public abstract class HexInputBindingBase extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final HexEditText hexEditor;

    protected HexInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            EditText editText,
            HexEditText hexEditor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.hexEditor = hexEditor;
    }

    @NonNull
    public static HexInputBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HexInputBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HexInputBindingBase>inflateInternal(inflater, Layouts.dialog_button, null, false, component);
    }
}
