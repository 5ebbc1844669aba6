/*
 * Holds final references to seven views of a layout: a ConstraintLayout, two ImageViews, a
 * LinearLayout, two TextViews and a plain View, all set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseInfoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView markImage;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Typed as plain View, so only View methods reach it without a cast.
     */
    @NonNull
    public final View dividerView;

    /**
     * Arguments map to fields by position; logoImage and markImage are both ImageViews, and
     * titleText and subtitleText are both TextViews, so swapping either pair compiles.
     */
    protected BaseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout contentLayout,
            ImageView logoImage,
            ImageView markImage,
            LinearLayout detailLayout,
            TextView titleText,
            TextView subtitleText,
            View dividerView) {
        // The base class keeps the root view and the binding component.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.markImage = markImage;
        this.detailLayout = detailLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
    }
}
