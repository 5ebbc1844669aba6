/*
 * Holds final references to nine views of a layout, six LinearLayouts, a TitleView and two
 * TextViews, all set once by the constructor and read by callers as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.TitleView;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout account;
    @NonNull
    public final LinearLayout appPermission;
    @NonNull
    public final LinearLayout checkVersion;
    @NonNull
    public final LinearLayout language;
    @NonNull
    public final LinearLayout userPrivate;
    @NonNull
    public final LinearLayout userProtocol;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView languageText;
    @NonNull
    public final TextView versionText;

    /**
     * Arguments map to fields by position; the six LinearLayouts come first and in a row, so
     * swapping two compiles but binds the wrong row.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout account,
            LinearLayout appPermission,
            LinearLayout checkVersion,
            LinearLayout language,
            LinearLayout userPrivate,
            LinearLayout userProtocol,
            TitleView titleView,
            TextView languageText,
            TextView versionText) {
        // The base class keeps the root view and the binding component.
        super(_bindingComponent, _root, _localFieldCount);
        this.account = account;
        this.appPermission = appPermission;
        this.checkVersion = checkVersion;
        this.language = language;
        this.userPrivate = userPrivate;
        this.userProtocol = userProtocol;
        this.titleView = titleView;
        this.languageText = languageText;
        this.versionText = versionText;
    }
}
