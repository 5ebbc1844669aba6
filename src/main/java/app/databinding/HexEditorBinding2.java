/*
 * Holds references to nine HexEditText views, four EditText views and a NestedScrollView from one
 * layout, and inflates that layout with inflateInternal without attaching it to any parent. The
 * constructor assigns each view once into a final field, so the references do not change for the
 * life of the binding. Four getters return editText1 to editText4 under other names, one getter
 * per field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bluetooth.assistant.widget.HexEditText;

import app.databinding.LayoutIds;

public abstract class HexEditorBinding2 extends ViewDataBinding {

  public final EditText editText1;

  public final EditText editText2;

  public final EditText editText3;

  public final EditText editText4;

  public final HexEditText hexEighth;

  public final HexEditText hexFifth;

  public final HexEditText hexFirst;

  public final HexEditText hexFourth;

  public final HexEditText hexNinth;

  public final HexEditText hexSecond;

  public final HexEditText hexSeventh;

  public final HexEditText hexSixth;

  public final HexEditText hexThird;

  public final NestedScrollView scrollView;

  public HexEditorBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      HexEditText hexFirst, HexEditText hexSecond, HexEditText hexThird, HexEditText hexFourth,
      HexEditText hexFifth, HexEditText hexSixth, HexEditText hexSeventh, HexEditText hexEighth,
      HexEditText hexNinth, EditText editText1, EditText editText2, EditText editText3,
      EditText editText4, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hexFirst = hexFirst;
    this.hexSecond = hexSecond;
    this.hexThird = hexThird;
    this.hexFourth = hexFourth;
    this.hexFifth = hexFifth;
    this.hexSixth = hexSixth;
    this.hexSeventh = hexSeventh;
    this.hexEighth = hexEighth;
    this.hexNinth = hexNinth;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.scrollView = scrollView;
  }

  public static HexEditorBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HexEditorBinding2 inflate(LayoutInflater inflater, Object component) {
    // The cast relies on the layout LayoutIds.hexEditor producing a HexEditorBinding2 subclass.
    // Any other binding type would throw ClassCastException here.
    return (HexEditorBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.hexEditor, null, false, component);
  }

    /**
     * Returns editText1. getEtXMax, getEtYMin and getEtYMax return editText2, editText3 and
     * editText4 in the same way.
     */
    public EditText getEtXMin() {
        return editText1;
    }

    public EditText getEtXMax() {
        return editText2;
    }

    public EditText getEtYMin() {
        return editText3;
    }

    public EditText getEtYMax() {
        return editText4;
    }
}
