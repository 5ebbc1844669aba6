/*
 * Holds twelve views as public final references: buttons, a list, two arc seek bars, a switch,
 * preset views, a title view and a volume bar with its text. A subclass supplies them once through
 * the constructor. The class itself sets no listeners or data. Callers read the fields directly to
 * wire behaviour.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.assistant.widget.ArcSeekBar;
import com.bluetooth.assistant.widget.HorizontalSeekBar;
import com.bluetooth.assistant.widget.TitleView;
import com.bluetooth.assistant.widget.component.SwitchButton;

public abstract class EqualizerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    /**
     * A RecyclerView reference only; its adapter and layout manager are left for callers to set.
     */
    @NonNull
    public final RecyclerView bandList;
    @NonNull
    public final ArcSeekBar bassSeekBar;
    @NonNull
    public final SwitchButton eqSwitch;
    @NonNull
    public final ImageView presetIcon;
    @NonNull
    public final LinearLayout presetLayout;
    @NonNull
    public final TextView presetName;
    @NonNull
    public final ArcSeekBar presetSeekBar;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final HorizontalSeekBar volumeSeekBar;
    @NonNull
    public final TextView volumeText;

    /**
     * Parameters are positional and several share a type. For example, swapping bassSeekBar and
     * presetSeekBar, or presetName and saveButton, compiles fine but stores each view under the
     * other's name.
     */
    protected EqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backButton,
            RecyclerView bandList,
            ArcSeekBar bassSeekBar,
            SwitchButton eqSwitch,
            ImageView presetIcon,
            LinearLayout presetLayout,
            TextView presetName,
            ArcSeekBar presetSeekBar,
            TextView saveButton,
            TitleView titleView,
            HorizontalSeekBar volumeSeekBar,
            TextView volumeText) {
        // The superclass receives the root and local field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.bandList = bandList;
        this.bassSeekBar = bassSeekBar;
        this.eqSwitch = eqSwitch;
        this.presetIcon = presetIcon;
        this.presetLayout = presetLayout;
        this.presetName = presetName;
        this.presetSeekBar = presetSeekBar;
        this.saveButton = saveButton;
        this.titleView = titleView;
        this.volumeSeekBar = volumeSeekBar;
        this.volumeText = volumeText;
    }
}
