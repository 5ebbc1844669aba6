/*
 * Concrete binding for the titled text layout. It is the only one here that evaluates an
 * expression: on each pass with bit 0 set, it writes a version line into the second text view. The
 * tree is scanned into six slots, the views go to the base class, and the root linear layout is
 * kept locally. invalidateAll sets bit 0. executeBindings takes a snapshot of the flags and clears
 * them under the lock, then builds and sets the text outside it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import res.StringIds;
import app.databinding.ViewIds;
import app.util.AppUtils;

import com.bluetooth.assistant.widget.TitleView;

/**
 * 标题文本数据绑定
 *
 */
public class TitleTextBindingImpl extends TitleTextBinding
{

    @Nullable
    public static final IncludedLayouts includes = null;
    
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static
    {
        viewsWithIds = new SparseIntArray();
        // Slots 2 to 5 hold the title, container, third text and first text by id. Slot 1, the
        // second text, has no id entry and is found by its binding tag because it carries an
        // expression.
        viewsWithIds.put(ViewIds.title_view, 2);
        viewsWithIds.put(ViewIds.title_text_container, 3);
        viewsWithIds.put(ViewIds.third_text, 4);
        viewsWithIds.put(ViewIds.first_text, 5);
    }

    public long dirtyFlags = -1L;
    
    public final LinearLayout container3;
    public TitleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Size 6 covers slot indices 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    @SuppressWarnings("unchecked")
    public TitleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Arguments follow the base constructor's order: the container from slot 3, the title from
        // 2, then the first, second and third texts from slots 5, 1 and 4.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3],
				(TitleView) bindings[2],
				(TextView) bindings[5],
				(TextView) bindings[1],
				(TextView) bindings[4]);
        this.container3 = (LinearLayout) bindings[0];
        this.container3.setTag(null);
        // The second text's binding tag is cleared because the scan has already located it by that
        // tag.
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // Bit 0 is the flag that executeBindings tests to rebuild the version text.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        return true;
    }

    @Override
    public void executeBindings()
    {
        // A local copy lets the flags be read and reset atomically under the lock, and lets the
        // work below run without holding it.
        long dirtyFlags = 0L;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Stays null when bit 0 is clear and is only read under that same condition.
        java.lang.String stringValueOfComControlVersionVVVVersionNameAndroidStringSComControlVersionVVVVersionNameAndroidStringS = null;
        boolean platformUtilGetInstanceVersionNameFlag = (dirtyFlags & 0x1L) != 0;
        if(platformUtilGetInstanceVersionNameFlag)
        {
            stringValueOfComControlVersionVVVVersionNameAndroidStringSComControlVersionVVVVersionNameAndroidStringS = AppUtils.INSTANCE.getVersionName();
            // The localized label string is placed directly before the version name, with no
            // separator added between them.
            stringValueOfComControlVersionVVVVersionNameAndroidStringSComControlVersionVVVVersionNameAndroidStringS = secondText.getResources().getString(StringIds.version_label) + stringValueOfComControlVersionVVVVersionNameAndroidStringSComControlVersionVVVVersionNameAndroidStringS;
        }
        // Repeats the bit 0 check, so the text is written only on passes that built it;
        // TextViewBindingAdapter skips the write if the content is unchanged.
        if(platformUtilGetInstanceVersionNameFlag)
        {
            TextViewBindingAdapter.setText(this.secondText, stringValueOfComControlVersionVVVVersionNameAndroidStringSComControlVersionVVVVersionNameAndroidStringS);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
