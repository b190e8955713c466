package tracking

import javax.inject.Inject

/**
 * The Application's tracking value watchers (the hand copy of its field setters names them app.tracking.ValueWatchers).
 * The tree holds no watcher for them to start, so starting them starts nothing.
 */
class AudioInstructionActiveStateRepository @Inject constructor() {
    fun start() = Unit
}
