/*
 * Implements the skin-analysis result store on a LocalDatabase with hand-written SQL against
 * SKIN_ANALYSIS_RESULT_ITEMS. Insert and delete each wrap one adapter call in a begin,
 * mark-successful and end sequence inside a Callable. getAll reads every row through a cursor and
 * maps each one to a SylaRexResultItem. All three pass their Callable and the caller's
 * continuation to androidx.room.a_2 and return what it returns. The database, two adapters built
 * once in the constructor and a list converter are shared, and skinType round-trips through the
 * two string switches at the end.
 */
package app.sylarex;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.renvivel.syvera.SkinType;

import coroutine.SuspendCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import runtime.VoidResult;

import sqlite.BoundStatement;

import storage.DeletionAdapter;
import storage.InsertionAdapter;
import storage.LocalDatabase;
import storage.PreparedQuery;

import storageutil.CursorUtils;
import storageutil.QueryUtils;

public final class SylaRexDaoImpl implements SylaRexDao {
    /**
     * Encodes skinConcerns into the text stored in column 3 on insert and decodes that text on
     * read, so the stored format is whatever encode writes and decode accepts.
     */
    public final SkinConcernListConverter converters = new SkinConcernListConverter();
    public final LocalDatabase database;
    public final DeletionAdapter deletionAdapter;
    public final InsertionAdapter insertionAdapter;

