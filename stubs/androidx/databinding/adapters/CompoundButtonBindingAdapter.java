// Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter (data-binding runtime,
// not served): checks a CompoundButton only when its state differs.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) view.setChecked(checked);
    }
}
