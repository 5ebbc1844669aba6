/*
 * Holds typed references to the twenty-one views of a settings layout, for a subclass that locates
 * them. The constructor hands the root and the field count to ViewDataBinding. It then stores each
 * view once, in a public final field that callers read directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.assistant.widget.BatteryView;
import com.bluetooth.assistant.widget.TitleView;
import com.bluetooth.assistant.widget.component.SwitchButton;
import com.github.ybq.android.spinkit.SpinKitView;

public abstract class SettingsBindingBase extends ViewDataBinding {
    /**
     * The fields are final, so a binding always refers to the views it was built with. A newly
     * inflated layout needs a new binding.
     */
    @NonNull
    public final BatteryView batteryView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout upperLayout;
    @NonNull
    public final ConstraintLayout lowerLayout;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final SpinKitView loadingView;
    @NonNull
    public final RecyclerView subList;
    @NonNull
    public final RecyclerView mainList;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView loadingText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View separatorView;

    /**
     * Parameters must come in this order. Several share a type (three ConstraintLayouts, five
     * LinearLayouts, two RecyclerViews, five TextViews), so a swapped argument still compiles but
     * binds the wrong view.
     */
    protected SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            BatteryView batteryView,
            ConstraintLayout contentLayout,
            ConstraintLayout upperLayout,
            ConstraintLayout lowerLayout,
            LinearLayout actionLayout,
            LinearLayout headerLayout,
            ImageView logoImage,
            LinearLayout listLayout,
            LinearLayout footerLayout,
            LinearLayout infoLayout,
            SpinKitView loadingView,
            RecyclerView subList,
            RecyclerView mainList,
            SwitchButton switchButton,
            TitleView titleView,
            TextView labelText,
            TextView loadingText,
            TextView valueText,
            TextView statusText,
            TextView subtitleText,
            View separatorView) {
        // Must run first. It passes the component, the root and the number of observable fields
        // the subclass tracks to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment pairs a parameter with the field of the same name. Adding a view takes a
        // new field, a new parameter and a new assignment, plus a change to every subclass's super
        // call.
        this.batteryView = batteryView;
        this.contentLayout = contentLayout;
        this.upperLayout = upperLayout;
        this.lowerLayout = lowerLayout;
        this.actionLayout = actionLayout;
        this.headerLayout = headerLayout;
        this.logoImage = logoImage;
        this.listLayout = listLayout;
        this.footerLayout = footerLayout;
        this.infoLayout = infoLayout;
        this.loadingView = loadingView;
        this.subList = subList;
        this.mainList = mainList;
        this.switchButton = switchButton;
        this.titleView = titleView;
        this.labelText = labelText;
        this.loadingText = loadingText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.separatorView = separatorView;
    }
}
