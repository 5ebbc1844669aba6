/*
 * Declares an abstract binding that holds nineteen views of a content screen: a button, image
 * views, a check box, cards, row layouts, a list, a constraint layout and text views. A subclass
 * maps the inflated layout and passes each view to the constructor. The constructor stores them in
 * public final fields, so callers reach the views directly with no lookup. No inflate helpers or
 * variables are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.assistant.widget.RoundCornerButton;

public abstract class MainContentBinding2 extends ViewDataBinding {
    @NonNull
    public final RoundCornerButton actionButton;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final CardView firstCard;
    @NonNull
    public final CardView secondCard;
    @NonNull
    public final CardView thirdCard;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView footerText;

    public MainContentBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RoundCornerButton actionButton, ImageView avatarImage, ImageView iconImage,
        CheckBox checkBox, CardView firstCard, CardView secondCard, CardView thirdCard,
        ImageView badgeImage, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
        LinearLayout fourthRow, RecyclerView listView, ConstraintLayout contentLayout,
        TextView titleText, TextView subtitleText, TextView valueText, TextView statusText,
        TextView footerText) {
        // The parent keeps the binding component, root and observable field count; the remaining
        // parameters are only stored here.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment pairs a parameter with the field of the same name, so the subclass's
        // argument order fixes which view lands in which field.
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.checkBox = checkBox;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.badgeImage = badgeImage;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.listView = listView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.footerText = footerText;
    }
}
