package androidx.databinding;

/**
 * The app's binding component. The app's layouts use only static binding adapters, so it has no
 * getters; the runtime refers to this type by name.
 */
public interface DataBindingComponent {
}
