package app.data;

import android.database.Cursor;

import b.q.c_2;
import b.q.d_2;
import b.q.k;
import b.q.n;
import b.q.o;
import b.q.r;
import b.s.a.f_2;

import com.pelvevan.model.AlarmModel;
import com.pelvevan.model.DifficultyModel;
import com.pelvevan.model.ThemeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each write runs inside its own transaction. Single-row reads return null when nothing matches,
 * while the observe methods for one id fail instead.
 */
public final class AlarmDaoImpl implements AlarmDao {

    public final k __db;

    public final d_2<AlarmModel> __insertionAdapterOfAlarmModel;

    public final d_2<DifficultyModel> __insertionAdapterOfDifficultyModel;

    public final d_2<ThemeModel> __insertionAdapterOfThemeModel;

    public final c_2<AlarmModel> __deletionAdapterOfAlarmModel;

    public final r __preparedStmtOfUpdateAlarmStatus;

    public AlarmDaoImpl(k database) {
        this.__db = database;
        this.__insertionAdapterOfAlarmModel = new d_2<AlarmModel>(database) {
            @Override
            public String d() {
                // nullif turns an id of 0 into NULL so the database assigns a new id. Any other id
                // replaces the existing row because of INSERT OR REPLACE.
                return "INSERT OR REPLACE INTO `quirky_alarm` (`alarmId`,`alarm_time_millis`,`alarm_time`,`alarm_repeat`,`alarm_label`,`alarm_status`,`snooze`,`activated_theme`,`difficulty_level`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(f_2 stmt, AlarmModel value) {
                // Bind indexes start at 1 and must follow the column order in the INSERT text
                // above.
                stmt.bindLong(1, value.getAlarmId());
                stmt.bindLong(2, value.getAlarmTimeMillis());
                if (value.getAlarmTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAlarmTime());
                }
                if (value.getAlarmRepeat() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAlarmRepeat());
                }
                if (value.getAlarmLabel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAlarmLabel());
                }
                final int _tmp;
                // Booleans are stored as 1 or 0, and reading treats any non-zero value as true.
                _tmp = value.getAlarmStatus() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                stmt.bindLong(7, value.getSnooze());
                stmt.bindLong(8, value.getActivatedTheme());
                stmt.bindLong(9, value.getDifficultyLevel());
            }
        };
        this.__insertionAdapterOfDifficultyModel = new d_2<DifficultyModel>(database) {
            @Override
            public String d() {
                // The id is bound as given with no nullif, so an id of 0 is stored as 0 and an
                // existing id overwrites that row.
                return "INSERT OR REPLACE INTO `difficulty_level` (`difficulty_id`,`difficulty_label`,`is_active`,`theme_option_list`) VALUES (?,?,?,?)";
            }

            @Override
            public void a(f_2 stmt, DifficultyModel value) {
                stmt.bindLong(1, value.getDifficultyId());
                if (value.getDifficultyLabel() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDifficultyLabel());
                }
                final int _tmp;
                _tmp = value.isActive() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                if (value.getThemeOptionList() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getThemeOptionList());
                }
            }
        };
        this.__insertionAdapterOfThemeModel = new d_2<ThemeModel>(database) {
            @Override
            public String d() {
                // The same overwrite-on-same-id rule as for difficulties applies to themes.
                return "INSERT OR REPLACE INTO `theme` (`theme_id`,`theme_resource_id`,`theme_name`,`is_active`,`theme_option_list`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void a(f_2 stmt, ThemeModel value) {
                stmt.bindLong(1, value.getThemeId());
                if (value.getThemeResourceId() == null) {
                    stmt.bindNull(2);
                } else {
                    // The resource id is nullable here and is read back as null, not 0, when the
                    // column is NULL.
                    stmt.bindLong(2, value.getThemeResourceId().intValue());
                }
                if (value.getThemeName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getThemeName());
                }
                final int _tmp;
                _tmp = value.isActive() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                if (value.getThemeOptionList() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getThemeOptionList());
                }
            }
        };
        this.__deletionAdapterOfAlarmModel = new c_2<AlarmModel>(database) {
            @Override
            public String d() {
                // Rows are matched only by alarmId; the other fields of the model are ignored.
                return "DELETE FROM `quirky_alarm` WHERE `alarmId` = ?";
            }

            @Override
            public void a(f_2 stmt, AlarmModel value) {
                stmt.bindLong(1, value.getAlarmId());
            }
        };
        this.__preparedStmtOfUpdateAlarmStatus = new r(database) {
            @Override
            public String d() {
                final String _query = "UPDATE quirky_alarm SET alarm_status=? WHERE alarm_time_millis = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAlarms(AlarmModel... alarmModel) {
        // The check runs before the transaction opens, so a failed check never leaves a
        // transaction open.
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfAlarmModel.a(alarmModel);
            // The transaction is marked successful only if every row went in; otherwise the end
            // call in finally rolls back all of them.
            __db.m();
        } finally {
            __db.e();
        }
    }

    @Override
    public void insertDifficulties(ArrayList<DifficultyModel> difficultyModel) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfDifficultyModel.a(difficultyModel);
            __db.m();
        } finally {
            __db.e();
        }
    }

    @Override
    public void insertThemes(ArrayList<ThemeModel> themeModel) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfThemeModel.a(themeModel);
            __db.m();
        } finally {
            __db.e();
        }
    }

    @Override
    public void deleteAlarm(AlarmModel alarmModel) {
        __db.b();
        __db.c();
        try {
            __deletionAdapterOfAlarmModel.a(alarmModel);
            __db.m();
        } finally {
            __db.e();
        }
    }

    @Override
    public e.a.c_2<List<AlarmModel>> getAllAlarms() {
        final String _sql = "SELECT * FROM quirky_alarm";
        final n _statement = n.b(_sql, 0);
        // The list is read again whenever the quirky_alarm table changes. The statement is reused
        // for every emission and released only in finalize, not after each query.
        return o.a(__db, false, new String[]{"quirky_alarm"}, new Callable<List<AlarmModel>>() {
            @Override
            public List<AlarmModel> call() throws Exception {
                final Cursor _cursor = b.q.u.c_2.a(__db, _statement, false, null);
                List<AlarmModel> _result;
                try {
                    final int _cursorIndexOfAlarmId = b.q.u.b_2.a(_cursor, "alarmId");
                    final int _cursorIndexOfTime = b.q.u.b_2.a(_cursor, "alarm_time_millis");
                    final int _cursorIndexOfTime1 = b.q.u.b_2.a(_cursor, "alarm_time");
                    final int _cursorIndexOfRepeat = b.q.u.b_2.a(_cursor, "alarm_repeat");
                    final int _cursorIndexOfLabel = b.q.u.b_2.a(_cursor, "alarm_label");
                    final int _cursorIndexOfAlarmStatus = b.q.u.b_2.a(_cursor, "alarm_status");
                    final int _cursorIndexOfSnooze = b.q.u.b_2.a(_cursor, "snooze");
                    final int _cursorIndexOfActivatedTheme = b.q.u.b_2.a(_cursor, "activated_theme");
                    final int _cursorIndexOfDifficultyLevel = b.q.u.b_2.a(_cursor, "difficulty_level");
                    // The list is sized to the row count up front, and an empty table gives an
                    // empty list, not null.
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AlarmModel _item;
                        final long _tmpAlarmId;
                        // Columns are read by the indexes found by name above, so the SELECT *
                        // column order does not matter.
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
                        // Any non-zero stored status counts as enabled.
                        _tmpAlarmStatus = _tmp != 0;
                        final int _tmpSnooze;
                        _tmpSnooze = _cursor.getInt(_cursorIndexOfSnooze);
                        final int _tmpActivatedTheme;
                        _tmpActivatedTheme = _cursor.getInt(_cursorIndexOfActivatedTheme);
                        final int _tmpDifficultyLevel;
                        _tmpDifficultyLevel = _cursor.getInt(_cursorIndexOfDifficultyLevel);
                        _item = new AlarmModel(_tmpAlarmId, _tmpTime, _tmpTime1, _tmpRepeat, _tmpLabel, _tmpAlarmStatus, _tmpSnooze, _tmpActivatedTheme, _tmpDifficultyLevel);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            public void finalize() {
                _statement.b();
            }
        });
    }

    @Override
    public DifficultyModel getDifficulty(int id) {
        final String _sql = "SELECT * FROM difficulty_level WHERE difficulty_id=?";
        final n _statement = n.b(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.b();
        final DifficultyModel _result;
        // This read runs on the calling thread, unlike the observe methods.
        final Cursor _cursor = b.q.u.c_2.a(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDifficultyId = b.q.u.b_2.a(_cursor, "difficulty_id");
            final int _cursorIndexOfDifficultyLabel = b.q.u.b_2.a(_cursor, "difficulty_label");
            final int _cursorIndexOfIsActive = b.q.u.b_2.a(_cursor, "is_active");
            final int _cursorIndexOfThemeOptionList = b.q.u.b_2.a(_cursor, "theme_option_list");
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
            return _result;
        } finally {
            _cursor.close();
            // This statement is used only once, so it is released right after the cursor is
            // closed.
            _statement.b();
        }
    }

    @Override
    public e.a.c_2<List<DifficultyModel>> observeDifficulties() {
        final String _sql = "SELECT * FROM difficulty_level";
        final n _statement = n.b(_sql, 0);
        // Emits the full list again whenever the difficulty_level table changes.
        return o.a(__db, false, new String[]{"difficulty_level"}, new Callable<List<DifficultyModel>>() {
            @Override
            public List<DifficultyModel> call() throws Exception {
                final Cursor _cursor = b.q.u.c_2.a(__db, _statement, false, null);
                List<DifficultyModel> _result;
                try {
                    final int _cursorIndexOfDifficultyId = b.q.u.b_2.a(_cursor, "difficulty_id");
                    final int _cursorIndexOfDifficultyLabel = b.q.u.b_2.a(_cursor, "difficulty_label");
                    final int _cursorIndexOfIsActive = b.q.u.b_2.a(_cursor, "is_active");
                    final int _cursorIndexOfThemeOptionList = b.q.u.b_2.a(_cursor, "theme_option_list");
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
                    _cursor.close();
                }
                return _result;
            }

            @Override
            public void finalize() {
                _statement.b();
            }
        });
    }

    @Override
    public e.a.c_2<List<ThemeModel>> getAllThemes() {
        final String _sql = "SELECT * FROM theme";
        final n _statement = n.b(_sql, 0);
        return o.a(__db, false, new String[]{"theme"}, new Callable<List<ThemeModel>>() {
            @Override
            public List<ThemeModel> call() throws Exception {
                final Cursor _cursor = b.q.u.c_2.a(__db, _statement, false, null);
                List<ThemeModel> _result;
                try {
                    final int _cursorIndexOfThemeId = b.q.u.b_2.a(_cursor, "theme_id");
                    final int _cursorIndexOfThemeResourceId = b.q.u.b_2.a(_cursor, "theme_resource_id");
                    final int _cursorIndexOfThemeName = b.q.u.b_2.a(_cursor, "theme_name");
                    final int _cursorIndexOfIsActive = b.q.u.b_2.a(_cursor, "is_active");
                    final int _cursorIndexOfThemeOptionList = b.q.u.b_2.a(_cursor, "theme_option_list");
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ThemeModel _item;
                        final int _tmpThemeId;
                        _tmpThemeId = _cursor.getInt(_cursorIndexOfThemeId);
                        final Integer _tmpThemeResourceId;
                        // The null check comes first because getInt would turn NULL into 0, which
                        // cannot be told apart from a stored 0.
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
                _statement.b();
            }
        });
    }

    @Override
    public ThemeModel getTheme(int id) {
        final String _sql = "SELECT * FROM theme WHERE theme_id=?";
        final n _statement = n.b(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.b();
        final ThemeModel _result;
        final Cursor _cursor = b.q.u.c_2.a(__db, _statement, false, null);
        try {
            final int _cursorIndexOfThemeId = b.q.u.b_2.a(_cursor, "theme_id");
            final int _cursorIndexOfThemeResourceId = b.q.u.b_2.a(_cursor, "theme_resource_id");
            final int _cursorIndexOfThemeName = b.q.u.b_2.a(_cursor, "theme_name");
            final int _cursorIndexOfIsActive = b.q.u.b_2.a(_cursor, "is_active");
            final int _cursorIndexOfThemeOptionList = b.q.u.b_2.a(_cursor, "theme_option_list");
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
            _statement.b();
        }
    }

    @Override
    public e.a.k<ThemeModel> observeTheme(int id) {
        final String _sql = "SELECT * FROM theme WHERE theme_id=?";
        final n _statement = n.b(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // A single-shot read with no table tracking: later changes to the row are not emitted
        // again.
        return o.a(new Callable<ThemeModel>() {
            @Override
            public ThemeModel call() throws Exception {
                final Cursor _cursor = b.q.u.c_2.a(__db, _statement, false, null);
                final ThemeModel _result;
                try {
                    final int _cursorIndexOfThemeId = b.q.u.b_2.a(_cursor, "theme_id");
                    final int _cursorIndexOfThemeResourceId = b.q.u.b_2.a(_cursor, "theme_resource_id");
                    final int _cursorIndexOfThemeName = b.q.u.b_2.a(_cursor, "theme_name");
                    final int _cursorIndexOfIsActive = b.q.u.b_2.a(_cursor, "is_active");
                    final int _cursorIndexOfThemeOptionList = b.q.u.b_2.a(_cursor, "theme_option_list");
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
                    // No matching theme ends the stream with an error whose message includes the
                    // query text.
                    if (_result == null) {
                        throw new b.q.b_2("Query returned empty result set: " + _statement.a());
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            public void finalize() {
                _statement.b();
            }
        });
    }

    @Override
    public e.a.k<DifficultyModel> observeDifficulty(int id) {
        final String _sql = "SELECT * FROM difficulty_level WHERE difficulty_id=?";
        final n _statement = n.b(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // A single read that errors when there is no row with this id.
        return o.a(new Callable<DifficultyModel>() {
            @Override
            public DifficultyModel call() throws Exception {
                final Cursor _cursor = b.q.u.c_2.a(__db, _statement, false, null);
                final DifficultyModel _result;
                try {
                    final int _cursorIndexOfDifficultyId = b.q.u.b_2.a(_cursor, "difficulty_id");
                    final int _cursorIndexOfDifficultyLabel = b.q.u.b_2.a(_cursor, "difficulty_label");
                    final int _cursorIndexOfIsActive = b.q.u.b_2.a(_cursor, "is_active");
                    final int _cursorIndexOfThemeOptionList = b.q.u.b_2.a(_cursor, "theme_option_list");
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
                    // An empty result becomes an error rather than a null value.
                    if (_result == null) {
                        throw new b.q.b_2("Query returned empty result set: " + _statement.a());
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            public void finalize() {
                _statement.b();
            }
        });
    }

    @Override
    public void updateAlarmStatus(boolean alarmStatus, long alarmTimeMillis) {
        __db.b();
        // Gets the shared prepared statement; it must be handed back in finally so that later
        // calls can reuse it.
        final f_2 _stmt = __preparedStmtOfUpdateAlarmStatus.a();
        int _argIndex = 1;
        final int _tmp;
        _tmp = alarmStatus ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // Bind order must match the SQL: first the status, then the time it matches on.
        _stmt.bindLong(_argIndex, alarmTimeMillis);
        __db.c();
        try {
            // Zero matching rows is not an error; nothing changes and the commit still happens.
            _stmt.executeUpdateDelete();
            __db.m();
        } finally {
            __db.e();
            // The statement is handed back even when the update throws.
            __preparedStmtOfUpdateAlarmStatus.a(_stmt);
        }
    }
}
