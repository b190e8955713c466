/*
 * Implements the inbox DAO on a RoomDatabase. The constructor builds one insertion adapter,
 * update/delete adapter or shared statement for each SQL text. Every write method calls d() and
 * then e(), runs its work, reaches C() only if that work did not throw, and calls i() in a finally
 * block. The delete methods also hand their shared statement back through release. The two reads
 * acquire a RoomSQLiteQuery once and pass CoroutinesRoom.createFlow a Callable, which runs again
 * whenever INBOX_MESSAGE_ITEMS is invalidated and maps each cursor row into a new InboxMessage.
 * Timestamps pass through DateConverter, and READ is stored as 1, 0 or NULL.
 */
package app.inbox6;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class InboxMessageDao_Impl implements InboxMessageDao {
    /**
     * The single database that every adapter and statement below is built on. The anonymous query
     * callables reach it through getDatabase.
     */
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteBeforeDateStatement;
    public final SharedSQLiteStatement deleteByMessageIdStatement;
    public final SharedSQLiteStatement deleteExpiredStatement;
    /**
     * Uses INSERT OR ABORT. A message whose non-null _id already exists makes the insert fail with
     * a constraint error instead of replacing the row.
     */
    public final EntityInsertionAdapter<InboxMessage> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<InboxMessage> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<InboxMessage> updateAdapter;

    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Static accessor for the database field. The Callables inside getByMessageId and getAll use
     * it when they run each query.
     */
    public static RoomDatabase getDatabase(InboxMessageDao_Impl inboxMessageDao_Impl) {
        return inboxMessageDao_Impl.database;
    }

    public InboxMessageDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<InboxMessage>(roomDatabase) {
            @Override
            public String e() {
                // The column order here fixes the bind indexes 1 to 11 in bind below. A new column
                // must be added both here and as a bind at the matching index.
                return "INSERT OR ABORT INTO `INBOX_MESSAGE_ITEMS` (`_id`,`MESSAGE_ID`,`TITLE`,`TYPE`,`SUMMARY`,`TEXT`,`DATE`,`EXPIRY_DATE`,`ACTION`,`READ`,`DEEPLINK`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, InboxMessage inboxMessage) {
                Integer valueOf;
                // A null id binds NULL into the primary key column. With autoGenerate, SQLite then
                // assigns the next row id.
                if (inboxMessage.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, inboxMessage.getId().longValue());
                }
                if (inboxMessage.getMessageId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, inboxMessage.getMessageId());
                }
                if (inboxMessage.getTitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, inboxMessage.getTitle());
                }
                if (inboxMessage.getType() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, inboxMessage.getType());
                }
                if (inboxMessage.getSummary() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, inboxMessage.getSummary());
                }
                if (inboxMessage.getText() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, inboxMessage.getText());
                }
                // Whatever Long DateConverter returns is stored as is, and a null result stores
                // NULL. deleteOlderThan and deleteExpired never match NULL dates, while getAll
                // keeps rows whose EXPIRY_DATE is NULL.
                Long dateToTimestamp = DateConverter.dateToTimestamp(inboxMessage.getDate());
                if (dateToTimestamp == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, dateToTimestamp.longValue());
                }
                Long dateToTimestamp2 = DateConverter.dateToTimestamp(inboxMessage.getExpiryDate());
                if (dateToTimestamp2 == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, dateToTimestamp2.longValue());
                }
                if (inboxMessage.getAction() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, inboxMessage.getAction());
                }
                // Maps Boolean to SQLite's integer form: true binds 1, false binds 0, and null
                // binds NULL, so a message with an unknown read state stays distinguishable from
                // an unread one.
                Boolean read = inboxMessage.getRead();
                if (read == null) {
                    valueOf = null;
                } else {
                    valueOf = read ? 1 : 0;
                }
                if (valueOf == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindLong(10, valueOf.intValue());
                }
                if (inboxMessage.getDeeplink() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, inboxMessage.getDeeplink());
                }
            }
        };
        // Deletes by primary key only, so an entity with a null id binds NULL and matches no row.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<InboxMessage>(roomDatabase) {
            @Override
            public String e() {
                return "DELETE FROM `INBOX_MESSAGE_ITEMS` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, InboxMessage inboxMessage) {
                if (inboxMessage.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, inboxMessage.getId().longValue());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<InboxMessage>(roomDatabase) {
            @Override
            public String e() {
                // Rewrites all eleven columns, _id included, and locates the row through the
                // twelfth placeholder. Indexes 1 to 11 must follow the same order as the insert
                // statement.
                return "UPDATE OR ABORT `INBOX_MESSAGE_ITEMS` SET `_id` = ?,`MESSAGE_ID` = ?,`TITLE` = ?,`TYPE` = ?,`SUMMARY` = ?,`TEXT` = ?,`DATE` = ?,`EXPIRY_DATE` = ?,`ACTION` = ?,`READ` = ?,`DEEPLINK` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, InboxMessage inboxMessage) {
                Integer valueOf;
                if (inboxMessage.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, inboxMessage.getId().longValue());
                }
                if (inboxMessage.getMessageId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, inboxMessage.getMessageId());
                }
                if (inboxMessage.getTitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, inboxMessage.getTitle());
                }
                if (inboxMessage.getType() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, inboxMessage.getType());
                }
                if (inboxMessage.getSummary() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, inboxMessage.getSummary());
                }
                if (inboxMessage.getText() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, inboxMessage.getText());
                }
                Long dateToTimestamp = DateConverter.dateToTimestamp(inboxMessage.getDate());
                if (dateToTimestamp == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, dateToTimestamp.longValue());
                }
                Long dateToTimestamp2 = DateConverter.dateToTimestamp(inboxMessage.getExpiryDate());
                if (dateToTimestamp2 == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, dateToTimestamp2.longValue());
                }
                if (inboxMessage.getAction() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, inboxMessage.getAction());
                }
                Boolean read = inboxMessage.getRead();
                if (read == null) {
                    valueOf = null;
                } else {
                    valueOf = read ? 1 : 0;
                }
                if (valueOf == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindLong(10, valueOf.intValue());
                }
                if (inboxMessage.getDeeplink() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, inboxMessage.getDeeplink());
                }
                // Binds the same id again for the WHERE clause. If the id is null, the clause
                // becomes _id = NULL, which matches nothing, so updating an unsaved message
                // silently changes no row.
                if (inboxMessage.getId() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindLong(12, inboxMessage.getId().longValue());
                }
            }
        };
        this.deleteByMessageIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String e() {
                return "DELETE FROM INBOX_MESSAGE_ITEMS WHERE MESSAGE_ID = ?";
            }
        };
        this.deleteExpiredStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String e() {
                // strftime('%s','now') yields Unix seconds as text, and the cast and * 1000 turn
                // it into milliseconds. For example, 2000 seconds gives 2000000, so a row with
                // EXPIRY_DATE 1999999 is deleted and one with 2000000 is kept. The comparison is
                // only meaningful when EXPIRY_DATE holds epoch milliseconds.
                return "DELETE FROM INBOX_MESSAGE_ITEMS WHERE EXPIRY_DATE < cast(strftime('%s','now') as int) * 1000";
            }
        };
        this.deleteBeforeDateStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String e() {
                // The single placeholder takes the cutoff passed to deleteOlderThan. A row with a
                // NULL DATE never satisfies DATE < ?, so it survives.
                return "DELETE FROM INBOX_MESSAGE_ITEMS WHERE DATE < ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String e() {
                return "DELETE FROM INBOX_MESSAGE_ITEMS";
            }
        };
    }

    @Override
    public void deleteOlderThan(long date) {
        // d() comes before the shared statement is taken with b(). After that, the cutoff is
        // bound, e() runs, and V() executes inside the try so that i() runs whether or not V()
        // throws.
        this.database.d();
        SupportSQLiteStatement statement = this.deleteBeforeDateStatement.b();
        statement.bindLong(1, date);
        try {
            this.database.e();
            try {
                statement.V();
                // C() is reached only when V() returned normally. An exception skips it and goes
                // straight to i().
                this.database.C();
            } finally {
                this.database.i();
            }
        } finally {
            // The outer finally returns the statement with release even if e(), V() or i() throws,
            // so later calls can acquire it again.
            this.deleteBeforeDateStatement.release(statement);
        }
    }

    @Override
    public void update(InboxMessage inboxMessage) {
        this.database.d();
        this.database.e();
        try {
            this.updateAdapter.handle(inboxMessage);
            this.database.C();
        } finally {
            this.database.i();
        }
    }

    @Override
    public void insertAll(InboxMessage... inboxMessages) {
        this.database.d();
        this.database.e();
        try {
            // The whole array goes to the insertion adapter in one l() call between e() and i().
            // If l() throws for any message, C() is skipped for the batch. An empty array reaches
            // l() with nothing to bind.
            this.insertionAdapter.l(inboxMessages);
            this.database.C();
        } finally {
            this.database.i();
        }
    }

    @Override
    public void deleteByMessageId(String messageId) {
        this.database.d();
        SupportSQLiteStatement statement = this.deleteByMessageIdStatement.b();
        // A null messageId binds NULL. SQL = never matches NULL, so this deletes nothing, not even
        // rows whose MESSAGE_ID is NULL.
        if (messageId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, messageId);
        }
        try {
            this.database.e();
            try {
                statement.V();
                this.database.C();
            } finally {
                this.database.i();
            }
        } finally {
            this.deleteByMessageIdStatement.release(statement);
        }
    }

    @Override
    public Flow<List<InboxMessage>> getByMessageId(String messageId) {
        // The query is acquired with one argument slot and bound here, before the flow is
        // collected. Every later run of call() reuses this same binding.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM INBOX_MESSAGE_ITEMS WHERE MESSAGE_ID = ?", 1);
        if (messageId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, messageId);
        }
        // Passes false and the single table name, so the Callable runs again each time Room
        // reports INBOX_MESSAGE_ITEMS as changed. A null messageId always yields an empty list,
        // for the same reason as in deleteByMessageId.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"INBOX_MESSAGE_ITEMS"}, new Callable<List<InboxMessage>>() {
            @Override
            public List<InboxMessage> call() {
                Cursor cursor = DBUtil.query(InboxMessageDao_Impl.getDatabase(InboxMessageDao_Impl.this), roomQuery, false, null);
                try {
                    // Column positions are looked up by name with d() once per run, then reused
                    // for every row in the loop.
                    int indexOfId = CursorUtil.d(cursor, "_id");
                    int indexOfMessageId = CursorUtil.d(cursor, "MESSAGE_ID");
                    int indexOfTitle = CursorUtil.d(cursor, "TITLE");
                    int indexOfType = CursorUtil.d(cursor, "TYPE");
                    int indexOfSummary = CursorUtil.d(cursor, "SUMMARY");
                    int indexOfText = CursorUtil.d(cursor, "TEXT");
                    int indexOfDate = CursorUtil.d(cursor, "DATE");
                    int indexOfExpiryDate = CursorUtil.d(cursor, "EXPIRY_DATE");
                    int indexOfAction = CursorUtil.d(cursor, "ACTION");
                    int indexOfRead = CursorUtil.d(cursor, "READ");
                    int indexOfDeeplink = CursorUtil.d(cursor, "DEEPLINK");
                    // Uses the cursor's row count as the initial capacity. An empty result returns
                    // an empty list, not null.
                    List<InboxMessage> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        InboxMessage inboxMessage = new InboxMessage();
                        // Each column is checked with isNull first, so a NULL column becomes null
                        // in the entity rather than 0, false or an empty string.
                        inboxMessage.setId(cursor.isNull(indexOfId) ? null : Long.valueOf(cursor.getLong(indexOfId)));
                        inboxMessage.setMessageId(cursor.isNull(indexOfMessageId) ? null : cursor.getString(indexOfMessageId));
                        inboxMessage.setTitle(cursor.isNull(indexOfTitle) ? null : cursor.getString(indexOfTitle));
                        inboxMessage.setType(cursor.isNull(indexOfType) ? null : cursor.getString(indexOfType));
                        inboxMessage.setSummary(cursor.isNull(indexOfSummary) ? null : cursor.getString(indexOfSummary));
                        inboxMessage.setText(cursor.isNull(indexOfText) ? null : cursor.getString(indexOfText));
                        inboxMessage.setDate(DateConverter.fromTimestamp(cursor.isNull(indexOfDate) ? null : Long.valueOf(cursor.getLong(indexOfDate))));
                        inboxMessage.setExpiryDate(DateConverter.fromTimestamp(cursor.isNull(indexOfExpiryDate) ? null : Long.valueOf(cursor.getLong(indexOfExpiryDate))));
                        inboxMessage.setAction(cursor.isNull(indexOfAction) ? null : cursor.getString(indexOfAction));
                        Integer num;
                        if (cursor.isNull(indexOfRead)) {
                            num = null;
                        } else {
                            num = Integer.valueOf(cursor.getInt(indexOfRead));
                        }
                        // Any nonzero integer becomes true: 1 and 2 both read as true, 0 reads as
                        // false, and NULL stays null.
                        inboxMessage.setRead(num == null ? null : Boolean.valueOf(num.intValue() != 0));
                        inboxMessage.setDeeplink(cursor.isNull(indexOfDeeplink) ? null : cursor.getString(indexOfDeeplink));
                        list.add(inboxMessage);
                    }
                    return list;
                } finally {
                    // The cursor is closed in finally even if mapping a row throws, because each
                    // run of call() opens a new cursor.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                roomQuery.k();
            }
        });
    }

    @Override
    public void deleteExpired() {
        this.database.d();
        SupportSQLiteStatement statement = this.deleteExpiredStatement.b();
        try {
            this.database.e();
            try {
                statement.V();
                this.database.C();
            } finally {
                this.database.i();
            }
        } finally {
            this.deleteExpiredStatement.release(statement);
        }
    }

    @Override
    public Flow<List<InboxMessage>> getAll() {
        // Acquired with zero argument slots. The current time is read by SQLite on each run, but
        // runs happen only on table invalidation. A message that passes its expiry therefore stays
        // in the last emitted list until the table is written again.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM INBOX_MESSAGE_ITEMS WHERE EXPIRY_DATE is null OR EXPIRY_DATE >= cast(strftime('%s','now') as int) * 1000 ORDER BY DATE DESC", 0);
        // ORDER BY DATE DESC puts the newest messages first. SQLite sorts NULL as the smallest
        // value, so rows with no DATE come last.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"INBOX_MESSAGE_ITEMS"}, new Callable<List<InboxMessage>>() {
            @Override
            public List<InboxMessage> call() {
                Cursor cursor = DBUtil.query(InboxMessageDao_Impl.getDatabase(InboxMessageDao_Impl.this), roomQuery, false, null);
                try {
                    int indexOfId = CursorUtil.d(cursor, "_id");
                    int indexOfMessageId = CursorUtil.d(cursor, "MESSAGE_ID");
                    int indexOfTitle = CursorUtil.d(cursor, "TITLE");
                    int indexOfType = CursorUtil.d(cursor, "TYPE");
                    int indexOfSummary = CursorUtil.d(cursor, "SUMMARY");
                    int indexOfText = CursorUtil.d(cursor, "TEXT");
                    int indexOfDate = CursorUtil.d(cursor, "DATE");
                    int indexOfExpiryDate = CursorUtil.d(cursor, "EXPIRY_DATE");
                    int indexOfAction = CursorUtil.d(cursor, "ACTION");
                    int indexOfRead = CursorUtil.d(cursor, "READ");
                    int indexOfDeeplink = CursorUtil.d(cursor, "DEEPLINK");
                    List<InboxMessage> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        InboxMessage inboxMessage = new InboxMessage();
                        inboxMessage.setId(cursor.isNull(indexOfId) ? null : Long.valueOf(cursor.getLong(indexOfId)));
                        inboxMessage.setMessageId(cursor.isNull(indexOfMessageId) ? null : cursor.getString(indexOfMessageId));
                        inboxMessage.setTitle(cursor.isNull(indexOfTitle) ? null : cursor.getString(indexOfTitle));
                        inboxMessage.setType(cursor.isNull(indexOfType) ? null : cursor.getString(indexOfType));
                        inboxMessage.setSummary(cursor.isNull(indexOfSummary) ? null : cursor.getString(indexOfSummary));
                        inboxMessage.setText(cursor.isNull(indexOfText) ? null : cursor.getString(indexOfText));
                        inboxMessage.setDate(DateConverter.fromTimestamp(cursor.isNull(indexOfDate) ? null : Long.valueOf(cursor.getLong(indexOfDate))));
                        inboxMessage.setExpiryDate(DateConverter.fromTimestamp(cursor.isNull(indexOfExpiryDate) ? null : Long.valueOf(cursor.getLong(indexOfExpiryDate))));
                        inboxMessage.setAction(cursor.isNull(indexOfAction) ? null : cursor.getString(indexOfAction));
                        Integer num;
                        if (cursor.isNull(indexOfRead)) {
                            num = null;
                        } else {
                            num = Integer.valueOf(cursor.getInt(indexOfRead));
                        }
                        inboxMessage.setRead(num == null ? null : Boolean.valueOf(num.intValue() != 0));
                        inboxMessage.setDeeplink(cursor.isNull(indexOfDeeplink) ? null : cursor.getString(indexOfDeeplink));
                        list.add(inboxMessage);
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                roomQuery.k();
            }
        });
    }

}
