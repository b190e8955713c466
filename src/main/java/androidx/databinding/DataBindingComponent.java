package androidx.databinding;

/**
 * The app's binding component: the app's binding adapters are all static, so it declares no getters.
 */
public interface DataBindingComponent {
}
