package app.push4

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Whether the app's notifications reach the user: enabled for the app and no push channel blocked. */
class IsPushChannelActiveUseCase @Inject constructor(@ApplicationContext private val context: Context) {

    enum class ChannelState { ACTIVE, INACTIVE }

    operator fun invoke(): ChannelState {
        val manager = NotificationManagerCompat.from(context)
        val blocked = manager.notificationChannels.any { it.importance == NotificationManager.IMPORTANCE_NONE }
        return if (manager.areNotificationsEnabled() && !blocked) ChannelState.ACTIVE else ChannelState.INACTIVE
    }
}
