/*
 * Backs an alarm list screen by reading alarms, difficulties and themes from the DAO as reactive
 * streams and publishing each emission to LiveData on the main thread. When the difficulty or
 * theme stream emits an empty list, it writes a hardcoded default set instead of publishing, built
 * from in-memory theme item lists serialized to JSON. It also sends analytics events for alarm
 * toggles, taps and menu clicks, and loads a remote config value into latestAppVersion.
 * Subscriptions made by updateAlarmStatus and the observe methods are collected in one
 * CompositeDisposable, which onCleared disposes. The DAO is set in init, so every method can rely
 * on it being assigned once construction finishes.
 */
package app.alarm.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alarm.schedule.Analytics
import app.alarm.schedule.RepeatAndThemeJsonConverter
import app.data.AlarmDao
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.pelvevan.R
import com.pelvevan.database.PelveVanDatabase
import com.pelvevan.model.AlarmModel
import com.pelvevan.model.DifficultyModel
import com.pelvevan.model.RepeatModel
import com.pelvevan.model.ThemeItemModel
import com.pelvevan.model.ThemeModel
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Its supertype has the same simple name in the app.alarms.viewmodel package, so the superclass
 * must stay fully qualified or the class would refer to itself.
 */
class AlarmViewModel(application: Application) : app.alarms.viewmodel.AlarmViewModel(application) {
    /**
     * Every read goes through safe calls, so a null database leaves the LiveData unset rather than
     * throwing.
     */
    var database: PelveVanDatabase? = null
    private var alarmDao: AlarmDao? = null
    /**
     * Filled only by observeAlarms; it stays without a value until the first emission from the DAO
     * stream.
     */
    private var alarmsLiveData = MutableLiveData<List<AlarmModel?>?>()
    var themesLiveData = MutableLiveData<List<ThemeModel>>()
    /**
     * Holds the subscriptions that onCleared cancels; anything added after disposal is disposed
     * immediately by RxJava.
     */
    var disposables = CompositeDisposable()
    private val difficultiesLiveData: MutableLiveData<List<DifficultyModel?>?> =
        MutableLiveData<List<DifficultyModel?>?>()
    /**
     * Serializes theme item lists to JSON for the seeded difficulty and theme rows;
     * repeatConverter below is a separate instance used only to parse repeat days.
     */
    val themeItemConverter = RepeatAndThemeJsonConverter()
    private var remoteConfig: FirebaseRemoteConfig? = null
    private var latestAppVersionLiveData = MutableLiveData<Int>()
    /**
     * Recreated on every fetchRemoteConfig call, so it holds only the entries added during the
     * latest fetch.
     */
    var defaultsMap: HashMap<String, Any>? = null
    private var repeatConverter = RepeatAndThemeJsonConverter()

    init {
        database = PelveVanDatabase.companion.getDatabase(getApplication())
        alarmDao = database?.alarmDao()
        remoteConfig = FirebaseRemoteConfig.getInstance()
    }

