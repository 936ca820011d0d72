package androidx.databinding;

/**
 * The binding component the data binding compiler generates for the app. The app's binding
 * adapters are all static methods, so no adapter instance has to be handed to the bindings and
 * the component declares no getters.
 */
public interface DataBindingComponent {
}
