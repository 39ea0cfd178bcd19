// Stand-in for the AndroidX data binding runtime's ViewDataBinding (not served): the type the mappers return.
package androidx.databinding;

public abstract class ViewDataBinding {
}
