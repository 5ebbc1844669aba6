/*
 * Declares the thirteen views of a layout as public final fields: four ImageViews, three
 * LinearLayouts, a ViewPager2, four TextViews and a TitleView. A subclass such as MainBinding
 * looks the views up and passes them through the constructor, so code holding the binding reads
 * views directly; there are no data variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bluetooth.assistant.widget.TitleView;

public abstract class MainBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivBluetooth;
    @NonNull
    public final ImageView ivDiscovery;
    @NonNull
    public final ImageView ivMe;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutMiddle;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TextView textFooter;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView tvBluetooth;
    @NonNull
    public final TextView tvDiscovery;
    @NonNull
    public final TextView tvMe;

    /**
     * Stores each argument in the field of the same name and passes the component, root and
     * observed-field count to ViewDataBinding. The four ImageViews, three LinearLayouts and four
     * TextViews share types, so argument order is all that keeps them from being mixed up.
     */
    protected MainBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivAdd,
            ImageView ivBluetooth,
            ImageView ivDiscovery,
            ImageView ivMe,
            LinearLayout layoutBottom,
            LinearLayout layoutMiddle,
            LinearLayout layoutTop,
            ViewPager2 pager,
            TextView textFooter,
            TitleView titleView,
            TextView tvBluetooth,
            TextView tvDiscovery,
            TextView tvMe) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.ivBluetooth = ivBluetooth;
        this.ivDiscovery = ivDiscovery;
        this.ivMe = ivMe;
        this.layoutBottom = layoutBottom;
        this.layoutMiddle = layoutMiddle;
        this.layoutTop = layoutTop;
        this.pager = pager;
        this.textFooter = textFooter;
        this.titleView = titleView;
        this.tvBluetooth = tvBluetooth;
        this.tvDiscovery = tvDiscovery;
        this.tvMe = tvMe;
    }
}
