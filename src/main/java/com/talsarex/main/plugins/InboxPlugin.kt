/*
 * Opens the native inbox screen for the active push provider when the web layer asks, and sends
 * unread-message counts back as an event. openInbox reads an optional message id and picks the
 * destination by provider in startInboxActivity. It then navigates on a coroutine scope through
 * the shared NavigationHolder controller. notifyUnreadMessages is called from native code and
 * emits a single-key payload.
 */
package com.talsarex.main.plugins

import android.content.Intent
import androidx.navigation.ActivityNavigator
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import app.resources10.Destinations
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import navigation.NavigationHolder
import app.service.provider.DispatcherProvider
import app.servicelocator.PushProvider
import app.servicelocator.ServiceEntryPoint

@CapacitorPlugin(
    name = "InboxPlugin"
)
class InboxPlugin : Plugin() {
    private val getLanneZaProviderUseCase
        get() = ServiceEntryPoint.Companion.resolveEntryPoint().getDataSource()

    @PluginMethod
    fun openInbox(call: PluginCall) {
        // Null when the web caller sends no id; it is passed unchanged to either destination.
        val messageId = call.data.getString(KEY_MESSAGE_ID)
        // The provider lookup and the navigation both happen inside the launched coroutine. When
        // NavigationHolder has no controller, navigate is skipped and the elvis branch calls
        // reject.
        DispatcherProvider.Companion.create().getScope().launch {
            NavigationHolder.getNavController()?.navigate(
                startInboxActivity(
                    getLanneZaProviderUseCase.getActiveProvider(),
                    messageId
                ),
                ActivityNavigator.Extras.Builder()
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .build()
            ) ?: call.reject("Cannot open LanneZaActivity: no nav controller found")
        }
        call.resolve()
    }

    /**
     * Zenvoto gets its own inbox; any other provider falls back to the generic push inbox.
     */
    private fun startInboxActivity(provider: PushProvider, messageId: String?) =
        if (provider == PushProvider.ZENVOTO) Destinations.toInboxActivity(messageId) else Destinations.toLanneZaActivity(messageId)

    /**
     * For example, a count of 3 is sent as {"unreadInboxMessages": 3} under the
     * unreadInboxMessagesUpdated event.
     */
    fun notifyUnreadMessages(count: Int) {
        mapOf(
            Pair(UPDATE_UNREAD_INBOX_MESSAGES, count)
        ).let { Json.encodeToString(it) }.run {
            notifyListeners(UPDATE_UNREAD_KEY, JSObject(this))
        }
    }

    companion object {
        private const val KEY_MESSAGE_ID = "messageId"
        private const val UPDATE_UNREAD_INBOX_MESSAGES = "unreadInboxMessages"
        private const val UPDATE_UNREAD_KEY = "unreadInboxMessagesUpdated"
    }
}
