// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served): the
// component handed through the bindings; the project never implements it.
package androidx.databinding;

public interface DataBindingComponent {
}
