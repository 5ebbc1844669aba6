/*
 * Abstract binding for a labelled vertical slider that exposes a linear container, a vertical seek
 * bar and two text views, one for the value and one for the label, each assigned once after the
 * base ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.VerticalSeekBar;

public abstract class SeekBarBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final VerticalSeekBar seekBar;
    public final TextView valueText;
    public final TextView labelText;
    
    public SeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    LinearLayout container, VerticalSeekBar seekBar, TextView valueText, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.seekBar = seekBar;
        this.valueText = valueText;
        this.labelText = labelText;
    }
}
