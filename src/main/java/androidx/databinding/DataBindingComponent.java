package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for instance binding adapters; the
 * app declares none, so it has no methods.
 */
public interface DataBindingComponent {
}
