/*
 * Holds final references to seventeen views of a layout, among them a CircleProgressView, two
 * RoundCornerButtons, three ConstraintLayouts, a CardView and six TextViews. The constructor sets
 * each one once, and screen code reads them as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import at.grabner.circleprogress.CircleProgressView;
import com.bluetooth.assistant.widget.RoundCornerButton;
import com.bluetooth.assistant.widget.TitleView;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    /**
     * Typed as the circle progress library's view, so callers use that library's methods on it.
     */
    @NonNull
    public final CircleProgressView signalProgress;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CardView deviceInfoLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView stateImage;
    @NonNull
    public final LinearLayout buttonLayout;
    /**
     * scanButton and selectDeviceView share the RoundCornerButton type; they differ only by field
     * name.
     */
    @NonNull
    public final RoundCornerButton scanButton;
    @NonNull
    public final RoundCornerButton selectDeviceView;
    @NonNull
    public final ConstraintLayout progressLayout;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView tipView;
    @NonNull
    public final TextView tvMac;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPercent;
    @NonNull
    public final TextView tvRssi;
    @NonNull
    public final TextView tvStatus;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dividerView;

    /**
     * Arguments map to fields by position. Six TextViews come in a row, so a swap among them
     * compiles but puts text in the wrong view.
     */
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleProgressView signalProgress,
            ConstraintLayout contentLayout,
            CardView deviceInfoLayout,
            ImageView logoImage,
            ImageView stateImage,
            LinearLayout buttonLayout,
            RoundCornerButton scanButton,
            RoundCornerButton selectDeviceView,
            ConstraintLayout progressLayout,
            TitleView titleView,
            TextView tipView,
            TextView tvMac,
            TextView tvName,
            TextView tvPercent,
            TextView tvRssi,
            TextView tvStatus,
            View dividerView) {
        // super runs first and keeps the root view, returned by getRoot, and the binding
        // component.
        super(_bindingComponent, _root, _localFieldCount);
        this.signalProgress = signalProgress;
        this.contentLayout = contentLayout;
        this.deviceInfoLayout = deviceInfoLayout;
        this.logoImage = logoImage;
        this.stateImage = stateImage;
        this.buttonLayout = buttonLayout;
        this.scanButton = scanButton;
        this.selectDeviceView = selectDeviceView;
        this.progressLayout = progressLayout;
        this.titleView = titleView;
        this.tipView = tipView;
        this.tvMac = tvMac;
        this.tvName = tvName;
        this.tvPercent = tvPercent;
        this.tvRssi = tvRssi;
        this.tvStatus = tvStatus;
        this.dividerView = dividerView;
    }
}
