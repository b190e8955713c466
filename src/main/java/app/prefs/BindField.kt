package app.prefs

import app.viewmodel2.NotifyingViewModel
import kotlin.properties.ReadWriteProperty

/** A view-model field that notifies its data-binding ids when it changes. */
@Suppress("UNCHECKED_CAST")
fun <T> NotifyingViewModel.bindField(value: T, vararg ids: Int): ReadWriteProperty<Any, T> =
    ObservableProperty(value, { thisRef: Any, id: Int ->
        (thisRef as NotifyingViewModel).notifyChanged(id)
    }, ids = ids) as ReadWriteProperty<Any, T>
