/*
 * Backs the theme and difficulty screens: it streams a theme's or difficulty's stored item list
 * from the database, parses it into ThemeItemModel lists exposed as LiveData, and holds four
 * Boolean LiveData toggles for tune mute, tune visibility, alarm off and snooze. Database
 * subscriptions run on the IO scheduler, deliver on the main thread and are collected in
 * disposables, which onCleared disposes. The other methods turn ids into fixed display labels and
 * send Analytics events, each built by adding string parameters and finishing with sendIfEnabled.
 */
package app.theme.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import app.alarm.schedule.Analytics
import app.alarms.viewmodel.AlarmViewModel as BaseViewModel
import androidx.lifecycle.MutableLiveData
import com.pelvevan.database.PelveVanDatabase
import com.pelvevan.model.AlarmModel
import com.pelvevan.model.DifficultyModel
import com.pelvevan.model.ThemeItemModel
import com.pelvevan.model.ThemeModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class ThemeViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Backing stores for loadThemes and loadDifficultyThemes, which hand them out as read-only
     * LiveData.
     */
    private var themeItems = MutableLiveData<ArrayList<ThemeItemModel>>()
    private var difficultyThemes = MutableLiveData<ArrayList<ThemeItemModel>>()
    /**
     * Obtained once when the view model is built; the !! throws right away if getDatabase gives
     * null.
     */
    var database: PelveVanDatabase =  PelveVanDatabase.companion.getDatabase(application)!!
    /**
     * Collects every DAO subscription opened by the load methods, so that all of them stop
     * together in onCleared.
     */
    var disposables: CompositeDisposable = CompositeDisposable()
    var tuneMuted = MutableLiveData<Boolean>()
    var tuneVisible = MutableLiveData<Boolean>()
    var alarmOff = MutableLiveData<Boolean>()
    var snoozeOn = MutableLiveData<Boolean>()

    override fun onCleared() {
        // Disposing stops the DAO streams, so they no longer call setValue on the LiveData of a
        // cleared view model.
        disposables.dispose()
        super.onCleared()
    }

    fun loadDifficultyThemes(difficultyId: Int): LiveData<ArrayList<ThemeItemModel>>
    {
        // Each call adds one more subscription that stays live until onCleared, and each emission
        // of the difficulty row re-parses its itemList and replaces the whole list.
        // observeOn(mainThread) is what allows setValue, since LiveData.setValue must run on the
        // main thread.
        disposables.add(database.alarmDao().observeDifficulty(difficultyId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<DifficultyModel> {
                    override fun accept(difficultyModel: DifficultyModel) {
                        difficultyThemes.setValue(repeatParser.themeItemsFromJson(difficultyModel.itemList) as ArrayList<ThemeItemModel>)
                    }

                }))

        // Returned at once, before any row arrives, so observers see a value only after the first
        // emission.
        return difficultyThemes
    }

    fun loadThemes(themeId: Int): LiveData<ArrayList<ThemeItemModel>> {
        disposables.add(database.alarmDao().observeTheme(themeId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ThemeModel> {
                    override fun accept(themeModel: ThemeModel) {
                        // Same flow as loadDifficultyThemes, but it parses the theme row's
                        // themeList.
                        themeItems.setValue(repeatParser.themeItemsFromJson(themeModel.themeList) as ArrayList<ThemeItemModel>)
                    }

                }))

        return themeItems
    }

    /**
     * setValue here and in the setters below must be called on the main thread.
     */
    fun setTuneMuted(mute: Boolean) {
        tuneMuted.setValue(mute)
    }

    fun setAlarmOff(off: Boolean) {
        alarmOff.setValue(off)
    }

    fun setSnoozeOn(on: Boolean) {
        snoozeOn.setValue(on)
    }

    fun setTuneVisible(tuneIsVisible: Boolean) {
        tuneVisible.setValue(tuneIsVisible)
    }

    fun themeName(themeId: Int): String {
        // Unknown ids fall back to id 0's label; for example, themeName(101) gives "CAT THEME".
        return when (themeId) {
            0 -> "CAT THEME"
            1 -> "HAMSTER THEME"
            2 -> "PENGUE THEME"
            else -> "CAT THEME"
        }
    }

    fun difficultyLabel(difficultyId: Int): String {
        // Same fallback rule: difficultyLabel(101) or difficultyLabel(-1) gives "Easy".
        return when (difficultyId) {
            0 -> "Easy"
            1 -> "Medium"
            2 -> "Hard"
            else -> "Easy"
        }
    }


    fun trackAlarmClick(type: String, alarmModel: AlarmModel?) {
        // Sends the alarm's time, label, snooze time and the base class's difficulty, theme and
        // repeat-day labels under the event name passed in.
        Analytics.event(type).run {
            addParam("Type", "Click")
            addParam("AlarmTime", alarmModel?.alarmTime)
            addParam("AlarmDifficultyLabel", getDifficultyLabel(alarmModel!!))
            addParam("AlarmTheme", getWorkoutLabel(alarmModel))
            addParam("AlarmLabel", alarmModel.alarmLabel)
            addParam("AlarmRepeat", getRepeatDaysText(alarmModel))
            addParam("AlarmSnooze", alarmModel.snoozeTime.toString())

            sendIfEnabled()
        }
    }

    fun trackAlarmReceive(alarmModel: AlarmModel) {
        // Sends the same parameters as trackAlarmClick, but under a fixed event name.
        Analytics.event("OnSuccessAlarmReceive").run {
            addParam("Type", "Click")
            addParam("AlarmTime", alarmModel.alarmTime)
            addParam("AlarmDifficultyLabel", getDifficultyLabel(alarmModel))
            addParam("AlarmTheme", getWorkoutLabel(alarmModel))
            addParam("AlarmLabel", alarmModel.alarmLabel)
            addParam("AlarmRepeat", getRepeatDaysText(alarmModel))
            addParam("AlarmSnooze", alarmModel.snoozeTime.toString())

            sendIfEnabled()
        }
    }

    fun trackActivateDifficulty(activateDifficulty: Int) {
        Analytics.event("ActivateDifficulty").run {
            // Sends the label rather than the raw id, so an unknown id is reported as "Easy".
            addParam("activate_difficulty_level", difficultyLabel(activateDifficulty))
            addParam("Type", "Click")
            sendIfEnabled()
        }
    }

    fun trackActivateAnimation(activateAnimation: Int) {
        Analytics.event("ActivateAnimation").run {
            addParam("ActivateAnimation", themeName(activateAnimation))
            addParam("Type", "Click")
            sendIfEnabled()
        }
    }

    fun trackCorrectTapInNotification() {
        Analytics.event("CorrectTapInNotification").run {
            addParam("Type", "Click")
            sendIfEnabled()
        }
    }

    fun trackWrongTapInNotification() {
        Analytics.event("WrongTapInNotification").run {
            addParam("Type", "Click")
            sendIfEnabled()
        }
    }

    fun trackDifficultyTabChange(difficultyId: Int) {
        Analytics.event("DifficultyTabChange").run {
            addParam("Type", "Click")
            addParam("DifficultyTabChangeName", difficultyLabel(difficultyId))
            sendIfEnabled()
        }
    }

    fun trackAnimationTabChange(themeId: Int) {
        Analytics.event("AnimationTabChange").run {
            addParam("Type", "Click")
            addParam("AnimationTabChange", themeName(themeId))
            sendIfEnabled()
        }
    }

    fun trackTuneMute(muteTune: Boolean) {
        // true sends "TuneMute" and false sends "Tune Not Mute" as the parameter value.
        val muteTuneString = if (muteTune) "TuneMute" else "Tune Not Mute"

        Analytics.event("TuneMute").run {
            addParam("TuneMute", muteTuneString)
            addParam("Type", "Click")
            sendIfEnabled()
        }
    }

}
