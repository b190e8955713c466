/*
 * Holds two Compose states whose readers recompose when they change.
 */
package app.ui.loading

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** State of a LoadingButton: whether it shows its spinner and whether it takes taps. */
class LoadingViewModel {
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val isButtonEnabled: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Sets both states in one call, so a button driven only through this method never takes taps
     * while its spinner shows.
     */
    fun setLoading(loading: Boolean) {
        isLoading.value = loading
        isButtonEnabled.value = !loading
    }
}
