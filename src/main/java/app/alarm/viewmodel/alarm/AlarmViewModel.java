/*
 * Supplies LiveData for an alarm setup UI: the note, the weekday repeat and snooze option lists, a
 * theme and a difficulty read from the database, and a boolean result for each save. Database work
 * goes through an AlarmDao obtained in the constructor, runs on the RxJava io scheduler, and
 * delivers results on the Android main thread, where the LiveData values are set. Every background
 * subscription is added to one CompositeDisposable, which onCleared disposes. The log methods each
 * build an Analytics event with "Type" set to "Click", add their own parameters and call
 * sendIfEnabled.
 */
package app.alarm.viewmodel.alarm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import app.data.AlarmDao;
import app.alarm.schedule.Analytics;
import com.pelvevan.database.PelveVanDatabase;
import com.pelvevan.model.AlarmModel;
import com.pelvevan.model.DifficultyModel;
import com.pelvevan.model.RepeatModel;
import com.pelvevan.model.SnoozeModel;
import com.pelvevan.model.ThemeModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class AlarmViewModel extends app.alarms.viewmodel.AlarmViewModel {

    /**
     * Each loadRepeatOptions call gives this LiveData a new list, which replaces any selections
     * made on the previous one.
     */
    public MutableLiveData<ArrayList<RepeatModel>> repeatList = new MutableLiveData<>();
    public MutableLiveData<ArrayList<SnoozeModel>> snoozeList = new MutableLiveData<>();
    /**
     * Written only by postNote; observers get each note passed to that method.
     */
    public MutableLiveData<String> noteLiveData = new MutableLiveData<>();
    public PelveVanDatabase database;
    /**
     * Null whenever getDatabase returns null, which is why every background callable checks it
     * before use.
     */
    public AlarmDao alarmDao;
    /**
     * Holds every Rx subscription this class starts, so all of them can be cancelled together in
     * onCleared.
     */
    public CompositeDisposable disposables;
    /**
     * Set to true after a completed insert in saveAlarm and to false when that insert chain
     * errors.
     */
    public MutableLiveData<Boolean> saveResult;
    public MutableLiveData<ThemeModel> themeLiveData;
    public MutableLiveData<DifficultyModel> difficultyLiveData;

    public AlarmViewModel(Application application) {
        super(application);

        Intrinsics.checkParameterIsNotNull(application, "application");
        // The DAO is taken once here and reused by all later loads, saves and deletes.
        this.database = PelveVanDatabase.companion.getDatabase(application);
        PelveVanDatabase pelveVanDatabase = this.database;
        this.alarmDao = pelveVanDatabase != null ? pelveVanDatabase.alarmDao() : null;
        this.disposables = new CompositeDisposable();
        this.saveResult = new MutableLiveData<>();
        this.themeLiveData = new MutableLiveData<>();
        this.difficultyLiveData = new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        // Disposing cancels pending database work, so no consumer sets LiveData after the
        // ViewModel is cleared; the CompositeDisposable cannot be reused afterwards.
        this.disposables.dispose();
        super.onCleared();
    }

    /**
     * Static accessor that the anonymous callables use to read the DAO from the enclosing
     * instance.
     */
    public static final AlarmDao getAlarmDao(AlarmViewModel viewModel) {
        return viewModel.alarmDao;
    }

    /**
     * Uses setValue, so it must be called on the main thread; it returns the same LiveData
     * instance on every call.
     */
    public final LiveData<String> postNote(final String note) {
        Intrinsics.checkParameterIsNotNull(note, "note");
        this.noteLiveData.setValue(note);
        return this.noteLiveData;
    }

    /**
     * Reads the difficulty with the given id on the io scheduler and publishes it on the main
     * thread. The subscription is added to disposables so that onCleared can cancel it.
     */
    public final void loadDifficulty(final int difficultyId) {
        this.disposables.add(
                Single.fromCallable(new Callable() {

                    public final DifficultyModel call() {
                        DifficultyModel difficulty;
                        AlarmDao alarmDao = getAlarmDao(AlarmViewModel.this);
                        DifficultyModel difficultyModel = null;
                        // A missing DAO and a null lookup result both end with the callable
                        // returning null.
                        if (!(alarmDao == null || (difficulty = alarmDao.getDifficulty(difficultyId)) == null)) {
                            difficultyModel = difficulty;
                        }

                        return difficultyModel;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DifficultyModel>() {

                    // Runs on the main thread because of observeOn, so setValue is allowed here;
                    // an RxJava 2 Single never passes null to onSuccess.
                    public final void accept(DifficultyModel difficultyModel) {
                        AlarmViewModel.this.getDifficultyLiveData().setValue(difficultyModel);
                    }
                }));
    }

    /**
     * isSelected is sent as the text "Selected" or "Not Selected"; for example, days "Mo" with
     * false gives RepeatDaysSelect "Mo" and RepeatDaysStatus "Not Selected".
     */
    public final void logRepeatDaysSelect(String days, boolean isSelected) {
        Intrinsics.checkParameterIsNotNull(days, "days");
        String status = isSelected ? "Selected" : "Not Selected";
        Analytics.EventBuilder event = Analytics.INSTANCE.event("RepeatDaysSelect");
        event.addParam("Type", "Click");
        event.addParam("RepeatDaysSelect", days);
        event.addParam("RepeatDaysStatus", status);
        event.sendIfEnabled();
    }

    /**
     * Saves only when isEdit is true; with false nothing is written and saveResult keeps its old
     * value.
     */
    public final void saveAlarmIf(boolean isEdit, AlarmModel alarmModel) {
        Intrinsics.checkParameterIsNotNull(alarmModel, "alarmModel");

        if (isEdit) {
            saveAlarm(alarmModel);
        }
    }

    /**
     * Works the same way as loadDifficulty, but reads a theme by id and publishes it to
     * themeLiveData.
     */
    public final void loadTheme(final int themeId) {
        this.disposables.add(
                Single.fromCallable(new Callable() {

                    public final ThemeModel call() {
                        ThemeModel theme;
                        AlarmDao alarmDao = getAlarmDao(AlarmViewModel.this);
                        ThemeModel themeModel = null;
                        // A missing DAO and a missing theme row both leave themeModel null.
                        if (!(alarmDao == null || (theme = alarmDao.getTheme(themeId)) == null)) {
                            themeModel = theme;
                        }

                        return themeModel;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ThemeModel>() {

                    public final void accept(ThemeModel themeModel) {
                        AlarmViewModel.this.getThemeLiveData().setValue(themeModel);
                    }
                }));
    }

    public final void logAlarmNote(String alarmLabel) {
        Intrinsics.checkParameterIsNotNull(alarmLabel, "alarmLabel");
        Analytics.EventBuilder event = Analytics.INSTANCE.event("SaveAlarmNote");
        event.addParam("Type", "Click");
        event.addParam("SaveAlarmNote", alarmLabel);
        event.sendIfEnabled();
    }

    public final void logAlarmTimeSet(String alarmTime) {
        Intrinsics.checkParameterIsNotNull(alarmTime, "alarmTime");
        Analytics.EventBuilder event = Analytics.INSTANCE.event("OnAlarmTimeSet");
        event.addParam("Type", "Click");
        event.addParam("AlarmTime", alarmTime);
        event.sendIfEnabled();
    }

    /**
     * Sends the full alarm description as parameters. The snooze time is turned into text with
     * String.valueOf, so a snooze of 10 is sent as "10".
     */
    public final void logSaveAlarm(AlarmModel alarmModel) {
        Intrinsics.checkParameterIsNotNull(alarmModel, "alarmModel");

        Analytics.EventBuilder event = Analytics.INSTANCE.event("SaveAlarm");
        event.addParam("Type", "Click");
        event.addParam("AlarmTime", alarmModel.getAlarmTime());
        event.addParam("AlarmDifficultyLabel", getDifficultyLabel(alarmModel));
        event.addParam("AlarmTheme", getWorkoutLabel(alarmModel));
        event.addParam("AlarmLabel", alarmModel.getAlarmLabel());
        event.addParam("AlarmRepeat", getRepeatDaysText(alarmModel));
        event.addParam("AlarmSnooze", String.valueOf(alarmModel.getSnoozeTime()));
        event.sendIfEnabled();
    }

    public final void logAlarmAnimation() {
        Analytics.EventBuilder event = Analytics.INSTANCE.event("AlarmAnimation");
        event.addParam("Type", "Click");
        event.sendIfEnabled();
    }

    /**
     * Sends the same parameter set as logSaveAlarm and logDeleteAlarm; only the event name
     * differs, so changes to one should be made in all three.
     */
    public final void logUpdateAlarm(AlarmModel alarmModel) {
        Intrinsics.checkParameterIsNotNull(alarmModel, "alarmModel");

        Analytics.EventBuilder event = Analytics.INSTANCE.event("UpdateAlarm");
        event.addParam("Type", "Click");
        event.addParam("AlarmTime", alarmModel.getAlarmTime());
        event.addParam("AlarmDifficultyLabel", getDifficultyLabel(alarmModel));
        event.addParam("AlarmTheme", getWorkoutLabel(alarmModel));
        event.addParam("AlarmLabel", alarmModel.getAlarmLabel());
        event.addParam("AlarmRepeat", getRepeatDaysText(alarmModel));
        event.addParam("AlarmSnooze", String.valueOf(alarmModel.getSnoozeTime()));
        event.sendIfEnabled();
    }

    public final void logAlarmClock() {
        Analytics.EventBuilder event = Analytics.INSTANCE.event("AlarmClock");
        event.addParam("Type", "Click");
        event.sendIfEnabled();
    }

    /**
     * Inserts the alarm on the io scheduler. A completed insert sets saveResult to true and any
     * error sets it to false. Without a DAO the callable returns null, which RxJava 2 turns into a
     * NullPointerException error, so that case also reports false.
     */
    public final void saveAlarm(AlarmModel alarmModel) {
        this.disposables.add(
                Single.fromCallable(new Callable() {

                    public final Unit call() {
                        Unit unit;
                        AlarmDao alarmDao = getAlarmDao(AlarmViewModel.this);
                        if (alarmDao != null) {
                            // Returning Unit.INSTANCE gives the Single a non-null value, so
                            // success reaches the first consumer.
                            alarmDao.insertAlarms(alarmModel);
                            unit = Unit.INSTANCE;
                        } else {
                            unit = null;
                        }

                        return unit;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Consumer<Unit>() {

                            public final void accept(Unit unit) {
                                AlarmViewModel.this.getSaveResult().setValue(true);
                            }
                        },
                        new Consumer<Throwable>() {

                            // Every error from the chain is reduced to false here; the Throwable
                            // itself is not kept.
                            public final void accept(Throwable th) {
                                AlarmViewModel.this.getSaveResult().setValue(false);
                            }
                        }));
    }

    public final void logAlarmDifficulty() {
        Analytics.EventBuilder event = Analytics.INSTANCE.event("AlarmDifficulty");
        event.addParam("Type", "Click");
        event.sendIfEnabled();
    }

    /**
     * Built before or apart from the actual delete; this method only records analytics and does
     * not touch the database.
     */
    public final void logDeleteAlarm(AlarmModel alarmModel) {
        Intrinsics.checkParameterIsNotNull(alarmModel, "alarmModel");

        Analytics.EventBuilder event = Analytics.INSTANCE.event("DeleteAlarm");
        event.addParam("Type", "Click");
        event.addParam("AlarmTime", alarmModel.getAlarmTime());
        event.addParam("AlarmDifficultyLabel", getDifficultyLabel(alarmModel));
        event.addParam("AlarmTheme", getWorkoutLabel(alarmModel));
        event.addParam("AlarmLabel", alarmModel.getAlarmLabel());
        event.addParam("AlarmRepeat", getRepeatDaysText(alarmModel));
        event.addParam("AlarmSnooze", String.valueOf(alarmModel.getSnoozeTime()));
        event.sendIfEnabled();
    }

    public final void logAlarmLabel() {
        Analytics.EventBuilder event = Analytics.INSTANCE.event("AlarmLabel");
        event.addParam("Type", "Click");
        event.sendIfEnabled();
    }

    /**
     * Deletes the alarm on the io scheduler. No LiveData reports the outcome, so callers are not
     * told when or whether the delete finished.
     */
    public final void deleteAlarm(AlarmModel alarmModel) {
        Intrinsics.checkParameterIsNotNull(alarmModel, "alarmModel");

        this.disposables.add(
                Single.fromCallable(new Callable() {

                    public final Unit call() {
                        Unit unit;
                        // Like saveAlarm, this returns null when the DAO is absent.
                        AlarmDao alarmDao = getAlarmDao(AlarmViewModel.this);
                        if (alarmDao != null) {
                            alarmDao.deleteAlarm(alarmModel);
                            unit = Unit.INSTANCE;
                        } else {
                            unit = null;
                        }

                        return unit;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe());
    }

    public final void logAlarmRepeat() {
        Analytics.EventBuilder event = Analytics.INSTANCE.event("AlarmRepeat");
        event.addParam("Type", "Click");
        event.sendIfEnabled();
    }

    public final void logAlarmSnooze() {
        Analytics.EventBuilder event = Analytics.INSTANCE.event("AlarmSnooze");
        event.addParam("Type", "Click");
        event.sendIfEnabled();
    }

    public final MutableLiveData<String> getNoteLiveData() {
        return this.noteLiveData;
    }

    public final MutableLiveData<Boolean> getSaveResult() {
        return this.saveResult;
    }

    public final MutableLiveData<DifficultyModel> getDifficultyLiveData() {
        return this.difficultyLiveData;
    }

    public final MutableLiveData<ThemeModel> getThemeLiveData() {
        return this.themeLiveData;
    }

    public final void logCancelAlarmNote() {
        Analytics.EventBuilder event = Analytics.INSTANCE.event("CancelAlarmNote");
        event.addParam("Type", "Click");
        event.sendIfEnabled();
    }

    public final void logCancelClock() {
        Analytics.EventBuilder event = Analytics.INSTANCE.event("OnCancelClock");
        event.addParam("Type", "Click");
        event.sendIfEnabled();
    }

    /**
     * Builds seven weekday entries, Monday first and all created with false, and publishes a new
     * list on every call.
     */
    public final LiveData<ArrayList<RepeatModel>> loadRepeatOptions() {
        ArrayList<RepeatModel> weekDays = new ArrayList<>();
        weekDays.add(new RepeatModel("Mo", false));
        weekDays.add(new RepeatModel("Tu", false));
        weekDays.add(new RepeatModel("We", false));
        weekDays.add(new RepeatModel("Th", false));
        weekDays.add(new RepeatModel("Fr", false));
        weekDays.add(new RepeatModel("Sa", false));
        weekDays.add(new RepeatModel("Su", false));
        this.repeatList.setValue(weekDays);
        return this.repeatList;
    }

    /**
     * Builds the three snooze choices 5, 10 and 15. Only the 5 entry is created with true, and a
     * new list is published on every call.
     */
    public final LiveData<ArrayList<SnoozeModel>> loadSnoozeOptions() {
        ArrayList<SnoozeModel> snoozeDays = new ArrayList<>();
        snoozeDays.add(new SnoozeModel(5, true));
        snoozeDays.add(new SnoozeModel(10, false));
        snoozeDays.add(new SnoozeModel(15, false));
        this.snoozeList.setValue(snoozeDays);
        return this.snoozeList;
    }
}