    /**
     * Disposing first stops pending DAO callbacks from setting LiveData after the view model has
     * been cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Runs the DAO write on the io scheduler; the Maybe result is ignored. If alarmDao is null the
     * callable returns null, which makes the Maybe complete empty without writing.
     */
    fun updateAlarmStatus(id: Long, status: Boolean) {
        val disposable = Maybe.fromCallable {
            alarmDao?.updateAlarmStatus(status, id)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        disposables.addAll(disposable)
    }

    /**
     * Difficulty and theme ids map to the names the seeded rows use: 102 gives Medium or Workout
     * Ham, 103 gives Hard or Happy Pengu, and any other id, 101 included, falls back to Easy or
     * Kitty Party. For example difficultyId 103 and themeId 101 log "Hard" and "Kitty Party".
     */
    fun logAlarmToggle(status: Boolean, alarmModel: AlarmModel) {
        val statusString = if (status) "Alarm ON" else "Alarm OFF"
        var difficultyLabel = "Easy"
        when (alarmModel.difficultyId) {
            102 -> difficultyLabel = "Medium"
            103 -> difficultyLabel = "Hard"
        }
        var themeLabel = "Kitty Party"
        when (alarmModel.themeId) {
            102 -> themeLabel = "Workout Ham"
            103 -> themeLabel = "Happy Pengu"
        }
        val repeatStrings = ArrayList<String?>()
        // The converter's result must be an ArrayList, or this cast throws ClassCastException
        // before any event is sent.
        val repeatModels: List<RepeatModel> =
            repeatConverter.repeatsFromJson(alarmModel.alarmRepeatDays) as ArrayList<RepeatModel>
        // Keeps only selected days in their stored order; with only "Mon" and "Wed" selected the
        // joined label below is "Mon , Wed", and with none selected it is an empty string.
        for (repeatModel in repeatModels) {
            if (repeatModel.selected) {
                repeatStrings.add(repeatModel.days)
            }
        }
        val repeatLabel = TextUtils.join(" , ", repeatStrings)

        // The event name and the first parameter key are the same literal string, so renaming one
        // without the other changes what is recorded.
        val eventBuilder = Analytics.event("AlarmToogleStatus")
        eventBuilder.addParam("AlarmToogleStatus", statusString)
        eventBuilder.addParam("AlarmTime", alarmModel.alarmTime)
        eventBuilder.addParam("AlarmDifficultyLabel", difficultyLabel)
        eventBuilder.addParam("AlarmTheme", themeLabel)
        eventBuilder.addParam("AlarmLabel", alarmModel.alarmLabel)
        eventBuilder.addParam("AlarmRepeat", repeatLabel)
        // Snooze time is sent as text since every parameter here is passed as a string.
        eventBuilder.addParam("AlarmSnooze", alarmModel.snoozeTime.toString())
        eventBuilder.sendIfEnabled()
    }

    /**
     * Uses the same id-to-label mapping as logAlarmToggle, so a new difficulty or theme id must be
     * added in both places.
     */
    fun logAlarmTap(alarmModel: AlarmModel) {
        var difficultyLabel = "Easy"
        when (alarmModel.difficultyId) {
            102 -> difficultyLabel = "Medium"
            103 -> difficultyLabel = "Hard"
        }
        var themeLabel = "Kitty Party"
        when (alarmModel.themeId) {
            102 -> themeLabel = "Workout Ham"
            103 -> themeLabel = "Happy Pengu"
        }

        val eventBuilder = Analytics.event("AlarmTap")
        eventBuilder.addParam("AlarmTime", alarmModel.alarmTime)
        eventBuilder.addParam("AlarmDifficultyLabel", difficultyLabel)
        eventBuilder.addParam("AlarmTheme", themeLabel)
        eventBuilder.sendIfEnabled()
    }

    /**
     * Shares the single Type=Click parameter shape with logPrivacyPolicyClick and logRateUsClick.
     */
    fun logAddAlarm() {
        val eventBuilder = Analytics.event("AddAlarm")
        eventBuilder.addParam("Type", "Click")
        eventBuilder.sendIfEnabled()
    }

    /**
     * Builds a new list on each read: 20 unselected items cycling through three cat drawables. It
     * supplies the Easy difficulty's JSON in difficulties.
     */
    val catThemeItems: List<ThemeItemModel>
        get() {
            val themeItemModels: MutableList<ThemeItemModel> =
                ArrayList<ThemeItemModel>()
            themeItemModels.add(ThemeItemModel(R.drawable.cat01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat01, false))
            return themeItemModels
        }

    /**
     * 20 unselected hamster items, serialized into the Medium difficulty; private because only
     * difficulties reads it.
     */
    private val hamsterThemeItems: List<ThemeItemModel>
        get() {
            val themeItemModels: MutableList<ThemeItemModel> =
                ArrayList<ThemeItemModel>()
            themeItemModels.add(ThemeItemModel(R.drawable.hamster01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster01, false))
            return themeItemModels
        }

    /**
     * 20 unselected penguin items, serialized into the Hard difficulty.
     */
    private val penguThemeItems: List<ThemeItemModel>
        get() {
            val themeItemModels: MutableList<ThemeItemModel> =
                ArrayList<ThemeItemModel>()
            themeItemModels.add(ThemeItemModel(R.drawable.pengu01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu02, false))
            return themeItemModels
        }

    /**
     * Nine unselected cat items used for the Kitty Party theme, a shorter set than the 20 used for
     * the Easy difficulty.
     */
    val kittyPartyThemeItems: List<ThemeItemModel>
        get() {
            val themeItemModels: MutableList<ThemeItemModel> =
                ArrayList<ThemeItemModel>()
            themeItemModels.add(ThemeItemModel(R.drawable.cat01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.cat03, false))
            return themeItemModels
        }

    /**
     * Seed rows for the difficulty table with ids 101 to 103. Only Easy is created with its
     * boolean flag true. Each read reserializes all 60 theme items, so callers should not read it
     * in a tight loop.
     */
    val difficulties: ArrayList<DifficultyModel?>
        get() {
            val difficultyModels = ArrayList<DifficultyModel?>()
            difficultyModels.add(
                DifficultyModel(
                    101,
                    "Easy",
                    true,
                    themeItemConverter.themeItemsToJson(catThemeItems)
                )
            )
            difficultyModels.add(
                DifficultyModel(
                    102,
                    "Medium",
                    false,
                    themeItemConverter.themeItemsToJson(hamsterThemeItems)
                )
            )
            difficultyModels.add(
                DifficultyModel(
                    103,
                    "Hard",
                    false,
                    themeItemConverter.themeItemsToJson(penguThemeItems)
                )
            )
            return difficultyModels
        }

    /**
     * Exposes the mutable holder itself, so observers receive a value only after fetchRemoteConfig
     * succeeds, and outside code can also set it.
     */
    val latestAppVersion: MutableLiveData<Int>
        get() = latestAppVersionLiveData

    /**
     * Nine unselected hamster items for the Workout Ham theme, id 102.
     */
    val workoutHamThemeItems: List<ThemeItemModel>
        get() {
            val themeItemModels: MutableList<ThemeItemModel> =
                ArrayList<ThemeItemModel>()
            themeItemModels.add(ThemeItemModel(R.drawable.hamster02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.hamster02, false))
            return themeItemModels
        }

    /**
     * Nine unselected penguin items for the Happy Pengu theme, id 103.
     */
    val happyPenguThemeItems: List<ThemeItemModel>
        get() {
            val themeItemModels: MutableList<ThemeItemModel> =
                ArrayList<ThemeItemModel>()
            themeItemModels.add(ThemeItemModel(R.drawable.pengu03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu02, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu01, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu03, false))
            themeItemModels.add(ThemeItemModel(R.drawable.pengu02, false))
            return themeItemModels
        }

    /**
     * Seed rows for the theme table; ids 101, 102 and 103 must stay in step with the labels chosen
     * in logAlarmToggle and logAlarmTap. Only Kitty Party starts with its flag true.
     */
    val themes: ArrayList<ThemeModel>
        get() {
            val themeModels = ArrayList<ThemeModel>()
            themeModels.add(
                ThemeModel(
                    101,
                    R.drawable.ic_thumb_kitty_party,
                    "Kitty Party",
                    true,
                    themeItemConverter.themeItemsToJson(kittyPartyThemeItems)
                )
            )
            themeModels.add(
                ThemeModel(
                    102,
                    R.drawable.ic_thumb_hamster,
                    "Workout Ham",
                    false,
                    themeItemConverter.themeItemsToJson(workoutHamThemeItems)
                )
            )
            themeModels.add(
                ThemeModel(
                    103,
                    R.drawable.ic_thumb_pengu,
                    "Happy Pengu",
                    false,
                    themeItemConverter.themeItemsToJson(happyPenguThemeItems)
                )
            )
            return themeModels
        }

    /**
     * Returns the LiveData at once, and values arrive later on the main thread. Each call adds a
     * new subscription feeding the same LiveData, so calling it twice delivers every emission
     * twice until onCleared.
     */
    fun observeAlarms(): LiveData<List<AlarmModel?>?> {
        val disposable: Disposable? = database?.alarmDao()?.allAlarms
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { alarmModels -> alarmsLiveData.setValue(alarmModels) }
        disposable?.let { disposables.add(it) }
        return alarmsLiveData
    }

    /**
     * An empty emission triggers seeding and leaves the LiveData untouched, so observers see only
     * non-empty lists. The cast requires the DAO to emit an ArrayList.
     */
    fun observeDifficulties(): LiveData<List<DifficultyModel?>?> {
        val disposable: Disposable? = database?.alarmDao()?.observeDifficulties()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { difficulties ->
                // Seed the default difficulties the first time the table is empty
                if (difficulties.isEmpty()) {
                    insertDifficulties()
                } else {
                    difficultiesLiveData.setValue(difficulties as ArrayList<DifficultyModel>?)
                }
            }
        disposable?.let { disposables.add(it) }
        return difficultiesLiveData
    }

    /**
     * Nothing is published unless the fetch succeeds; a failed fetch leaves latestAppVersion
     * without a new value.
     */
    fun fetchRemoteConfig() {
        defaultsMap = HashMap()
        remoteConfig!!.setDefaults(defaultsMap!!)
        defaultsMap!!["latest_app_version"] = Unit

        // Developer mode off keeps the library's normal fetch throttling in effect.
        val firebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setDeveloperModeEnabled(false)
            .build()
        remoteConfig!!.setConfigSettings(firebaseRemoteConfigSettings)
        // The fetch is asynchronous; the listener runs on completion, activates the fetched values
        // and then reads the version.
        remoteConfig!!.fetch()
            .addOnCompleteListener { task: Task<Void> ->
                if (task.isSuccessful) {
                    remoteConfig!!.activate()
                    // getLong is narrowed with toInt, which keeps only the low 32 bits, so a
                    // stored value of 42 arrives as 42 but values beyond the Int range wrap
                    // around.
                    latestAppVersion.setValue(
                        remoteConfig!!.getLong("latest_app_version").toInt()
                    )
                }
            }
    }

    /**
     * Mirrors observeDifficulties: an empty theme table triggers insertThemes instead of
     * publishing, and the cast requires an ArrayList from the DAO.
     */
    fun observeThemes(): LiveData<List<ThemeModel>> {
        val disposable = database?.alarmDao()?.allThemes
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { themeModels ->
                // Seed the default themes the first time the table is empty
                if (themeModels.isEmpty()) {
                    insertThemes()
                } else {
                    themesLiveData.setValue(themeModels as ArrayList<ThemeModel>)
                }
            }
        disposable?.let { disposables.add(it) }
        return themesLiveData
    }

    /**
     * The themes-free difficulty list is built inside the callable, so its construction and JSON
     * serialization run on the io scheduler, not on the main thread that calls this from
     * observeDifficulties.
     */
    fun insertDifficulties() {
        Maybe.fromCallable {
            alarmDao?.insertDifficulties(difficulties)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Like insertDifficulties, the theme list and its JSON are built on the io scheduler before
     * the DAO insert.
     */
    fun insertThemes() {
        Maybe.fromCallable {
            alarmDao?.insertThemes(themes)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Event with a single Type=Click parameter.
     */
    fun logPrivacyPolicyClick() {
        val eventBuilder = Analytics.event("PrivacyPolicy")
        eventBuilder.addParam("Type", "Click")
        eventBuilder.sendIfEnabled()
    }

    /**
     * Event with a single Type=Click parameter, the same shape as logAddAlarm and
     * logPrivacyPolicyClick.
     */
    fun logRateUsClick() {
        val eventBuilder = Analytics.event("RateUs")
        eventBuilder.addParam("Type", "Click")
        eventBuilder.sendIfEnabled()
    }
}
