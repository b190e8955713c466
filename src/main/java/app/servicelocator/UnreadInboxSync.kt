package app.servicelocator

import app.inbox6.InboxMessageDao
import app.plugins2.PluginProvider
import com.talsarex.main.plugins.InboxPlugin
import javax.inject.Inject

/**
 * Tells the web page how many stored inbox messages are unread, for as long as the caller collects
 * (written from its callers: MainActivity and the push registration managers).
 */
class UnreadInboxSync @Inject constructor(
    private val inboxDao: InboxMessageDao,
    private val pluginProvider: PluginProvider,
) {
    suspend fun syncUnreadMessages() {
        inboxDao.getAll().collect { messages ->
            pluginProvider.resolvePlugin(InboxPlugin::class)?.notifyUnreadMessages(messages.count { it.read != true })
        }
    }
}
