/*
 * Abstract binding base that keeps the single LinearLayout given at construction as container,
 * next to the view wiring done by ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBaseBinding extends ViewDataBinding {
	public final LinearLayout container;

	public ContainerBaseBinding(Object bindingComponent,
	                               View rootLayout, int fieldCount,
	                               LinearLayout container) {
		super(bindingComponent, rootLayout, fieldCount);
		this.container = container;
	}
}
