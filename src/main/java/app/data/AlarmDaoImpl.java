/*
 * Implements the alarm data-access contract on a Room database over three tables: quirky_alarm,
 * difficulty_level and theme. The constructor builds one reusable insertion adapter per table, a
 * delete-by-id adapter for alarms and a shared UPDATE statement, and the write methods run these
 * inside a begin, commit, end transaction. Reads come in three shapes: Flowables that query again
 * whenever their table changes, blocking lookups that return null when no row matches, and Singles
 * that query on subscription and fail with EmptyResultSetException on a miss. Every read maps
 * cursor columns by name into model constructors and closes its cursor in a finally block.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EmptyResultSetException;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Flowable;
import io.reactivex.Single;

import com.pelvevan.model.AlarmModel;
import com.pelvevan.model.DifficultyModel;
import com.pelvevan.model.ThemeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps the database and all write adapters for its lifetime; the adapters prepare their SQL once
 * and reuse it, so keeping one instance also keeps those prepared statements.
 */
public final class AlarmDaoImpl implements AlarmDao {

    /**
     * Database that every query and transaction in this class runs against; each adapter below is
     * built on it too.
     */
    public final RoomDatabase __db;

    /**
     * Writes alarms with INSERT OR REPLACE, so an alarm whose key is already stored overwrites
     * that row instead of failing.
     */
    public final EntityInsertionAdapter<AlarmModel> __insertionAdapterOfAlarmModel;

    /**
     * Upserts difficulty rows, binding the caller's difficulty_id exactly as given, with no nullif
     * step.
     */
    public final EntityInsertionAdapter<DifficultyModel> __insertionAdapterOfDifficultyModel;

    /**
     * Same upsert pattern for theme rows, where theme_resource_id may be stored as NULL.
     */
    public final EntityInsertionAdapter<ThemeModel> __insertionAdapterOfThemeModel;

    /**
     * Deletes alarms by alarmId alone; the model's other fields play no part in which row goes.
     */
    public final EntityDeletionOrUpdateAdapter<AlarmModel> __deletionAdapterOfAlarmModel;

