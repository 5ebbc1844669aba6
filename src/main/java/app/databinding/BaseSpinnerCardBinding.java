/*
 * Holds final references to thirteen views of a layout: a ConstraintLayout, a CardView, two
 * ImageViews, a SpinKitView, seven TextViews and a plain View. The constructor sets each one once,
 * and screen code reads them as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class BaseSpinnerCardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CardView headerLayout;
    @NonNull
    public final ImageView typeIcon;
    @NonNull
    public final ImageView stateIcon;
    /**
     * The only SpinKitView here, so it is the one field with that spinner library's methods.
     */
    @NonNull
    public final SpinKitView pendingView;
    @NonNull
    public final TextView macText;
    @NonNull
    public final TextView mtuText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phyText;
    @NonNull
    public final TextView rssiText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final View dividerView;

    /**
     * Arguments map to fields by position. Seven TextView parameters come in a row, so swapping
     * two compiles but shows one value in another's place.
     */
    protected BaseSpinnerCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout contentLayout,
            CardView headerLayout,
            ImageView typeIcon,
            ImageView stateIcon,
            SpinKitView pendingView,
            TextView macText,
            TextView mtuText,
            TextView nameText,
            TextView phyText,
            TextView rssiText,
            TextView titleText,
            TextView typeText,
            View dividerView) {
        // The base call comes first; it keeps the root view, returned by getRoot, and the binding
        // component.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.typeIcon = typeIcon;
        this.stateIcon = stateIcon;
        this.pendingView = pendingView;
        this.macText = macText;
        this.mtuText = mtuText;
        this.nameText = nameText;
        this.phyText = phyText;
        this.rssiText = rssiText;
        this.titleText = titleText;
        this.typeText = typeText;
        this.dividerView = dividerView;
    }
}
