package app.inbox6;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Inbox storage; the Flow queries re-emit whenever INBOX_MESSAGE_ITEMS changes.
 */
public interface InboxMessageDao {

    // Shared companion instance
    Companion Companion = InboxMessageDao.Companion.instance;

    /**
     * Date is compared against the DATE column as stored, so it must use the same timestamp scale
     * DateConverter writes.
     */
    void deleteOlderThan(long date);

    void update(InboxMessage inboxMessage);

    void insertAll(InboxMessage... inboxMessages);

    void deleteByMessageId(String messageId);

    Flow<List<InboxMessage>> getByMessageId(String messageId);

    void deleteExpired();

    Flow<List<InboxMessage>> getAll();

    public static final class Companion {
        public static final Companion instance = new Companion();
    }

}
