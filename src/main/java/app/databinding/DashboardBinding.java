/*
 * Abstract binding for the dashboard layout, holding a FrameLayout container, a CircleProgressView
 * and six CardViews as final fields set once by the constructor. Callers obtain an instance
 * through the static inflate methods, which inflate AppResources.Layouts.dashboard via
 * ViewDataBinding.inflateInternal and cast the result to this type. The binding class registered
 * for that layout must therefore extend DashboardBinding, or the cast fails. The one-argument
 * inflate only supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.AppResources;

import at.grabner.circleprogress.CircleProgressView;

public abstract class DashboardBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final FrameLayout container;
    @androidx.annotation.NonNull
    public final CircleProgressView progress;
    @androidx.annotation.NonNull
    public final CardView cardOne;
    @androidx.annotation.NonNull
    public final CardView cardTwo;
    @androidx.annotation.NonNull
    public final CardView cardThree;
    @androidx.annotation.NonNull
    public final CardView cardFour;
    @androidx.annotation.NonNull
    public final CardView cardFive;
    @androidx.annotation.NonNull
    public final CardView cardSix;

    public DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, CircleProgressView progress, CardView cardOne, CardView cardTwo, CardView cardThree, CardView cardFour, CardView cardFive, CardView cardSix
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progress = progress;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
    }

    @androidx.annotation.NonNull
    public static DashboardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static DashboardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // The parent is null and attachToRoot is false, so the returned binding's root is not
        // attached anywhere; the caller has to add getRoot() to a view hierarchy itself.
        return (DashboardBinding) ViewDataBinding.inflateInternal(inflater, AppResources.Layouts.dashboard, null, false, component);
    }

    /**
     * Returns the same FrameLayout as the container field.
     */
    public FrameLayout getAdContainer() {
        return container;
    }
}
