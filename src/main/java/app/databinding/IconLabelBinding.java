/*
 * Declares an abstract binding that holds one image view and one text view, which subclasses pass
 * in after mapping the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final TextView captionText;

    public IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView thumbnailImage, TextView captionText) {
        // The parent handles the root and the observable field count; this class only stores the
        // two views.
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.captionText = captionText;
    }

}