    /**
     * Both adapters are built once here and kept for the life of this DAO; their bind methods read
     * the converters field, which is already set because field initializers run before the
     * constructor body.
     */
    public SylaRexDaoImpl(LocalDatabase database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(database) {

            @Override
            public void bind(BoundStatement statement, Object entity) {
                bindItem(statement, (SylaRexResultItem) entity);
            }

            // Binds one row to the INSERT; placeholders 1 to 8 follow the column list in
            // createQuery, so adding or reordering a column means changing both. Nullable values
            // bind SQL NULL when the getter returns null.
            public void bindItem(BoundStatement statement, SylaRexResultItem overview) {
                if (overview.getUid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, overview.getUid().longValue());
                }
                // date is a primitive long, so it is bound with no null branch.
                statement.bindLong(2, overview.getDate());
                List skinConcerns = overview.getSkinConcerns();
                String encode = converters.encode(skinConcerns);
                // When encode returns null, column 3 stores NULL, and getAll later passes that
                // null back to decode.
                if (encode == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, encode);
                }
                // There is no null branch here; a null skinType reaches the enum switch in
                // skinTypeToDbValue, and switching on a null enum throws NullPointerException.
                statement.bindString(4, skinTypeToDbValue(overview.getSkinType()));
                if (overview.getOverviewImageFileName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, overview.getOverviewImageFileName());
                }
                if (overview.getHydrationImageFileName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, overview.getHydrationImageFileName());
                }
                if (overview.getOilinessImageFileName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, overview.getOilinessImageFileName());
                }
                if (overview.getWrinklesImageFileName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, overview.getWrinklesImageFileName());
                }
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row with an existing _id get replaced instead of
                // raising a conflict error, so inserting an item with a known uid overwrites that
                // row.
                return "INSERT OR REPLACE INTO `SKIN_ANALYSIS_RESULT_ITEMS` (`_id`,`date`,`skinConcerns`,`skinType`,`overviewImageFileName`,`hydrationImageFileName`,`oilinessImageFileName`,`wrinklesImageFileName`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new DeletionAdapter(database) {
            @Override
            public void bind(BoundStatement statement, Object entity) {
                bindItem(statement, (SylaRexResultItem) entity);
            }

            // Only the _id placeholder is bound, so a delete matches by uid alone and ignores
            // every other field; a null uid binds NULL, and `_id = NULL` matches no row in SQL.
            public void bindItem(BoundStatement statement, SylaRexResultItem overview) {
                if (overview.getUid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, overview.getUid().longValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `SKIN_ANALYSIS_RESULT_ITEMS` WHERE `_id` = ?";
            }
        };
    }

    // This DAO needs no type converters from the database.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final SylaRexResultItem sylaRexResultItem, SuspendCallback continuation) {
        // The Callable begins a transaction, runs the insert, marks it successful and ends it in
        // finally. setTransactionSuccessful is reached only when insertionAdapter.insert returns
        // without throwing, while endTransaction runs in every case.
        return androidx.room.a_2.c(this.database, true,
                new Callable() {
                    @Override
                    public VoidResult call() {
                        database.beginTransaction();
                        try {
                            insertionAdapter.insert(sylaRexResultItem);
                            database.setTransactionSuccessful();
                            return VoidResult.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                }, continuation);
    }

    @Override
    public Object delete(final SylaRexResultItem sylaRexResultItem, SuspendCallback continuation) {
        return androidx.room.a_2.c(this.database, true,
                new Callable() {
                    @Override
                    public VoidResult call() {
                        // Uses the same transaction pattern as insert, with deletionAdapter.handle
                        // in place of the insert call.
                        database.beginTransaction();
                        try {
                            deletionAdapter.handle(sylaRexResultItem);
                            database.setTransactionSuccessful();
                            return VoidResult.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                }, continuation);
    }

    @Override
    public Object getAll(SuspendCallback continuation) {
        // The query takes 0 bind arguments and is released in the Callable's finally block, so it
        // is not used again after that call finishes.
        final PreparedQuery query = PreparedQuery.acquire("SELECT * FROM skin_analysis_result_items", 0);
        // A new cancellation signal is created for each call and passed with a false flag to
        // a_2.b, together with the Callable.
        final CancellationSignal cancellationSignal = QueryUtils.createCancellationSignal();
        return androidx.room.a_2.b(this.database, false, cancellationSignal,
                new Callable() {
                    @Override
                    public List call() {
                        Cursor cursor = QueryUtils.query(database, query, false, null);
                        ArrayList arrayList;
                        try {
                            // Column positions are looked up by name once, before the loop, so
                            // rows are read by index and the mapping does not depend on the column
                            // order of SELECT *.
                            int uidIndex = CursorUtils.getColumnIndexOrThrow(cursor, "_id");
                            int dateIndex = CursorUtils.getColumnIndexOrThrow(cursor, "date");
                            int skinConcernsIndex = CursorUtils.getColumnIndexOrThrow(cursor, "skinConcerns");
                            int skinTypeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "skinType");
                            int overviewIndex = CursorUtils.getColumnIndexOrThrow(cursor, "overviewImageFileName");
                            int hydrationIndex = CursorUtils.getColumnIndexOrThrow(cursor, "hydrationImageFileName");
                            int oilinessIndex = CursorUtils.getColumnIndexOrThrow(cursor, "oilinessImageFileName");
                            int wrinklesIndex = CursorUtils.getColumnIndexOrThrow(cursor, "wrinklesImageFileName");
                            // The list is sized to the cursor's row count; an empty table yields
                            // an empty list, not null.
                            arrayList = new ArrayList(cursor.getCount());
                            while (cursor.moveToNext()) {
                                // Each nullable column is checked with isNull before it is read,
                                // turning SQL NULL into a Java null, while date is read with
                                // getLong directly.
                                Long valueOf = cursor.isNull(uidIndex) ? null : Long.valueOf(cursor.getLong(uidIndex));
                                long date = cursor.getLong(dateIndex);
                                String string = cursor.isNull(skinConcernsIndex) ? null : cursor.getString(skinConcernsIndex);
                                List skinConcerns = converters.decode(string);
                                // skinType is read without an isNull check, and any text other
                                // than the nine names handled in skinTypeFromDbValue throws
                                // IllegalArgumentException from its default branch.
                                SkinType skinType = skinTypeFromDbValue(cursor.getString(skinTypeIndex));
                                String string2 = cursor.isNull(overviewIndex) ? null : cursor.getString(overviewIndex);
                                String string3 = cursor.isNull(hydrationIndex) ? null : cursor.getString(hydrationIndex);
                                String string4 = cursor.isNull(oilinessIndex) ? null : cursor.getString(oilinessIndex);
                                arrayList.add(new SylaRexResultItem(valueOf, date, skinConcerns, skinType, string2, string3, string4, cursor.isNull(wrinklesIndex) ? null : cursor.getString(wrinklesIndex)));
                            }
                        } finally {
                            // The cursor is closed and the query released even when a column
                            // lookup or a conversion throws.
                            cursor.close();
                            query.release();
                        }
                        return arrayList;
                    }
                }, continuation);
    }

    /**
     * Maps each of the nine SkinType constants to its own constant name, for example
     * OILY_AND_SENSITIVE to "OILY_AND_SENSITIVE". skinTypeFromDbValue inverts this, so a new
     * constant needs a case in both methods, or writing it falls to the default and throws
     * IllegalArgumentException.
     */
    public final String skinTypeToDbValue(SkinType skinType) {
        switch (skinType) {
            case UNKNOWN:
                return "UNKNOWN";
            case NORMAL:
                return "NORMAL";
            case DRY:
                return "DRY";
            case OILY:
                return "OILY";
            case COMBINATION:
                return "COMBINATION";
            case NORMAL_AND_SENSITIVE:
                return "NORMAL_AND_SENSITIVE";
            case DRY_AND_SENSITIVE:
                return "DRY_AND_SENSITIVE";
            case OILY_AND_SENSITIVE:
                return "OILY_AND_SENSITIVE";
            case COMBINATION_AND_SENSITIVE:
                return "COMBINATION_AND_SENSITIVE";
            default:
                throw new IllegalArgumentException(
                        "Can't convert enum to string, unknown enum value: " + skinType);
        }
    }

    /**
     * Inverts skinTypeToDbValue: the stored text "DRY" returns SkinType.DRY. String switch
     * matching is exact and case-sensitive, so "dry" falls to the default and throws
     * IllegalArgumentException naming the value, and a null argument throws NullPointerException.
     */
    public final SkinType skinTypeFromDbValue(String str) {
        switch (str) {
            case "NORMAL":
                return SkinType.NORMAL;
            case "OILY_AND_SENSITIVE":
                return SkinType.OILY_AND_SENSITIVE;
            case "DRY_AND_SENSITIVE":
                return SkinType.DRY_AND_SENSITIVE;
            case "NORMAL_AND_SENSITIVE":
                return SkinType.NORMAL_AND_SENSITIVE;
            case "COMBINATION_AND_SENSITIVE":
                return SkinType.COMBINATION_AND_SENSITIVE;
            case "DRY":
                return SkinType.DRY;
            case "OILY":
                return SkinType.OILY;
            case "UNKNOWN":
                return SkinType.UNKNOWN;
            case "COMBINATION":
                return SkinType.COMBINATION;
            default:
                throw new IllegalArgumentException(
                        "Can't convert value to enum, unknown value: " + str);
        }
    }
}
