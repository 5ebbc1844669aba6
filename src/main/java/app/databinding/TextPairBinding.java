/*
 * Abstract binding holding two TextViews for the text-pair layout, with inflate helpers that
 * return the layout's binding as this type and plain getters for each view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;

public abstract class TextPairBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    public TextPairBinding(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount,
            final TextView firstText, final TextView secondText
    ) {
        // Both fields are final, so the views are stored once and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull final LayoutInflater inflater) {
        // Defaults to the app-wide binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextPairBinding inflate(
            @NonNull final LayoutInflater inflater,
            final Object component
    ) {
        // Inflates detached with a null parent, so the caller must attach the root view.
        return (TextPairBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_text_pair, null, false,
                component);
    }

    /**
     * Returns secondText; getFirstT below returns firstText.
     */
    public TextView getSencondT() {
        return secondText;
    }

    public TextView getFirstT() {
        return firstText;
    }
}
