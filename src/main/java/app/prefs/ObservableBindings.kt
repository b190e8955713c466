package app.prefs

import app.viewmodel2.NotifyingViewModel

/**
 * Bindings for setting up [ObservableProperty] between a type and its [NotifyingViewModel].
 */
internal fun NotifyingViewModel.createObservableBinding(value: Any?, vararg ids: Int) =
    ObservableProperty(value, { thisRef: Any, data: Int ->
        (thisRef as NotifyingViewModel).notifyChanged(data)
    }, ids = *ids)
