/*
 * Stores inbox messages through the DAO and exposes them as InboxMessage values. Reads go through
 * observeMessages, which maps each list the DAO flow emits with the mapper. Writes go through
 * saveItem, which looks a row up by message id and either updates it or inserts a new entity, with
 * both paths filled by mergeFields. Constructing the repository starts deleting expired rows in
 * the background.
 */
package app.inbox6

import app.converters.IncomingMapper
import app.coroutines.DispatcherHolder
import app.inbox8.InboxMessage
import app.inbox6.InboxMessage as InboxMessageEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InboxMessageRepository(
    private val inboxMessageDao: InboxMessageDao,
    private val inboxMessageItemMapper: IncomingMapper,
    private val coroutinesDispatchers: DispatcherHolder,
) {
    init {
        // The dispatcher passed to launch replaces Main, so deleteExpired runs on the default
        // dispatcher. The constructor returns without waiting, so other DAO calls can run before
        // the deletion finishes.
        CoroutineScope(Dispatchers.Main).launch(coroutinesDispatchers.defaultDispatcher) {
            inboxMessageDao.deleteExpired()
        }
    }

    suspend fun deleteByMessageId(messageId: String) {
        withContext(coroutinesDispatchers.defaultDispatcher) {
            inboxMessageDao.deleteByMessageId(messageId)
        }
    }

    /**
     * Unlike the other writes, this does not switch dispatcher. The DAO call runs on the caller's
     * thread, with the Long passed straight to deleteOlderThan.
     */
    fun deleteMessage(messageId: Long) {
        inboxMessageDao.deleteOlderThan(messageId)
    }

    fun observeMessages(): Flow<List<InboxMessage>> {
        return MappedInboxFlow(inboxMessageDao.getAll())
    }

    /**
     * Each collect subscribes to the DAO flow again and maps its lists in the collector's context.
     */
    private inner class MappedInboxFlow(private val flow: Flow<List<InboxMessageEntity>>) : Flow<List<InboxMessage>> {
        override suspend fun collect(collector: FlowCollector<List<InboxMessage>>) {
            flow.collect(MappingCollector(collector))
        }

        private inner class MappingCollector(private val downstream: FlowCollector<List<InboxMessage>>)
            : FlowCollector<List<InboxMessageEntity>> {
            override suspend fun emit(value: List<InboxMessageEntity>) {
                // Order and size are kept: three entities become three messages, and an empty list
                // is emitted as an empty list.
                downstream.emit(value.map { inboxMessageItemMapper.map(it) })
            }
        }
    }

    /**
     * Items are saved one at a time; if one throws, the loop stops and earlier items are not
     * undone here.
     */
    suspend fun saveItems(items: List<InboxMessage>) {
        for (item in items) {
            saveItem(item)
        }
    }

    suspend fun saveItem(item: InboxMessage, keepExisting: Boolean = true) {
        withContext(coroutinesDispatchers.defaultDispatcher) {
            // first takes only the current query result and then stops collecting. If several rows
            // share the id, only the first one is updated.
            val matchingItems = inboxMessageDao.getByMessageId(item.messageId).first()
            if (matchingItems.isNotEmpty()) {
                val entity = matchingItems[0]
                entity.mergeFields(item, keepExisting)
                inboxMessageDao.update(entity)
            } else {
                val newEntity = InboxMessageEntity()
                newEntity.mergeFields(item, keepExisting)
                inboxMessageDao.insertAll(newEntity)
            }
        }
    }

    /**
     * keepExisting = false overwrites every merged field, so read becomes true even when the
     * stored row says false. The default merge would leave that false unchanged, because it only
     * fills a null read.
     */
    suspend fun saveAsRead(item: InboxMessage) {
        saveItem(item.copy(isRead = true), keepExisting = false)
    }

    companion object {
        /**
         * Copies the message into the entity. With [keepExisting] set, the fields after the
         * deeplink are only filled in where the entity has no value yet.
         */
        @Suppress("SENSELESS_COMPARISON")
        fun InboxMessageEntity.mergeFields(src: InboxMessage, keepExisting: Boolean) {
            this.messageId = src.messageId
            this.title = src.title
            this.summary = src.summary
            this.text = src.text
            // A null or blank deeplink never replaces a stored one.
            if (src.deeplink.isNullOrBlank().not()) {
                this.deeplink = src.deeplink
            }
            when {
                // Example: a stored date X and a src.sentDate Y give Y here. The else branch keeps
                // X, because it copies each field only when the entity's value is null.
                !keepExisting -> {
                    this.action = src.contentUrl
                    this.type = src.type.toString()
                    this.date = src.sentDate
                    this.expiryDate = src.expiryDate
                    this.read = src.isRead
                }
                else -> {
                    @Suppress("SENSELESS_COMPARISON")
                    if (this.action == null) {
                        this.action = src.contentUrl
                    }
                    @Suppress("SENSELESS_COMPARISON")
                    if (this.type == null) {
                        this.type = src.type.toString()
                    }
                    @Suppress("SENSELESS_COMPARISON")
                    if (this.date == null) {
                        this.date = src.sentDate
                    }
                    @Suppress("SENSELESS_COMPARISON")
                    if (this.expiryDate == null) {
                        this.expiryDate = src.expiryDate
                    }
                    @Suppress("SENSELESS_COMPARISON")
                    if (this.read == null) {
                        this.read = src.isRead
                    }
                }
            }
        }
    }
}
