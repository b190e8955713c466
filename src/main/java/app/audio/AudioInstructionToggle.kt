/*
 * Holds the audio playback switch as an observable flow that starts from the stored preference.
 */
package app.audio

import app.prefs.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AudioInstructionToggle(private val preferences: AppPreferences) {
    private val _enabled: MutableStateFlow<Boolean> = MutableStateFlow(preferences.isAudioPlaybackActive)
    val enabled: StateFlow<Boolean> = _enabled

    fun toggle() {
        _enabled.value = !_enabled.value
        // Writes the flipped value back so the setting survives the next construction.
        preferences.isAudioPlaybackActive = _enabled.value
    }
}
