package app.viewmodel.factory;

/**
 * Makes the view models of a screen.
 */
public interface ViewModelFactory {
}
