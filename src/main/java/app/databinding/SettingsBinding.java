/*
 * Abstract binding for a settings screen that exposes a linear container, a recycler view, a
 * switch button, a title view, a summary text and a plain divider view. Each one is stored once
 * after the base ViewDataBinding is constructed.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.assistant.widget.TitleView;
import com.bluetooth.assistant.widget.component.SwitchButton;

public abstract class SettingsBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final SwitchButton switchButton;
    public final TitleView titleView;
    public final TextView summaryText;
    
    /**
     * Typed as a plain View because only its presence and layout matter to callers.
     */
    public final View divider;
    
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    LinearLayout container, RecyclerView recyclerView, SwitchButton switchButton, TitleView titleView, TextView summaryText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.switchButton = switchButton;
        this.titleView = titleView;
        this.summaryText = summaryText;
        this.divider = divider;
    }
}
