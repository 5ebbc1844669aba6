/*
 * Declares the nine views of a log list entry and the LogList it shows: an ExSwipeMenuLayout, a
 * MaterialButton, a ConstraintLayout, two ImageViews, three TextViews and a divider View. A
 * concrete subclass hands every view to the constructor, which stores each one in a public final
 * field. The subclass also implements setLogList, the only path here that can fill mLogList for
 * getLogList to return.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.database.LogList;
import com.bluetooth.assistant.widget.ExSwipeMenuLayout;
import com.google.android.material.button.MaterialButton;

public abstract class LogItemBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton menuButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ExSwipeMenuLayout swipeMenu;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final View lineView;

    @Nullable
    protected LogList mLogList;

    /**
     * Each parameter is copied to the field of the same name. The two ImageViews and three
     * TextViews share types, so swapping two arguments of one type in a subclass call compiles but
     * binds the wrong views.
     */
    protected LogItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton menuButton,
            ImageView iconImage,
            ConstraintLayout contentLayout,
            ImageView logoImage,
            ExSwipeMenuLayout swipeMenu,
            TextView contentText,
            TextView titleText,
            TextView timeText,
            View lineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuButton = menuButton;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.swipeMenu = swipeMenu;
        this.contentText = contentText;
        this.titleText = titleText;
        this.timeText = timeText;
        this.lineView = lineView;
    }

    public abstract void setLogList(@Nullable LogList logList);

    @Nullable
    public LogList getLogList() {
        return mLogList;
    }
}
