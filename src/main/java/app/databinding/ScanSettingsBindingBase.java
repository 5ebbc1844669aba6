/*
 * Declares twenty-nine views as public final fields, with no data variables: one ConstraintLayout,
 * one FrameLayout, six LinearLayouts, two ImageViews, two SwitchButtons, a HorizontalScrollView,
 * thirteen TextViews, a UiRectView, an AlignView and a plain View. A subclass looks the views up
 * and passes all of them to the single constructor, which stores each one. After that the fields
 * never change, and code holding the binding reads them directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of ScanSettingsBinding (layout activity_ui_component_config, the control-panel screen
 * UiComponentActivity). The fields follow the order of ScanSettingsBinding's super call: the
 * widget container flUiContainer with the AlignView and UiRectView overlays, the edit toolbar in
 * scrollMenu (add, data keys, delete, grid and align switches, import, export) and the title bar
 * clTitle (back, menu, title, save, edit, tip, size and position of the selected widget).
 */
public abstract class ScanSettingsBindingBase extends ViewDataBinding {

  /**
   * Unlike the other base bindings, these fields carry no nullness annotations, so whether each is
   * non-null depends on the view the subclass supplies.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout clTitle;
  public final android.widget.FrameLayout flUiContainer;
  public final android.widget.LinearLayout llAdd;
  public final android.widget.ImageView ivBack;
  public final android.widget.LinearLayout llDataKey;
  public final android.widget.LinearLayout llExport;
  public final android.widget.LinearLayout llImport;
  public final android.widget.ImageView ivMenu;
  public final android.widget.LinearLayout llDelete;
  public final android.widget.LinearLayout llSave;
  public final com.bluetooth.assistant.widget.component.SwitchButton sbAlign;
  public final com.bluetooth.assistant.widget.component.SwitchButton sbGrid;
  public final android.widget.HorizontalScrollView scrollMenu;
  public final android.widget.TextView tvAlign;
  public final android.widget.TextView tvDataKey;
  public final android.widget.TextView tvAdd;
  public final android.widget.TextView tvTitle;
  public final android.widget.TextView tvExport;
  public final android.widget.TextView tvGrid;
  public final android.widget.TextView tvPosition;
  public final android.widget.TextView tvImport;
  public final android.widget.TextView tvSave;
  public final android.widget.TextView tvDelete;
  public final android.widget.TextView tvSize;
  public final android.widget.TextView tvEdit;
  public final android.widget.TextView tvTip;
  public final com.bluetooth.assistant.widget.component.UiRectView uiRectView;
  public final android.view.View vDivider;
  public final com.bluetooth.assistant.widget.AlignView alignView;

  /**
   * Public, but the class is abstract, so only a subclass constructor can reach it. Each argument
   * is stored in the field of the same name. Thirteen TextViews, six LinearLayouts, two ImageViews
   * and two SwitchButtons share types, so swapping, say, sbAlign and sbGrid in the caller compiles
   * and silently wires each switch to the other's field.
   */
  public ScanSettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clTitle,
      android.widget.FrameLayout flUiContainer,
      android.widget.LinearLayout llAdd,
      android.widget.ImageView ivBack,
      android.widget.LinearLayout llDataKey,
      android.widget.LinearLayout llExport,
      android.widget.LinearLayout llImport,
      android.widget.ImageView ivMenu,
      android.widget.LinearLayout llDelete,
      android.widget.LinearLayout llSave,
      com.bluetooth.assistant.widget.component.SwitchButton sbAlign,
      com.bluetooth.assistant.widget.component.SwitchButton sbGrid,
      android.widget.HorizontalScrollView scrollMenu,
      android.widget.TextView tvAlign,
      android.widget.TextView tvDataKey,
      android.widget.TextView tvAdd,
      android.widget.TextView tvTitle,
      android.widget.TextView tvExport,
      android.widget.TextView tvGrid,
      android.widget.TextView tvPosition,
      android.widget.TextView tvImport,
      android.widget.TextView tvSave,
      android.widget.TextView tvDelete,
      android.widget.TextView tvSize,
      android.widget.TextView tvEdit,
      android.widget.TextView tvTip,
      com.bluetooth.assistant.widget.component.UiRectView uiRectView,
      android.view.View vDivider,
      com.bluetooth.assistant.widget.AlignView alignView) {
    // ViewDataBinding uses _localFieldCount to size its table of observed fields; this class
    // declares no variables to observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.flUiContainer = flUiContainer;
    this.llAdd = llAdd;
    this.ivBack = ivBack;
    this.llDataKey = llDataKey;
    this.llExport = llExport;
    this.llImport = llImport;
    this.ivMenu = ivMenu;
    this.llDelete = llDelete;
    this.llSave = llSave;
    this.sbAlign = sbAlign;
    this.sbGrid = sbGrid;
    this.scrollMenu = scrollMenu;
    this.tvAlign = tvAlign;
    this.tvDataKey = tvDataKey;
    this.tvAdd = tvAdd;
    this.tvTitle = tvTitle;
    this.tvExport = tvExport;
    this.tvGrid = tvGrid;
    this.tvPosition = tvPosition;
    this.tvImport = tvImport;
    this.tvSave = tvSave;
    this.tvDelete = tvDelete;
    this.tvSize = tvSize;
    this.tvEdit = tvEdit;
    this.tvTip = tvTip;
    this.uiRectView = uiRectView;
    this.vDivider = vDivider;
    this.alignView = alignView;
  }
}
