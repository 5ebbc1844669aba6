/*
 * Shows one LogList record in a swipeable card row. setLogList stores the record, sets dirty bit 1
 * and schedules a rebind. executeBindings later reads the record's visible, timeStamp and mac
 * fields to set the icon's visibility and two text views. invalidateAll sets bit 2 to force a full
 * refresh, and the refresh branch runs whenever either bit is present (mask 3). Views come from a
 * 10-slot mapBindings array: slot 0 holds the root card, slots 1 to 3 hold views found by binding
 * tag, and slots 4 to 9 hold views found through viewIdMap.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.ViewIds;

import com.bluetooth.assistant.data.ExtensionsKt;
import com.bluetooth.assistant.database.LogList;
import com.bluetooth.assistant.widget.ExSwipeMenuLayout;
import com.google.android.material.button.MaterialButton;

public class LogItemBinding2 extends LogItemBindingBase {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Starts at 4 because slot 0 is the root card and slots 1 to 3 are filled by tagged views
     * rather than by id.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.swipeMenu, 4);
        viewIdMap.put(ViewIds.contentLayout, 5);
        viewIdMap.put(ViewIds.logoImage, 6);
        viewIdMap.put(ViewIds.lineView, 7);
        viewIdMap.put(ViewIds.titleText, 8);
        viewIdMap.put(ViewIds.menuButton, 9);
    }

    /**
     * Bit 1 means the record changed and bit 2 means everything must be refreshed; the constructor
     * replaces the initial -1 with 2.
     */
    public long dirtyFlags = -1L;
    public final CardView cardRoot;

    public LogItemBinding2(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent,
                root,
                ViewDataBinding.mapBindings(dataBindingComponent, root, 10, LogItemBinding2.includedLayouts, LogItemBinding2.viewIdMap));
    }

    public LogItemBinding2(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0,
                (MaterialButton) bindings[9],
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[5],
                (ImageView) bindings[6],
                (ExSwipeMenuLayout) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[8],
                (TextView) bindings[2],
                (View) bindings[7]);

        // These views, and the root card below, were located through binding tags; the tags are
        // cleared once the references are held.
        this.iconImage.setTag(null);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.timeText.setTag(null);
        this.contentText.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Only variable id 4 is handled; any other id returns false, so the caller knows this
        // binding ignores it.
        if (4 == variableId) {
            this.setLogList((LogList) object);
            return true;
        }
        return false;
    }

    @Override
    public void setLogList(LogList value) {
        this.mLogList = value;
        synchronized (this) {
            // OR keeps any queued full refresh: flags of 2 become 3, not 1.
            this.dirtyFlags |= 1L;

        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setLogList that arrives during the
            // pass sets fresh bits and triggers another pass instead of being erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }
        // Read once into a local so the whole pass works on one record even if setLogList replaces
        // it meanwhile.
        final LogList parent = this.mLogList;

        String content = null;
        String time = null;
        boolean visible = false;
        int visibleInt = 0;
        long timeStamp = 0L;

        if ((dirtyFlags & 3L) != 0L) {


            // With a null record the defaults stay in place: visible is false, timeStamp is 0 and
            // content is null.
            if (parent != null) {
                // read parent.visible
                visible = parent.visible;
                // read parent.timeStamp
                timeStamp = parent.timeStamp;
                // read parent.mac
                content = parent.mac;
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (visible) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }


            // read parent.visible ? 0 : 8
            visibleInt = (visible) ? 0 : 8;

            // Runs even for a null record, in which case it receives the default 0.
            time = ExtensionsKt.convertDate(timeStamp);
        }
        // Views are updated only when a bit in mask 3 is set; visibleInt is 0 (View.VISIBLE) when
        // visible is true and 8 (View.GONE) otherwise, so a null record hides the icon.
        if ((dirtyFlags & 3L) != 0L) {
            this.iconImage.setVisibility(visibleInt);
            TextViewBindingAdapter.setText(this.timeText, content);
            TextViewBindingAdapter.setText(this.contentText, time);
        }
    }
}
