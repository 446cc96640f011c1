/*
 * Room's concrete database for PelveVanDatabase: it defines and checks the schema of the
 * quirky_alarm, theme and difficulty_level tables, hooks change tracking onto them and hands out
 * the alarm DAO. createOpenHelper wraps an anonymous RoomOpenHelper.Delegate that Room drives
 * while opening the file. createAllTables and onCreate run for a new database, and dropAllTables
 * runs on a destructive migration. onValidateSchema compares the live tables with the expected
 * ones, and onOpen stores the open handle and starts invalidation tracking. Registered
 * RoomDatabase.Callback objects, read through the static accessors below, run from the create,
 * drop and open hooks.
 */
package com.pelvevan.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.AlarmDao;
import app.data.AlarmDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PelveVanDatabase_Impl extends PelveVanDatabase {
  /**
   * Created on the first call to alarmDao and reused after that; volatile so the unlocked read in
   * alarmDao sees a fully constructed object.
   */
  public volatile AlarmDao alarmDaoInstance;

  // Accessors to the inherited database state, used by the open helper delegate.
  public static SupportSQLiteDatabase setDatabase(PelveVanDatabase_Impl impl, SupportSQLiteDatabase db) {
    impl.mDatabase = db;
    return db;
  }

  public static List getDropGuardCallbacks(PelveVanDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getDropCallbacks(PelveVanDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Starts the invalidation tracker on the newly opened database; called from onOpen.
   */
  public static void runInternalInit(PelveVanDatabase_Impl impl, SupportSQLiteDatabase db) {
    impl.internalInitInvalidationTracker(db);
  }

  public static List getOpenLoopCallbacks(PelveVanDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getDropLoopCallbacks(PelveVanDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCreateGuardCallbacks(PelveVanDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCreateCallbacks(PelveVanDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCreateLoopCallbacks(PelveVanDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getOpenGuardCallbacks(PelveVanDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getOpenCallbacks(PelveVanDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1; the two hash strings passed after the delegate let Room tell whether an
    // existing file was built from this same schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns declared here must match the TableInfo built in onValidateSchema, or opening
        // fails validation; alarmId is the only AUTOINCREMENT key, while theme and
        // difficulty_level have plain integer primary keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quirky_alarm` (`alarmId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alarm_time_millis` INTEGER NOT NULL, `alarm_time` TEXT NOT NULL, `alarm_repeat` TEXT NOT NULL, `alarm_label` TEXT NOT NULL, `alarm_status` INTEGER NOT NULL, `snooze` INTEGER NOT NULL, `activated_theme` INTEGER NOT NULL, `difficulty_level` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `theme` (`theme_id` INTEGER NOT NULL, `theme_resource_id` INTEGER, `theme_name` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `theme_option_list` TEXT NOT NULL, PRIMARY KEY(`theme_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `difficulty_level` (`difficulty_id` INTEGER NOT NULL, `difficulty_label` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `theme_option_list` TEXT NOT NULL, PRIMARY KEY(`difficulty_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema hash so a later open can compare it with the hash this code expects.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e682b24863c8633af9e956fd3f174b98')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables and leaves room_master_table; Room then rebuilds them
        // through createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `quirky_alarm`");
        _db.execSQL("DROP TABLE IF EXISTS `theme`");
        _db.execSQL("DROP TABLE IF EXISTS `difficulty_level`");
        // The list can be null when no callbacks were registered. Its size is read once, so the
        // loop runs each callback present at that moment, in registration order.
        if(PelveVanDatabase_Impl.getDropGuardCallbacks(PelveVanDatabase_Impl.this) != null) {
          int _size = PelveVanDatabase_Impl.getDropCallbacks(PelveVanDatabase_Impl.this).size();

          for(int _i = 0; _i < _size; ++_i) {
            ((RoomDatabase.Callback) PelveVanDatabase_Impl.getDropLoopCallbacks(PelveVanDatabase_Impl.this).get(_i)).onDestructiveMigration(_db);
          }
        }

      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables, so callbacks see the tables already created.
        if(PelveVanDatabase_Impl.getCreateGuardCallbacks(PelveVanDatabase_Impl.this) != null) {
          int _size = PelveVanDatabase_Impl.getCreateCallbacks(PelveVanDatabase_Impl.this).size();

          for(int _i = 0; _i < _size; ++_i) {
            ((RoomDatabase.Callback) PelveVanDatabase_Impl.getCreateLoopCallbacks(PelveVanDatabase_Impl.this).get(_i)).onCreate(_db);
          }
        }

      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and invalidation tracking is started before user callbacks run, so
        // a callback that queries through the database finds it ready.
        PelveVanDatabase_Impl.setDatabase(PelveVanDatabase_Impl.this, _db);
        PelveVanDatabase_Impl.runInternalInit(PelveVanDatabase_Impl.this, _db);
        if(PelveVanDatabase_Impl.getOpenGuardCallbacks(PelveVanDatabase_Impl.this) != null) {
          int _size = PelveVanDatabase_Impl.getOpenCallbacks(PelveVanDatabase_Impl.this).size();

          for(int _i = 0; _i < _size; ++_i) {
            ((RoomDatabase.Callback) PelveVanDatabase_Impl.getOpenLoopCallbacks(PelveVanDatabase_Impl.this).get(_i)).onOpen(_db);
          }
        }

      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked in turn: quirky_alarm, then theme, then difficulty_level. The
        // first mismatch returns a failed result whose message prints the expected and found
        // layouts, and the result is valid only when all three match. Column arguments are name,
        // type, not-null flag, primary key position, default and origin: alarmId has key position
        // 1, and all other columns have 0.
        HashMap<String, TableInfo.Column> _columnsPelveVan = new HashMap<>(9);
        _columnsPelveVan.put("alarmId", new TableInfo.Column("alarmId", "INTEGER", true, 1, (String)null, 1));
        _columnsPelveVan.put("alarm_time_millis", new TableInfo.Column("alarm_time_millis", "INTEGER", true, 0, (String)null, 1));
        _columnsPelveVan.put("alarm_time", new TableInfo.Column("alarm_time", "TEXT", true, 0, (String)null, 1));
        _columnsPelveVan.put("alarm_repeat", new TableInfo.Column("alarm_repeat", "TEXT", true, 0, (String)null, 1));
        _columnsPelveVan.put("alarm_label", new TableInfo.Column("alarm_label", "TEXT", true, 0, (String)null, 1));
        _columnsPelveVan.put("alarm_status", new TableInfo.Column("alarm_status", "INTEGER", true, 0, (String)null, 1));
        _columnsPelveVan.put("snooze", new TableInfo.Column("snooze", "INTEGER", true, 0, (String)null, 1));
        _columnsPelveVan.put("activated_theme", new TableInfo.Column("activated_theme", "INTEGER", true, 0, (String)null, 1));
        _columnsPelveVan.put("difficulty_level", new TableInfo.Column("difficulty_level", "INTEGER", true, 0, (String)null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysPelveVan = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesPelveVan = new HashSet<>(0);
        TableInfo _infoPelveVan = new TableInfo("quirky_alarm", _columnsPelveVan, _foreignKeysPelveVan, _indicesPelveVan);
        TableInfo _existingPelveVan = TableInfo.read(_db, "quirky_alarm");
        // TableInfo.read describes the live table; if that table is missing or differs in any
        // column, key or index, equals is false.
        if(!_infoPelveVan.equals(_existingPelveVan)) {
          return new RoomOpenHelper.ValidationResult(false, "quirky_alarm(com.pelvevan.model.AlarmModel).\n Expected:\n" + _infoPelveVan + "\n Found:\n" + _existingPelveVan);
        } else {
          HashMap<String, TableInfo.Column> _columnsTheme = new HashMap<>(5);
          _columnsTheme.put("theme_id", new TableInfo.Column("theme_id", "INTEGER", true, 1, (String)null, 1));
          // The only nullable column, matching theme_resource_id being declared without NOT NULL
          // above.
          _columnsTheme.put("theme_resource_id", new TableInfo.Column("theme_resource_id", "INTEGER", false, 0, (String)null, 1));
          _columnsTheme.put("theme_name", new TableInfo.Column("theme_name", "TEXT", true, 0, (String)null, 1));
          _columnsTheme.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, (String)null, 1));
          _columnsTheme.put("theme_option_list", new TableInfo.Column("theme_option_list", "TEXT", true, 0, (String)null, 1));
          HashSet<TableInfo.ForeignKey> _foreignKeysTheme = new HashSet<>(0);
          HashSet<TableInfo.Index> _indicesTheme = new HashSet<>(0);
          TableInfo _infoTheme = new TableInfo("theme", _columnsTheme, _foreignKeysTheme, _indicesTheme);
          TableInfo _existingTheme = TableInfo.read(_db, "theme");
          if(!_infoTheme.equals(_existingTheme)) {
            return new RoomOpenHelper.ValidationResult(false, "theme(com.pelvevan.model.ThemeModel).\n Expected:\n" + _infoTheme + "\n Found:\n" + _existingTheme);
          } else {
            HashMap<String, TableInfo.Column> _columnsDifficultyLevel = new HashMap<>(4);
            _columnsDifficultyLevel.put("difficulty_id", new TableInfo.Column("difficulty_id", "INTEGER", true, 1, (String)null, 1));
            _columnsDifficultyLevel.put("difficulty_label", new TableInfo.Column("difficulty_label", "TEXT", true, 0, (String)null, 1));
            _columnsDifficultyLevel.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, (String)null, 1));
            _columnsDifficultyLevel.put("theme_option_list", new TableInfo.Column("theme_option_list", "TEXT", true, 0, (String)null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysDifficultyLevel = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesDifficultyLevel = new HashSet<>(0);
            TableInfo _infoDifficultyLevel = new TableInfo("difficulty_level", _columnsDifficultyLevel, _foreignKeysDifficultyLevel, _indicesDifficultyLevel);
            TableInfo _existingDifficultyLevel = TableInfo.read(_db, "difficulty_level");
            return !_infoDifficultyLevel.equals(_existingDifficultyLevel)?new RoomOpenHelper.ValidationResult(false, "difficulty_level(com.pelvevan.model.DifficultyModel).\n Expected:\n" + _infoDifficultyLevel + "\n Found:\n" + _existingDifficultyLevel):new RoomOpenHelper.ValidationResult(true, (String)null);
          }
        }
      }
    }, "e682b24863c8633af9e956fd3f174b98", "171b19728c47285b5355c03acafae98b");
    // Builds the SQLite helper from the configured factory, giving it the database file name and
    // the RoomOpenHelper above as its open callback.
    SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    builder.name(config.name).callback(_openCallback);
    SupportSQLiteOpenHelper.Configuration _sqliteConfig = builder.build();
    SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // Lists the three tables whose writes are tracked, so observers of queries on them are
    // notified; the empty maps mean there are no FTS shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"quirky_alarm", "theme", "difficulty_level"});
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together; if any fails, setTransactionSuccessful is skipped and
      // endTransaction rolls them all back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `quirky_alarm`");
      _db.execSQL("DELETE FROM `theme`");
      _db.execSQL("DELETE FROM `difficulty_level`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public AlarmDao alarmDao() {
    // Double-checked locking on this database object: the fast path skips the lock once the DAO
    // exists, and the second check inside the lock stops two racing callers from each creating
    // one.
    if(this.alarmDaoInstance != null) {
      return this.alarmDaoInstance;
    } else {
      synchronized(this) {
        if(this.alarmDaoInstance == null) {
          this.alarmDaoInstance = new AlarmDaoImpl(this);
        }

        return this.alarmDaoInstance;
      }
    }
  }
}
