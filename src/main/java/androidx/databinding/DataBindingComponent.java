package androidx.databinding;

/**
 * The binding component that DataBindingUtil hands to the bindings: the layouts of this app use no
 * binding adapters that need an instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
