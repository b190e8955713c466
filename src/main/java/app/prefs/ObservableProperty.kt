package app.prefs

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property that observes its own changes and notifies [NotifyingViewModel].
 *
 * Value changes will be notified only if the `value` does not match the new value `newValue`.
 */
internal class ObservableProperty(
    private var value: Any?,
    private val notifyAction: (Any, Int) -> Unit,
    vararg val ids: Int,
    private val checkAction: (Any?) -> Boolean = { true },
    private val modifyAction: (Any?) -> Any? = { it },
    private val callAfterSetAction: (Any?) -> Unit = { }
) : ReadWriteProperty<Any, Any?> {
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Any? = value

    override operator fun setValue(thisRef: Any, property: KProperty<*>, newValue: Any?) {
        // Equal values are skipped, and checkAction can veto a change. A rejected value leaves the
        // old one unchanged and notifies no one.
        if (value != newValue && checkAction.invoke(newValue)) {
            // The modified value is what gets stored and handed to the after-set action, so a
            // later set that equals the raw input but not the stored value still triggers a
            // change.
            val modified = modifyAction.invoke(newValue)
            value = modified
            // Each id receives its own notification, in order, before the after-set action runs.
            ids.forEach { notifyAction.invoke(thisRef, it) }
            callAfterSetAction.invoke(modified)
        }
    }
}
