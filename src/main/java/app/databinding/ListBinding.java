/*
 * Base for the linear list layout's binding; it holds the root LinearLayout and the RecyclerView,
 * and its static inflate helpers build a new instance from that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutIds;

public abstract class ListBinding extends ViewDataBinding {
    public ListBinding(Object dataBindingComponent, View root, int n, LinearLayout container, RecyclerView recyclerList) {
        super(dataBindingComponent, root, n);
        this.container = container;
        this.recyclerList = recyclerList;
    }

    public final LinearLayout container;

    public final RecyclerView recyclerList;

    public static ListBinding inflate(LayoutInflater inflater) {
        // Delegates using the default component set on DataBindingUtil, which is null when none
        // has been configured.
        return (ListBinding) ListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates LayoutIds.linearList with no parent and without attaching it, so the caller
        // must add the returned root to a view hierarchy; the cast assumes that layout binds to a
        // ListBinding subclass.
        return (ListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.linearList, null, false, component);
    }
}
