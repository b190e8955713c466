/*
 * Exposes two ViewModelFactory instances, a primary one and a secondary one.
 */
package app.viewmodel.deps;

import app.viewmodel.factory.ViewModelFactory;

public interface ViewModelDependencies {
    ViewModelFactory getPrimaryViewModelFactory();
    ViewModelFactory getSecondaryViewModelFactory();
}
