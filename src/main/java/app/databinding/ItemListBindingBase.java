/*
 * Abstract binding that carries seven final view references: three ImageViews and four
 * LinearLayouts. It has no inflate method, so a subclass such as ItemListBinding maps the views
 * from an inflated root and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemListBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView primaryIcon;
    @NonNull
    public final ImageView secondaryIcon;
    @NonNull
    public final ImageView tertiaryIcon;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout primaryButton;
    @NonNull
    public final LinearLayout secondaryButton;
    @NonNull
    public final LinearLayout tertiaryButton;

    /**
     * Parameter order is the three icons first, then contentLayout and the three buttons. Several
     * share a type, so reordering arguments in a subclass compiles but binds the wrong fields.
     */
    protected ItemListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView primaryIcon,
            ImageView secondaryIcon,
            ImageView tertiaryIcon,
            LinearLayout contentLayout,
            LinearLayout primaryButton,
            LinearLayout secondaryButton,
            LinearLayout tertiaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }
}
