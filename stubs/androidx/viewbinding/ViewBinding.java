// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime is not served on Maven Central):
// the one-method interface that the project's base classes hold bindings as.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
