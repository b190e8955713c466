/*
 * Concrete implementation of AppDatabase. createOpenHelper builds an open callback whose delegate
 * creates the INBOX_MESSAGE_ITEMS table and a master table that holds an identity hash, drops the
 * inbox table, and checks the live table against the expected columns. On open it stores the
 * database and starts the tracker, and registered callbacks are forwarded on create, open and
 * drop. The invalidation tracker watches that one table, there are no auto-migrations, and the DAO
 * is built lazily, once per instance.
 */
package com.talsarex.push.database;

import androidx.room.InvalidationTracker;

import app.inbox6.InboxMessageDao;
import app.inbox6.InboxMessageDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import persistence.DatabaseConfig;
import persistence.SchemaOpenCallback;

import schema.SchemaUtils;
import schema.TableSchema;

import sqlstore.SqlDatabase;
import sqlstore.SqlOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // It is volatile so that the unlocked check in getInboxDao sees a DAO that was fully built by
  // another thread.
  public volatile InboxMessageDao _inboxDao;

  @Override
  public SqlOpenHelper createOpenHelper(DatabaseConfig config) {
    // The delegate is built with the same number as the version in the @Database annotation. The
    // two hash strings passed after it are handed to SchemaOpenCallback along with the delegate.
    final SchemaOpenCallback _openCallback = new SchemaOpenCallback(config, new SchemaOpenCallback.SchemaDelegate(67) {
      @Override
      public void createAllTables(final SqlDatabase db) {
        // The columns and types here must agree with the expected map in onValidateSchema, or
        // validation returns a failed result.
        db.execute("CREATE TABLE IF NOT EXISTS `INBOX_MESSAGE_ITEMS` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `MESSAGE_ID` TEXT, `TITLE` TEXT, `TYPE` TEXT, `SUMMARY` TEXT, `TEXT` TEXT, `DATE` INTEGER, `EXPIRY_DATE` INTEGER, `ACTION` TEXT, `READ` INTEGER, `DEEPLINK` TEXT)");
        db.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The id is fixed, so INSERT OR REPLACE keeps a single row in the master table and
        // overwrites its hash each time the tables are created.
        db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8fdff21cf6f4fbb016b7f8505990f8e6')");
      }

      @Override
      public void dropAllTables(final SqlDatabase db) {
        db.execute("DROP TABLE IF EXISTS `INBOX_MESSAGE_ITEMS`");
        // mCallbacks is null-checked before the loop, and each callback is notified in list order
        // after the table has been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onTablesDropped(db);
          }
        }
      }

      @Override
      public void onCreate(final SqlDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SqlDatabase db) {
        // The database is stored and the tracker is initialised before any callback runs, so the
        // callbacks see an open, tracked database.
        mDatabase = db;
        initTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SqlDatabase db) {
      }

      @Override
      public void onPreMigrate(final SqlDatabase db) {
        SchemaUtils.prepareForMigration(db);
      }

      @Override
      public SchemaOpenCallback.ValidationResult onValidateSchema(final SqlDatabase db) {
        final HashMap<String, TableSchema.Column> _columnsInboxMessageItems = new HashMap<String, TableSchema.Column>(11);
        // The eleven entries mirror the CREATE TABLE statement. _id differs from the others only
        // in its fourth argument, which matches its place as the primary key.
        _columnsInboxMessageItems.put("_id", new TableSchema.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsInboxMessageItems.put("MESSAGE_ID", new TableSchema.Column("MESSAGE_ID", "TEXT", false, 0, null, 1));
        _columnsInboxMessageItems.put("TITLE", new TableSchema.Column("TITLE", "TEXT", false, 0, null, 1));
        _columnsInboxMessageItems.put("TYPE", new TableSchema.Column("TYPE", "TEXT", false, 0, null, 1));
        _columnsInboxMessageItems.put("SUMMARY", new TableSchema.Column("SUMMARY", "TEXT", false, 0, null, 1));
        _columnsInboxMessageItems.put("TEXT", new TableSchema.Column("TEXT", "TEXT", false, 0, null, 1));
        _columnsInboxMessageItems.put("DATE", new TableSchema.Column("DATE", "INTEGER", false, 0, null, 1));
        _columnsInboxMessageItems.put("EXPIRY_DATE", new TableSchema.Column("EXPIRY_DATE", "INTEGER", false, 0, null, 1));
        _columnsInboxMessageItems.put("ACTION", new TableSchema.Column("ACTION", "TEXT", false, 0, null, 1));
        _columnsInboxMessageItems.put("READ", new TableSchema.Column("READ", "INTEGER", false, 0, null, 1));
        _columnsInboxMessageItems.put("DEEPLINK", new TableSchema.Column("DEEPLINK", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected, so these sets must stay empty unless the CREATE
        // TABLE statement gains them.
        final HashSet _foreignKeysInboxMessageItems = new HashSet(0);
        final HashSet _indicesInboxMessageItems = new HashSet(0);
        final TableSchema _infoInboxMessageItems = new TableSchema("INBOX_MESSAGE_ITEMS", _columnsInboxMessageItems, _foreignKeysInboxMessageItems, _indicesInboxMessageItems);
        // The live schema is read from the opened database and compared to the expected one with
        // equals.
        final TableSchema _existingInboxMessageItems = TableSchema.read(db, "INBOX_MESSAGE_ITEMS");
        if (!_infoInboxMessageItems.equals(_existingInboxMessageItems)) {
          // The failure message names the table and prints both the expected and the found schema
          // so that the mismatch can be seen.
          return new SchemaOpenCallback.ValidationResult(false, "INBOX_MESSAGE_ITEMS(com.talsarex.push.inbox.db.InboxMessageItem).\n"
                  + " Expected:\n" + _infoInboxMessageItems + "\n"
                  + " Found:\n" + _existingInboxMessageItems);
        }
        return new SchemaOpenCallback.ValidationResult(true, null);
      }
    }, "8fdff21cf6f4fbb016b7f8505990f8e6", "d0cd7847c823a1434677d2ad0b461a62");
    final SqlOpenHelper.HelperConfig _sqliteConfig = SqlOpenHelper.HelperConfig
        .builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The concrete helper comes from the factory in the config. This method only sets the context,
    // the name and the callback.
    final SqlOpenHelper _helper = config.helperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so INBOX_MESSAGE_ITEMS is the only table that is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "INBOX_MESSAGE_ITEMS");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists InboxMessageDao with the converter list given by InboxMessageDao_Impl.emptyList().
    _typeConvertersMap.put(InboxMessageDao.class, InboxMessageDao_Impl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set getAutoMigrationSpecs() {
    final Set _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    return new ArrayList();
  }

  @Override
  public InboxMessageDao getInboxDao() {
    // The fast path skips locking once the DAO exists, and the second check, made under the lock
    // on this database, stops two threads from each building one.
    if (_inboxDao != null) {
      return _inboxDao;
    } else {
      synchronized(this) {
        if(_inboxDao == null) {
          _inboxDao = new InboxMessageDao_Impl(this);
        }
        return _inboxDao;
      }
    }
  }
}
