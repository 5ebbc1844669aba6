/*
 * Abstract binding for Layouts.layout_title exposing two ImageViews and two TextViews, stored once
 * by a subclass through the protected constructor. Unlike the parentless inflate methods
 * elsewhere, both overloads here take a parent and an attachToRoot flag and forward them unchanged
 * to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;

public abstract class ItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconStart;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView tvRight;

    protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconStart,
            ImageView ivRight,
            TextView subtitleView,
            TextView tvRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconStart = iconStart;
        this.ivRight = ivRight;
        this.subtitleView = subtitleView;
        this.tvRight = tvRight;
    }

    @NonNull
    public static ItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true, the new view is added to root immediately. With false, a
        // non-null root only supplies LayoutParams and the caller adds the view later.
        return ViewDataBinding.<ItemBaseBinding>inflateInternal(inflater, Layouts.layout_title, root, attachToRoot, component);
    }
}
