/*
 * Abstract binding for an icon-with-label item that exposes a linear container, an image view and
 * a text view as final fields, each assigned once after the base ViewDataBinding is constructed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final ImageView image;
    public final TextView label;
    
    public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    LinearLayout container, ImageView image, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.image = image;
        this.label = label;
    }
}
