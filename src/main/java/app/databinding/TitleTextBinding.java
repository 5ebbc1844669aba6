/*
 * Abstract binding for a titled block of text that exposes a linear container, a title view and
 * three text views as final fields, each assigned once after the base ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.TitleView;

public abstract class TitleTextBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TitleView titleView;
    
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    
    public TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    LinearLayout container, TitleView titleView, TextView firstText, TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
