// Stand-in for AndroidX data binding's DataBindingComponent (generated per app; not served): passed to the mappers.
package androidx.databinding;

public interface DataBindingComponent {
}
