/*
 * Runs a single vibration at default strength, and does nothing when the service is missing or the
 * device cannot vibrate.
 */
package haptics

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Short vibrations of the device. */
class VibrateHelper @Inject constructor(@ApplicationContext private val context: Context) {
    fun vibrate(milliseconds: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (vibrator.hasVibrator()) {
            // createOneShot rejects a duration that is not positive, so callers must pass at least
            // one millisecond.
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}
