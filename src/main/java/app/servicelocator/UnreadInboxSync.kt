package app.servicelocator

import app.action.InboxLoadResult
import app.inbox.usecase.DeletedStateChecker
import app.inbox.usecase.OpenedStateChecker
import app.inbox6.InboxSynchronizer
import app.mapping.ChangeMapper
import app.plugins2.PluginProvider
import app.result.Result
import app.zenvoto.ZenvotoWrapper
import com.talsarex.main.plugins.InboxPlugin
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import notify.push.ProviderSelector

/**
 * Counts the unread messages of the inbox that serves the market (the Zenvoto inbox, or the Airship message centre's
 * table) and hands the count to the web page through the inbox plugin, which shows it on the shell's badge.
 */
class UnreadInboxSync @Inject constructor(
    private val providerSelector: ProviderSelector,
    private val zenvotoWrapper: ZenvotoWrapper,
    private val inboxSynchronizer: InboxSynchronizer,
    private val pluginProvider: PluginProvider,
) {
    suspend fun syncUnreadMessages() {
        val count = when (providerSelector.getActiveProvider()) {
            PushProvider.ZENVOTO -> unreadZenvotoMessages()
            PushProvider.AIRSHIP -> inboxSynchronizer.observeMessages().first().count { !it.isRead }
        }
        pluginProvider.resolvePlugin(InboxPlugin::class)?.notifyUnreadMessages(count)
    }

    /** Counts as the inbox list shows them: a deleted message is not listed, one is unread until opened; a failed load counts none. */
    private suspend fun unreadZenvotoMessages(): Int {
        val result = zenvotoWrapper.sessionStore().fetchInbox().filterNotNull().first { it !is Result.Progress }
        val messages = ((result as? Result.Success)?.value as? InboxLoadResult.InboxLoadSuccess)?.messages.orEmpty()
        return ChangeMapper.toInboxMessages(messages).count { !DeletedStateChecker.hasDeleted(it) && !OpenedStateChecker.hasOpened(it) }
    }
}
