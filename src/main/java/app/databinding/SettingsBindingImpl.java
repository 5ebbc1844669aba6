/*
 * Concrete binding, with no variables or expressions, that extends ActivityBlueToothSettingBinding
 * for a settings layout rooted in a LinearLayout. The public constructor has mapBindings fill a
 * nineteen-slot array from the root using the id-to-slot table. The array constructor casts slots
 * 1 to 18 to nine LinearLayouts, a SwitchButton, a TitleView and seven TextViews for the
 * superclass. It keeps slot 0 as mboundView0, records this binding on the root and marks it dirty.
 * From then on a single dirty flag is the only state: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.R;

@SuppressLint("RestrictedApi")
public class SettingsBindingImpl extends ActivityBlueToothSettingBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * -1 keeps the binding pending until the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 18 in a row and slot 0 holds the root, so the count of 19 passed to
        // mapBindings is one more than the highest slot.
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.appear, 2);
        sViewsWithIds.put(R.id.languageTitle, 3);
        sViewsWithIds.put(R.id.languageSubtitle, 4);
        sViewsWithIds.put(R.id.theme, 5);
        sViewsWithIds.put(R.id.dnm, 6);
        sViewsWithIds.put(R.id.backgroundTitle, 7);
        sViewsWithIds.put(R.id.background, 8);
        sViewsWithIds.put(R.id.resultStyle, 9);
        sViewsWithIds.put(R.id.behavior, 10);
        sViewsWithIds.put(R.id.maxData, 11);
        sViewsWithIds.put(R.id.maxDataSubtitle, 12);
        sViewsWithIds.put(R.id.dataUpdateInterval, 13);
        sViewsWithIds.put(R.id.dataUpdateIntervalSubtitle, 14);
        sViewsWithIds.put(R.id.logInterval, 15);
        sViewsWithIds.put(R.id.logIntervalSubtitle, 16);
        sViewsWithIds.put(R.id.hideMac, 17);
        sViewsWithIds.put(R.id.hideMacSubtitle, 18);
    }

    public SettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. The second argument
        // is slot 5, filled by the view with id theme, and the SwitchButton is slot 6, from id
        // dnm. Adding an id therefore means a new slot, a larger count in mapBindings and a cast
        // at the matching parameter position.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[13]
                , (com.bluetooth.assistant.widget.component.SwitchButton) bindings[6]
                , (com.bluetooth.assistant.widget.TitleView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[14]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
