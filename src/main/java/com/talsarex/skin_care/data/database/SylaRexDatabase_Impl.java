/*
 * Concrete database class. h builds an open callback holding the table's create, drop and check
 * steps, then hands it to a helper factory taken from the config. g builds a d_2 naming the one
 * table, q pairs SylaRexDao with the list from SylaRexDaoImpl.emptyList(), and p and j return new
 * empty collections. getResultDao creates the DAO lazily, once per database instance, and shares
 * it with later callers.
 */
package com.talsarex.skin_care.data.database;

import app.sylarex.SylaRexDao;
import app.sylarex.SylaRexDaoImpl;

import i9.t_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k9.e_2;

import n9.g_2;
import n9.h_2;

public final class SylaRexDatabase_Impl extends SylaRexDatabase {
  /**
   * volatile lets the unlocked read in getResultDao see a fully built DAO once another thread has
   * published it.
   */
  public volatile SylaRexDao _resultDao;

  @Override
  public h_2 h(i9.g_2 config) {
    final t_2 _openCallback = new t_2(config, new t_2.b_2(3) {
      @Override
      public void a(final g_2 db) {
        // Creates the result table with an autoincrementing _id key and seven NOT NULL columns,
        // then the master table and its row holding the same identity string passed as the first
        // string argument to t_2. Each statement goes to app.strings.S.
        app.strings.S("CREATE TABLE IF NOT EXISTS `SKIN_ANALYSIS_RESULT_ITEMS` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER NOT NULL, `skinConcerns` TEXT NOT NULL, `skinType` TEXT NOT NULL, `overviewImageFileName` TEXT NOT NULL, `hydrationImageFileName` TEXT NOT NULL, `oilinessImageFileName` TEXT NOT NULL, `wrinklesImageFileName` TEXT NOT NULL)");
        app.strings.S("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        app.strings.S("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db816a50069811b646aebc2fde18fdb0')");
      }

      @Override
      public void b(final g_2 db) {
        // b drops the table before running b(db) on each entry of h; the null check skips that
        // loop when h is null.
        app.strings.S("DROP TABLE IF EXISTS `SKIN_ANALYSIS_RESULT_ITEMS`");
        if (SylaRexDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SylaRexDatabase_Impl.this.h.size(); _i < _size; _i++) {
            SylaRexDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(final g_2 db) {
        if (SylaRexDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SylaRexDatabase_Impl.this.h.size(); _i < _size; _i++) {
            SylaRexDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final g_2 db) {
        SylaRexDatabase_Impl.this.a = db;
        SylaRexDatabase_Impl.this.w(db);
        if (SylaRexDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SylaRexDatabase_Impl.this.h.size(); _i < _size; _i++) {
            SylaRexDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(final g_2 db) {
      }

      @Override
      public void f(final g_2 db) {
        k9.b_2.b(db);
      }

      // Compares the expected table layout with the one found in the opened database.
      @Override
      public t_2.c_2 g(final g_2 db) {
        // Each descriptor repeats the CREATE TABLE statement: the boolean is true exactly for the
        // NOT NULL columns, and the integer after it is 1 only for _id, the primary key.
        final HashMap<String, e_2.a_2> _columnsResultitems = new HashMap<String, e_2.a_2>(8);
        _columnsResultitems.put("_id", new e_2.a_2("_id", "INTEGER", false, 1, null, 1));
        _columnsResultitems.put("date", new e_2.a_2("date", "INTEGER", true, 0, null, 1));
        _columnsResultitems.put("skinConcerns", new e_2.a_2("skinConcerns", "TEXT", true, 0, null, 1));
        _columnsResultitems.put("skinType", new e_2.a_2("skinType", "TEXT", true, 0, null, 1));
        _columnsResultitems.put("overviewImageFileName", new e_2.a_2("overviewImageFileName", "TEXT", true, 0, null, 1));
        _columnsResultitems.put("hydrationImageFileName", new e_2.a_2("hydrationImageFileName", "TEXT", true, 0, null, 1));
        _columnsResultitems.put("oilinessImageFileName", new e_2.a_2("oilinessImageFileName", "TEXT", true, 0, null, 1));
        _columnsResultitems.put("wrinklesImageFileName", new e_2.a_2("wrinklesImageFileName", "TEXT", true, 0, null, 1));
        // Both sets are empty because the table declares no foreign keys or indices.
        final HashSet _foreignKeysResultitems = new HashSet(0);
        final HashSet _indicesResultitems = new HashSet(0);
        final e_2 _infoResultitems = new e_2("SKIN_ANALYSIS_RESULT_ITEMS", _columnsResultitems, _foreignKeysResultitems, _indicesResultitems);
        final e_2 _existingResultitems = e_2.a(db, "SKIN_ANALYSIS_RESULT_ITEMS");
        // A mismatch returns a false result whose message lists the expected layout and the one
        // found; equality returns true with a null message.
        if (!_infoResultitems.equals(_existingResultitems)) {
          return new t_2.c_2(false, "SKIN_ANALYSIS_RESULT_ITEMS(com.talsarex.skin_care.data.database.SylaRexResultItemDto).\n"
                  + " Expected:\n" + _infoResultitems + "\n"
                  + " Found:\n" + _existingResultitems);
        }
        return new t_2.c_2(true, null);
      }
    }, "db816a50069811b646aebc2fde18fdb0", "607e89f8a74dbca2574d28da0dfa3a7f");
    // The helper configuration takes config.a and config.b plus the callback, and config.c.a turns
    // it into the helper that h returns.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.d_2 g() {
    // With no shadow tables or views, the only name given to d_2 is SKIN_ANALYSIS_RESULT_ITEMS.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.d_2(this, _shadowTablesMap, _viewTables, "SKIN_ANALYSIS_RESULT_ITEMS");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SylaRexDao.class, SylaRexDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set p() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List j(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public SylaRexDao getResultDao() {
    // Double-checked locking: the unlocked read serves the common case, and the re-check inside
    // synchronized(this) stops two racing threads from each building a SylaRexDaoImpl.
    if (_resultDao != null) {
      return _resultDao;
    } else {
      synchronized(this) {
        if(_resultDao == null) {
          _resultDao = new SylaRexDaoImpl(this);
        }
        return _resultDao;
      }
    }
  }
}
