/*
 * Abstract base holding ten views of a list page, all fixed at construction. Three of them are
 * nested bindings: a ToolbarBinding, a BottomWriteBinding and an OptionsBaseBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.TitleView;

public abstract class ListPageBaseBinding extends ViewDataBinding {
	public final TitleView titleView;
	public final FrameLayout contentFrame;
	public final Space spacer;
	public final BottomWriteBinding statusView;
	public final OptionsBaseBinding headerLayout;
	public final ListView listView;
	public final ToolbarBinding toolbar;
	public final ImageView emptyIcon;
	public final FrameLayout overlay;
	public final LinearLayout bottomBar;

	public ListPageBaseBinding(Object bindingComponent, View view, int fieldCount,
	                              FrameLayout containerFrame, ImageView emptyIcon,
	                              ToolbarBinding toolbar, LinearLayout bottomBar,
	                              BottomWriteBinding statusInclude, ListView listView, FrameLayout fontFrame,
	                              Space layoutOverlay, TitleView titleView, OptionsBaseBinding headerInclude) {
		super(bindingComponent, view, fieldCount);
		// Several parameters are stored under other field names: containerFrame becomes
		// contentFrame, statusInclude becomes statusView, fontFrame becomes overlay, layoutOverlay
		// becomes spacer and headerInclude becomes headerLayout.
		this.contentFrame = containerFrame;
		this.emptyIcon = emptyIcon;
		this.toolbar = toolbar;
		this.bottomBar = bottomBar;
		this.statusView = statusInclude;
		this.listView = listView;
		this.overlay = fontFrame;
		this.spacer = layoutOverlay;
		this.titleView = titleView;
		this.headerLayout = headerInclude;
	}
}
