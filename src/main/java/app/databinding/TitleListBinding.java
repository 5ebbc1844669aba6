/*
 * Holds the views of a list screen: a title bar, an action button, an icon, a LinearLayout
 * container, a RecyclerView and a text view. The constructor assigns each one once into a final
 * field. The parameter order differs from the order the fields are declared in, so arguments must
 * be matched by position. getTitleView returns the same object as titleBar.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.assistant.widget.RoundCornerButton;
import com.bluetooth.assistant.widget.TitleView;

public abstract class TitleListBinding extends ViewDataBinding {

  public final RoundCornerButton actionButton;

  public final TextView emptyText;

  public final ImageView iconView;

  public final LinearLayout linearContainer;

  public final RecyclerView recyclerList;

  public final TitleView titleBar;

  public TitleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerButton actionButton, ImageView iconView, LinearLayout linearContainer,
      RecyclerView recyclerList, TitleView titleBar, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.linearContainer = linearContainer;
    this.recyclerList = recyclerList;
    this.titleBar = titleBar;
    this.emptyText = emptyText;
  }

    public TitleView getTitleView() {
        return titleBar;
    }
}
