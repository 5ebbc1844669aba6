/*
 * Holds final references to the views of a chart screen: two cards, three images, a LineChart, a
 * spinner, a RecyclerView, an inner ConstraintLayout and two text views. A subclass such as
 * ChartPageBinding takes each view from its binding array and passes it to the constructor, which
 * stores it once. The constructor's parameter order differs from the order the fields are declared
 * in, so callers must match arguments to parameters by position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.ybq.android.spinkit.SpinKitView;

public abstract class ChartFragmentBinding extends ViewDataBinding {

  public final CardView cardDetail;

  public final CardView cardSummary;

  public final ImageView iconPrimary;

  public final ImageView iconSecondary;

  public final ImageView iconTertiary;

  public final LineChart lineChart;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  public final SpinKitView spinner;

  public final TextView subtitleText;

  public final TextView titleText;

  public ChartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardDetail, CardView cardSummary, ImageView iconPrimary, ImageView iconSecondary,
      ImageView iconTertiary, LineChart lineChart, SpinKitView spinner, RecyclerView recyclerView,
      ConstraintLayout rootLayout, TextView titleText, TextView subtitleText) {
    // ChartPageBinding passes 0 here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDetail = cardDetail;
    this.cardSummary = cardSummary;
    this.iconPrimary = iconPrimary;
    this.iconSecondary = iconSecondary;
    this.iconTertiary = iconTertiary;
    this.lineChart = lineChart;
    this.spinner = spinner;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
