/*
 * Declares the data-access operations for alarms, difficulty levels and themes: batch inserts, a
 * delete, a status update, and reads returned either directly or as RxJava Flowable or Single
 * streams.
 */
package app.data;

import com.pelvevan.model.AlarmModel;
import com.pelvevan.model.DifficultyModel;
import com.pelvevan.model.ThemeModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public interface AlarmDao {
    void insertAlarms(AlarmModel... alarmModel);

    void insertDifficulties(ArrayList<DifficultyModel> difficultyModel);

    void insertThemes(ArrayList<ThemeModel> themeModel);

    void deleteAlarm(AlarmModel alarmModel);

    Flowable<List<AlarmModel>> getAllAlarms();

    DifficultyModel getDifficulty(int id);

    Flowable<List<DifficultyModel>> observeDifficulties();

    Single<DifficultyModel> observeDifficulty(int id);

    Flowable<List<ThemeModel>> getAllThemes();

    ThemeModel getTheme(int id);

    Single<ThemeModel> observeTheme(int id);

    /**
     * Changes the status of alarms found by their time in milliseconds, not by their id.
     */
    void updateAlarmStatus(boolean alarmStatus, long alarmTimeMillis);
}
