/*
 * Declares the Room operations on INBOX_MESSAGE_ITEMS: insert, update, deletes by age, message id
 * or expiry, and two reads returned as Flow.
 */
package app.inbox6;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface InboxMessageDao {

    // Shared companion instance
    Companion Companion = InboxMessageDao.Companion.instance;

    @Query("DELETE FROM INBOX_MESSAGE_ITEMS WHERE DATE < :date")
    void deleteOlderThan(long date);

    @Update
    void update(InboxMessage inboxMessage);

    @Insert
    void insertAll(InboxMessage... inboxMessages);

    @Query("DELETE FROM INBOX_MESSAGE_ITEMS WHERE MESSAGE_ID = :messageId")
    void deleteByMessageId(String messageId);

    @Query("SELECT * FROM INBOX_MESSAGE_ITEMS WHERE MESSAGE_ID = :messageId")
    Flow<List<InboxMessage>> getByMessageId(String messageId);

    /**
     * Compares EXPIRY_DATE with the current time in milliseconds. A row whose EXPIRY_DATE is NULL
     * never matches, so it is never removed here.
     */
    @Query("DELETE FROM INBOX_MESSAGE_ITEMS WHERE EXPIRY_DATE < cast(strftime('%s','now') as int) * 1000")
    void deleteExpired();

    /**
     * A NULL expiry counts as never expiring. A row whose expiry equals now is still returned,
     * which matches the strict < used by deleteExpired.
     */
    @Query("SELECT * FROM INBOX_MESSAGE_ITEMS WHERE EXPIRY_DATE is null OR EXPIRY_DATE >= cast(strftime('%s','now') as int) * 1000 ORDER BY DATE DESC")
    Flow<List<InboxMessage>> getAll();

    public static final class Companion {
        public static final Companion instance = new Companion();
    }

}
