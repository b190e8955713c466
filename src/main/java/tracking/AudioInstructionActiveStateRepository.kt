/*
 * An injectable object with no dependencies; its start returns at once, however often it is
 * called.
 */
package tracking

import javax.inject.Inject

/**
 * The Application's tracking value watchers: there is no watcher to start, so starting them starts nothing.
 */
class AudioInstructionActiveStateRepository @Inject constructor() {
    fun start() = Unit
}
