/*
 * Binds a ConstraintLayout built from three included layouts plus a TitleView, a framed ListView,
 * an ImageView and a Space. mapBindings uses both static tables to fill a 12-slot array. The
 * constructor passes slots to the parent, registers the three included bindings as contained and
 * keeps the root and bottom LinearLayout here. dirtyFlags has one bit per included binding and one
 * for itself, and every invalidate, pending check, execute and lifecycle call is forwarded to the
 * included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.LayoutIds;
import app.databinding.ViewIds;

import com.bluetooth.assistant.widget.TitleView;

public class SerialTerminalBinding extends ListPageBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public final LinearLayout bottomLayout;
    public long dirtyFlags = -1L;

    static {
        // 12 entries cover every slot: the root at 0, include parents at 1 to 3, included bindings
        // at 4 to 6 and plain ids at 7 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include inside the view at slot 1 becomes a binding stored at slot 4; slot 2 maps to
        // 5 and slot 3 to 6 the same way.
        sIncludes.setIncludes(1, new String[]{"layout_top_receive"}, new int[]{4},
                new int[]{LayoutIds.layout_top_receive});
        sIncludes.setIncludes(2, new String[]{"layout_bottom_write"}, new int[]{5},
                new int[]{LayoutIds.layout_bottom_write});
        sIncludes.setIncludes(3, new String[]{"layout_log_menu"}, new int[]{6},
                new int[]{LayoutIds.layout_log_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title_view, 7);
        sViewsWithIds.put(ViewIds.list_container, 8);
        sViewsWithIds.put(ViewIds.list_view, 9);
        sViewsWithIds.put(ViewIds.iv_action, 10);
        sViewsWithIds.put(ViewIds.bottom_space, 11);
    }

    public SerialTerminalBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                12, sIncludes, sViewsWithIds));
    }

    public SerialTerminalBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        // 3 is the local field count, one per observed included binding, matching the three cases
        // in onFieldChange.
        super(bindingComponent, root, 3, (FrameLayout) bindings[2], (ImageView) bindings[10],
                (ToolbarBinding) bindings[5], (LinearLayout) bindings[1],
                (BottomWriteBinding) bindings[6], (ListView) bindings[9],
                (FrameLayout) bindings[8], (Space) bindings[11], (TitleView) bindings[7],
                (OptionsBaseBinding) bindings[4]);
        // Clears the tags mapBindings used to find these views.
        this.contentFrame.setTag(null);
        // Registering a contained binding makes this binding its parent, so its rebind requests
        // are routed through this one.
        setContainedBinding(this.toolbar);
        this.bottomBar.setTag(null);
        setContainedBinding(this.statusView);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[3];
        this.bottomLayout.setTag(null);
        setContainedBinding(this.headerLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is this binding's own bit; bits 0x1 to 0x4 belong to the included bindings and
            // are set by their change handlers.
            dirtyFlags = 0x8L;
        }
        // Each included binding is invalidated too, so a full rebind refreshes them as well.
        headerLayout.invalidateAll();
        toolbar.invalidateAll();
        statusView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which included binding changed; any other id is ignored and reports
        // no change.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((ToolbarBinding) object, fieldId);
            case 1:
                return onChangeReceiveToolbar((OptionsBaseBinding) object, fieldId);
            case 2:
                return onChangeStatusBar((BottomWriteBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeHeader(ToolbarBinding Header, int fieldId) {
        // fieldId 0 means the whole object changed; only that sets bit 0x1, and returning true
        // tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeReceiveToolbar(OptionsBaseBinding ReceiveToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStatusBar(BottomWriteBinding StatusBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the included bindings execute, so a change
            // arriving during that pass stays marked.
            this.dirtyFlags = 0;
        }
        // Runs any pending bindings of each included layout in this same pass.
        ViewDataBinding.executeBindingsOn(headerLayout);
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(statusView);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so included layouts observe LiveData with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        statusView.setLifecycleOwner(lifecycleOwner);
    }

}
