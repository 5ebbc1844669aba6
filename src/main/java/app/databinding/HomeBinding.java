/*
 * Abstract binding for Layouts.fragment_mine that holds sixteen final view references, covering a
 * user card, a VIP card, an ad container, a menu list and their text and image views. A subclass
 * locates the views and passes them to the protected constructor. That constructor initialises
 * ViewDataBinding first and then stores each reference. Instances come from inflate, which
 * inflates the layout with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Layouts;

public abstract class HomeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final CardView cardUser;
    @NonNull
    public final CardView cardVip;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final LinearLayout layoutLogin;
    @NonNull
    public final LinearLayout layoutUserInfo;
    @NonNull
    public final LinearLayout layoutVip;
    @NonNull
    public final RecyclerView rvMenu;
    @NonNull
    public final TextView tvFreeTrial;
    @NonNull
    public final TextView tvLoginTip;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvUserType;
    @NonNull
    public final TextView tvVipExpiry;
    @NonNull
    public final TextView tvVipStatus;
    @NonNull
    public final TextView tvVipTitle;
    @NonNull
    public final TextView tvVersion;

    /**
     * Parameter order has to match what the subclass passes. Two CardViews, three LinearLayouts
     * and eight TextViews share types, so a swapped pair would compile yet point a field at the
     * wrong view.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer,
            CardView cardUser,
            CardView cardVip,
            ImageView ivAvatar,
            LinearLayout layoutLogin,
            LinearLayout layoutUserInfo,
            LinearLayout layoutVip,
            RecyclerView rvMenu,
            TextView tvFreeTrial,
            TextView tvLoginTip,
            TextView tvUserName,
            TextView tvUserType,
            TextView tvVipExpiry,
            TextView tvVipStatus,
            TextView tvVipTitle,
            TextView tvVersion) {
        // _localFieldCount tells ViewDataBinding how many observable local fields it tracks for
        // this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.cardUser = cardUser;
        this.cardVip = cardVip;
        this.ivAvatar = ivAvatar;
        this.layoutLogin = layoutLogin;
        this.layoutUserInfo = layoutUserInfo;
        this.layoutVip = layoutVip;
        this.rvMenu = rvMenu;
        this.tvFreeTrial = tvFreeTrial;
        this.tvLoginTip = tvLoginTip;
        this.tvUserName = tvUserName;
        this.tvUserType = tvUserType;
        this.tvVipExpiry = tvVipExpiry;
        this.tvVipStatus = tvVipStatus;
        this.tvVipTitle = tvVipTitle;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the root's own layout_ attributes are not turned into LayoutParams,
        // and attachToRoot false leaves attaching the root view to the caller.
        return ViewDataBinding.<HomeBinding>inflateInternal(inflater, Layouts.fragment_mine, null, false, component);
    }
}
