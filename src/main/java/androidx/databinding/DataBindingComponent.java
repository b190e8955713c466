package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler generates in a Gradle build: the app's binding
 * adapters are all static, so it declares no getters.
 */
public interface DataBindingComponent {
}