    /**
     * One reusable UPDATE setting alarm_status by alarm_time_millis; each use must acquire it and
     * release it afterwards.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateAlarmStatus;

    public AlarmDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfAlarmModel = new EntityInsertionAdapter<AlarmModel>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an alarmId of 0 as NULL, so 0 means no id yet: an alarm with
                // id 7 binds 7 and replaces row 7, while id 0 binds NULL and leaves the key to the
                // column's own rules.
                return "INSERT OR REPLACE INTO `quirky_alarm` (`alarmId`,`alarm_time_millis`,`alarm_time`,`alarm_repeat`,`alarm_label`,`alarm_status`,`snooze`,`activated_theme`,`difficulty_level`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlarmModel value) {
                // Bind indexes are 1-based and follow the column order in the INSERT text, so
                // adding or moving a column means changing both together.
                stmt.bindLong(1, value.getAlarmId());
                stmt.bindLong(2, value.getAlarmTimeMillis());
                // Nullable text is bound as SQL NULL instead of being passed to bindString, which
                // rejects null.
                if (value.getAlarmTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAlarmTime());
                }
                if (value.getAlarmRepeatDays() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAlarmRepeatDays());
                }
                if (value.getAlarmLabel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAlarmLabel());
                }
                final int _tmp;
                // SQLite has no boolean type, so the status is stored as 1 or 0; the readers below
                // turn any nonzero value back into true.
                _tmp = value.getAlarmStatus() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                stmt.bindLong(7, value.getSnoozeTime());
                stmt.bindLong(8, value.getThemeId());
                stmt.bindLong(9, value.getDifficultyId());
            }
        };
        this.__insertionAdapterOfDifficultyModel = new EntityInsertionAdapter<DifficultyModel>(database) {
            @Override
            public String createQuery() {
                // Unlike the alarm insert, the id goes in as is, so a difficulty_id of 0 is a real
                // key here.
                return "INSERT OR REPLACE INTO `difficulty_level` (`difficulty_id`,`difficulty_label`,`is_active`,`theme_option_list`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DifficultyModel value) {
                stmt.bindLong(1, value.getDifficultyId());
                if (value.getLabel() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLabel());
                }
                final int _tmp;
                // The active flag is stored as 1 or 0, as alarm_status is.
                _tmp = value.getActive() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                if (value.getItemList() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getItemList());
                }
            }
        };
        this.__insertionAdapterOfThemeModel = new EntityInsertionAdapter<ThemeModel>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `theme` (`theme_id`,`theme_resource_id`,`theme_name`,`is_active`,`theme_option_list`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ThemeModel value) {
                stmt.bindLong(1, value.getThemeId());
                if (value.getThemeResourceId() == null) {
                    stmt.bindNull(2);
                } else {
                    // The boxed resource id is unboxed only after the null check; a null id goes
                    // in as SQL NULL.
                    stmt.bindLong(2, value.getThemeResourceId().intValue());
                }
                if (value.getThemeName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getThemeName());
                }
                final int _tmp;
                _tmp = value.getActiveTheme() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                if (value.getThemeList() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getThemeList());
                }
            }
        };
        this.__deletionAdapterOfAlarmModel = new EntityDeletionOrUpdateAdapter<AlarmModel>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `quirky_alarm` WHERE `alarmId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlarmModel value) {
                // Only the id is bound, matching the single placeholder in the DELETE.
                stmt.bindLong(1, value.getAlarmId());
            }
        };
        this.__preparedStmtOfUpdateAlarmStatus = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches on alarm_time_millis, not alarmId, so every alarm stored with that exact
                // time changes; if none match, nothing changes and no error is raised.
                final String _query = "UPDATE quirky_alarm SET alarm_status=? WHERE alarm_time_millis = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAlarms(AlarmModel... alarmModel) {
        // Throws before any work is done if a suspending Room transaction is in progress.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the batch back, so a call with three alarms stores all three or none.
        try {
            // Each alarm runs through the same prepared statement in turn; an empty array inserts
            // nothing but still opens and commits a transaction.
            __insertionAdapterOfAlarmModel.insert(alarmModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertDifficulties(ArrayList<DifficultyModel> difficultyModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All difficulties in the list are written in one transaction; a failure on any
            // element undoes the earlier ones too.
            __insertionAdapterOfDifficultyModel.insert(difficultyModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertThemes(ArrayList<ThemeModel> themeModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same all-or-nothing batch as insertDifficulties, for theme rows.
            __insertionAdapterOfThemeModel.insert(themeModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAlarm(AlarmModel alarmModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes the row matching the model's alarmId; an id with no stored row changes
            // nothing.
            __deletionAdapterOfAlarmModel.handle(alarmModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable<List<AlarmModel>> getAllAlarms() {
        final String _sql = "SELECT * FROM quirky_alarm";
        // Acquired once for the whole life of the Flowable, because each table change runs call()
        // again on this same statement; it is released in finalize, not after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // RxRoom runs the callable on subscription and again each time quirky_alarm is invalidated
        // by a write, so inserts, deletes and status updates through this DAO reach subscribers as
        // a fresh list.
        return RxRoom.createFlowable(__db, new String[]{"quirky_alarm"}, new Callable<List<AlarmModel>>() {
            @Override
            public List<AlarmModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                List<AlarmModel> _result;
                try {
                    // Columns are found by name, so the order of SELECT * does not matter, but a
                    // renamed or missing column throws here before any row is read.
                    final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_time_millis");
                    final int _cursorIndexOfTime1 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_time");
                    final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_repeat");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_label");
                    final int _cursorIndexOfAlarmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_status");
                    final int _cursorIndexOfSnooze = CursorUtil.getColumnIndexOrThrow(_cursor, "snooze");
                    final int _cursorIndexOfActivatedTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "activated_theme");
                    final int _cursorIndexOfDifficultyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_level");
                    // Presized to the row count; an empty table yields an empty list, never null.
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AlarmModel _item;
                        final long _tmpAlarmId;
                        _tmpAlarmId = _cursor.getLong(_cursorIndexOfAlarmId);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        final String _tmpTime1;
                        _tmpTime1 = _cursor.getString(_cursorIndexOfTime1);
                        final String _tmpRepeat;
                        _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
                        final String _tmpLabel;
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        final boolean _tmpAlarmStatus;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAlarmStatus);
                        // Any nonzero stored status reads back as true, zero as false.
                        _tmpAlarmStatus = _tmp != 0;
                        final int _tmpSnooze;
                        _tmpSnooze = _cursor.getInt(_cursorIndexOfSnooze);
                        final int _tmpActivatedTheme;
                        _tmpActivatedTheme = _cursor.getInt(_cursorIndexOfActivatedTheme);
                        final int _tmpDifficultyLevel;
                        _tmpDifficultyLevel = _cursor.getInt(_cursorIndexOfDifficultyLevel);
                        // _tmpTime comes from alarm_time_millis and _tmpTime1 from alarm_time; the
                        // constructor takes all nine values by position, so this order must match
                        // AlarmModel's constructor.
                        _item = new AlarmModel(_tmpAlarmId, _tmpTime, _tmpTime1, _tmpRepeat, _tmpLabel, _tmpAlarmStatus, _tmpSnooze, _tmpActivatedTheme, _tmpDifficultyLevel);
                        _result.add(_item);
                    }
                } finally {
                    // Closed in finally so a mapping failure still frees the cursor; the statement
                    // stays alive for the next query.
                    _cursor.close();
                }
                return _result;
            }

            @Override
            public void finalize() {
                // Releases the pooled query only when the callable itself is finalized, since
                // every emission reuses it.
                _statement.release();
            }
        });
    }

    @Override
    public DifficultyModel getDifficulty(int id) {
        final String _sql = "SELECT * FROM difficulty_level WHERE difficulty_id=?";
        // The 1 is the number of placeholders; the id is bound at index 1 before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final DifficultyModel _result;
        // Unlike the observe variants this runs on the caller's thread, so the call blocks until
        // the query finishes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDifficultyId = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_id");
            final int _cursorIndexOfDifficultyLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_label");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
            final int _cursorIndexOfThemeOptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_option_list");
            // Only the first matching row is read; with no match the method returns null instead
            // of throwing, unlike observeDifficulty.
            if (_cursor.moveToFirst()) {
                final int _tmpDifficultyId;
                _tmpDifficultyId = _cursor.getInt(_cursorIndexOfDifficultyId);
                final String _tmpDifficultyLabel;
                _tmpDifficultyLabel = _cursor.getString(_cursorIndexOfDifficultyLabel);
                final boolean _tmpIsActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                // Stored 1 or 0 back to a boolean.
                _tmpIsActive = _tmp != 0;
                final String _tmpThemeOptionList;
                _tmpThemeOptionList = _cursor.getString(_cursorIndexOfThemeOptionList);
                _result = new DifficultyModel(_tmpDifficultyId, _tmpDifficultyLabel, _tmpIsActive, _tmpThemeOptionList);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both cursor and pooled statement are released here, because this query runs only
            // once.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<List<DifficultyModel>> observeDifficulties() {
        final String _sql = "SELECT * FROM difficulty_level";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Emits the full difficulty list on subscription and again after every write to
        // difficulty_level.
        return RxRoom.createFlowable(__db, new String[]{"difficulty_level"}, new Callable<List<DifficultyModel>>() {
            @Override
            public List<DifficultyModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                List<DifficultyModel> _result;
                try {
                    final int _cursorIndexOfDifficultyId = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_id");
                    final int _cursorIndexOfDifficultyLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_label");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    final int _cursorIndexOfThemeOptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_option_list");
                    // An empty table yields an empty list.
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DifficultyModel _item;
                        final int _tmpDifficultyId;
                        _tmpDifficultyId = _cursor.getInt(_cursorIndexOfDifficultyId);
                        final String _tmpDifficultyLabel;
                        _tmpDifficultyLabel = _cursor.getString(_cursorIndexOfDifficultyLabel);
                        final boolean _tmpIsActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp != 0;
                        final String _tmpThemeOptionList;
                        _tmpThemeOptionList = _cursor.getString(_cursorIndexOfThemeOptionList);
                        _item = new DifficultyModel(_tmpDifficultyId, _tmpDifficultyLabel, _tmpIsActive, _tmpThemeOptionList);
                        _result.add(_item);
                    }
                } finally {
                    // The statement outlives this call and is released only in finalize below.
                    _cursor.close();
                }
                return _result;
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<ThemeModel>> getAllThemes() {
        final String _sql = "SELECT * FROM theme";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Emits all themes on subscription and again after each write to the theme table.
        return RxRoom.createFlowable(__db, new String[]{"theme"}, new Callable<List<ThemeModel>>() {
            @Override
            public List<ThemeModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                List<ThemeModel> _result;
                try {
                    final int _cursorIndexOfThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_id");
                    final int _cursorIndexOfThemeResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_resource_id");
                    final int _cursorIndexOfThemeName = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_name");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    final int _cursorIndexOfThemeOptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_option_list");
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ThemeModel _item;
                        final int _tmpThemeId;
                        _tmpThemeId = _cursor.getInt(_cursorIndexOfThemeId);
                        final Integer _tmpThemeResourceId;
                        // theme_resource_id maps to a nullable Integer, so NULL is checked first;
                        // getInt alone cannot represent a missing value.
                        if (_cursor.isNull(_cursorIndexOfThemeResourceId)) {
                            _tmpThemeResourceId = null;
                        } else {
                            _tmpThemeResourceId = _cursor.getInt(_cursorIndexOfThemeResourceId);
                        }
                        final String _tmpThemeName;
                        _tmpThemeName = _cursor.getString(_cursorIndexOfThemeName);
                        final boolean _tmpIsActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp != 0;
                        final String _tmpThemeOptionList;
                        _tmpThemeOptionList = _cursor.getString(_cursorIndexOfThemeOptionList);
                        _item = new ThemeModel(_tmpThemeId, _tmpThemeResourceId, _tmpThemeName, _tmpIsActive, _tmpThemeOptionList);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public ThemeModel getTheme(int id) {
        final String _sql = "SELECT * FROM theme WHERE theme_id=?";
        // Bound with the theme id at index 1, the query's only placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final ThemeModel _result;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_id");
            final int _cursorIndexOfThemeResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_resource_id");
            final int _cursorIndexOfThemeName = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_name");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
            final int _cursorIndexOfThemeOptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_option_list");
            // Returns null when no theme has this id, so callers must check the result before use.
            if (_cursor.moveToFirst()) {
                final int _tmpThemeId;
                _tmpThemeId = _cursor.getInt(_cursorIndexOfThemeId);
                final Integer _tmpThemeResourceId;
                if (_cursor.isNull(_cursorIndexOfThemeResourceId)) {
                    _tmpThemeResourceId = null;
                } else {
                    _tmpThemeResourceId = _cursor.getInt(_cursorIndexOfThemeResourceId);
                }
                final String _tmpThemeName;
                _tmpThemeName = _cursor.getString(_cursorIndexOfThemeName);
                final boolean _tmpIsActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp != 0;
                final String _tmpThemeOptionList;
                _tmpThemeOptionList = _cursor.getString(_cursorIndexOfThemeOptionList);
                _result = new ThemeModel(_tmpThemeId, _tmpThemeResourceId, _tmpThemeName, _tmpIsActive, _tmpThemeOptionList);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released right away, since this lookup runs once.
            _statement.release();
        }
    }

    @Override
    public Single<ThemeModel> observeTheme(int id) {
        final String _sql = "SELECT * FROM theme WHERE theme_id=?";
        // Bound once here, when observeTheme is called, so every subscription to the returned
        // Single queries the same id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Unlike the Flowable reads this does not watch the table: it queries once per
        // subscription, on the subscribing thread, and then completes.
        return Single.fromCallable(new Callable<ThemeModel>() {
            @Override
            public ThemeModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                final ThemeModel _result;
                try {
                    final int _cursorIndexOfThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_id");
                    final int _cursorIndexOfThemeResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_resource_id");
                    final int _cursorIndexOfThemeName = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_name");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    final int _cursorIndexOfThemeOptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_option_list");
                    if (_cursor.moveToFirst()) {
                        final int _tmpThemeId;
                        _tmpThemeId = _cursor.getInt(_cursorIndexOfThemeId);
                        final Integer _tmpThemeResourceId;
                        if (_cursor.isNull(_cursorIndexOfThemeResourceId)) {
                            _tmpThemeResourceId = null;
                        } else {
                            _tmpThemeResourceId = _cursor.getInt(_cursorIndexOfThemeResourceId);
                        }
                        final String _tmpThemeName;
                        _tmpThemeName = _cursor.getString(_cursorIndexOfThemeName);
                        final boolean _tmpIsActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp != 0;
                        final String _tmpThemeOptionList;
                        _tmpThemeOptionList = _cursor.getString(_cursorIndexOfThemeOptionList);
                        _result = new ThemeModel(_tmpThemeId, _tmpThemeResourceId, _tmpThemeName, _tmpIsActive, _tmpThemeOptionList);
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so a missing row becomes an
                    // EmptyResultSetException carrying the SQL text, delivered to the subscriber
                    // as an error.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            public void finalize() {
                // Released when the callable is finalized, since subscribing again runs call() on
                // this statement.
                _statement.release();
            }
        });
    }

    @Override
    public Single<DifficultyModel> observeDifficulty(int id) {
        final String _sql = "SELECT * FROM difficulty_level WHERE difficulty_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is fixed at this point; later subscriptions cannot change it.
        _statement.bindLong(_argIndex, id);
        return Single.fromCallable(new Callable<DifficultyModel>() {
            @Override
            public DifficultyModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                final DifficultyModel _result;
                try {
                    final int _cursorIndexOfDifficultyId = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_id");
                    final int _cursorIndexOfDifficultyLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_label");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    final int _cursorIndexOfThemeOptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_option_list");
                    if (_cursor.moveToFirst()) {
                        final int _tmpDifficultyId;
                        _tmpDifficultyId = _cursor.getInt(_cursorIndexOfDifficultyId);
                        final String _tmpDifficultyLabel;
                        _tmpDifficultyLabel = _cursor.getString(_cursorIndexOfDifficultyLabel);
                        final boolean _tmpIsActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp != 0;
                        final String _tmpThemeOptionList;
                        _tmpThemeOptionList = _cursor.getString(_cursorIndexOfThemeOptionList);
                        _result = new DifficultyModel(_tmpDifficultyId, _tmpDifficultyLabel, _tmpIsActive, _tmpThemeOptionList);
                    } else {
                        _result = null;
                    }
                    // For example observeDifficulty(9) with no row 9 ends in an error whose
                    // message holds the difficulty_level query.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void updateAlarmStatus(boolean alarmStatus, long alarmTimeMillis) {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared UPDATE statement; it is handed back in finally even if the update
        // fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlarmStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        // true is bound as 1 and false as 0, matching how the insert adapter stores alarm_status.
        _tmp = alarmStatus ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // The status fills the first placeholder and the time the second, the order they appear in
        // the UPDATE.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, alarmTimeMillis);
        __db.beginTransaction();
        try {
            // The changed-row count is ignored; zero matches is not treated as an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returned after endTransaction so the next caller can reuse the prepared statement.
            __preparedStmtOfUpdateAlarmStatus.release(_stmt);
        }
    }
}
