/*
 * Lets the user set an alarm's time, theme, difficulty, repeat days, label and snooze length, then
 * saves and schedules it. View-model LiveData feeds the theme, difficulty, label, repeat and
 * snooze options into fields, and the theme and difficulty picker activities return their choices
 * through onActivityResult, which reloads them. Each real change sets wasChanged, so pressing back
 * asks whether to save or discard. Repeat and snooze options open in expandable panels; while one
 * is open, the other rows are dimmed and every tap only collapses it. Saving builds an AlarmModel
 * from the fields, passes it to the view model and AlarmScheduler, then finishes with result 1500.
 */
package com.pelvevan.activity.alarmsetting

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.view.ViewIds
import app.adapter.repeat.RepeatAdapter
import app.snooze.ui.SnoozeAdapter
import app.ui.base.FragmentSwapActivity
import app.ui.callback.ItemClickListener
import app.ui.callback.PageChangeListener
import app.ui.label.LabelDialogFragment
import app.alarm.schedule.AlarmScheduler
import app.alarm.schedule.RepeatAndThemeJsonConverter
import app.alarm.viewmodel.alarm.AlarmViewModel as AlarmSettingViewModel
import app.alarm.viewmodel.AlarmViewModel as HomeViewModel
import com.pelvevan.R
import com.pelvevan.activity.difficulty.DifficultyActivity
import com.pelvevan.activity.home.HomeActivity
import com.pelvevan.activity.theme.ThemeActivity
import com.pelvevan.model.AlarmModel
import com.pelvevan.model.DifficultyModel
import com.pelvevan.model.RepeatModel
import com.pelvevan.model.SnoozeModel
import com.pelvevan.model.ThemeModel
import net.cachapa.expandablelayout.ExpandableLayout
import java.util.Calendar

/**
 * The class and many of its setup steps are open, so a subclass can override how the time, the
 * lists, the theme picker, saving and scheduling are done while keeping the click, observer and
 * result handling here.
 */
open class AlarmSettingActivity : FragmentSwapActivity(), View.OnClickListener,
    PageChangeListener, ItemClickListener {

    /**
     * Panels that hold the repeat-day and snooze-length lists; their isExpanded state drives the
     * toggle and collapse logic.
     */
    private lateinit var expandableRepeatLayout: ExpandableLayout
    private lateinit var expandableSnoozeLayout: ExpandableLayout
    /**
     * Source of the theme, difficulty, label, option lists and save result, and the target of
     * every log call on this screen.
     */
    lateinit var alarmSettingViewModel: AlarmSettingViewModel
    private lateinit var alarmModel: AlarmModel

    /**
     * Filled by observeRepeatData. onPageSelected toggles each RepeatModel.selected flag in place,
     * and the list is converted to JSON when saving.
     */
    lateinit var mRepeatList: ArrayList<RepeatModel>
    lateinit var mSnoozeList: ArrayList<SnoozeModel>

    lateinit var themeModel: ThemeModel
    lateinit var difficultyModel: DifficultyModel
    /**
     * Current snooze choice; it is reset to the first option each time the snooze list is
     * delivered.
     */
    lateinit var snoozeModel: SnoozeModel

    /**
     * Set when the object is constructed, then rewritten by applyTime to today's date with the
     * chosen hour and minute; it fills the first two AlarmModel arguments.
     */
    var alarmTimeMillis = System.currentTimeMillis()

    /**
     * Upper-cased time text assigned by showAlarmTime; it must be set before buildAlarmModel reads
     * it.
     */
    lateinit var setAlarmTime: String
    var note = ""
    /**
     * 101 is also the fallback when a picker result lacks its extra.
     */
    var themeId = 101
    var difficultyLevel = 101
    /**
     * Set by any real change to the time, theme, difficulty, repeat days, label or snooze; back
     * then shows the save-or-discard dialog instead of leaving.
     */
    var wasChanged = false
    /**
     * True while a repeat or snooze panel is open; onClick then treats every tap as a collapse.
     */
    private var isLayoutExpanded = false

    private val fragmentManager = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alarm_setting)
        bindViews()
        initViewModels()
        observeTheme()
        observeDifficulty()
        observeLabel()
        observeSaveResult()
        // The theme and difficulty start from their 101 defaults. The observers added above then
        // fill themeModel and difficultyModel from these loads.
        alarmSettingViewModel.loadTheme(themeId)
        alarmSettingViewModel.loadDifficulty(difficultyLevel)
        // The lists come next and the time comes last; applyTime logs through the view model, so
        // initViewModels must already have run.
        initLists()
        initAlarmTime()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the summaries from mRepeatList and snoozeModel. Both are lateinit, so the
        // observers from initLists must already have filled them, or the access throws.
        updateRepeatText()
        updateSnoozeText()
    }

    /**
     * Splits alarmTimeMillis into an hour and minute in the default time zone and lets applyTime
     * format them; applyTime also rewrites alarmTimeMillis.
     */
    open fun initAlarmTime() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = alarmTimeMillis
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        applyTime(hour, minute)
    }

    open fun initLists() {
        observeRepeatData()
        observeSnoozeData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; a returned Intent is enough. Example: with themeId 101 and an
        // extra of 103, wasChanged is set and theme 103 is loaded, and observeTheme then updates
        // themeModel and its label. A missing extra reads as 101.
        if (data != null && requestCode == 1001) {
            if (themeId != data.getIntExtra("activate_theme", 101)) {
                wasChanged = true
            }
            themeId = data.getIntExtra("activate_theme", 101)
            alarmSettingViewModel.loadTheme(themeId)
        } else if (data != null && requestCode == 1002) {
            // Difficulty follows the same pattern: an unchanged level does not mark the alarm as
            // changed, but it is still reloaded.
            if (difficultyLevel != data.getIntExtra(
                    "activate_difficulty_level",
                    101
                )
            ) {
                wasChanged = true
            }
            difficultyLevel = data.getIntExtra("activate_difficulty_level", 101)
            alarmSettingViewModel.loadDifficulty(difficultyLevel)
        }
    }

    override fun onBackPressed() {
        if (wasChanged) {
            showDiscardDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View?) {
        // While a panel is open, any tap that reaches this listener only collapses it, and the
        // tapped row's own action does not run.
        if (!isLayoutExpanded) {
            when (view?.id) {
                R.id.back_button -> goBack()
                R.id.alarm_time_layout -> {
                    alarmSettingViewModel.logAlarmClock()
                    showTimePicker()
                }
                R.id.animation_layout -> {
                    alarmSettingViewModel.logAlarmAnimation()
                    openThemePicker()
                }
                R.id.difficulty_layout -> {
                    alarmSettingViewModel.logAlarmDifficulty()
                    openDifficultyPicker()
                }
                R.id.repeat_layout -> {
                    alarmSettingViewModel.logAlarmRepeat()
                    toggleRepeatLayout()
                }
                R.id.label_layout -> {
                    alarmSettingViewModel.logAlarmLabel()
                    showLabelDialog()
                }
                R.id.snooze_layout -> {
                    alarmSettingViewModel.logAlarmSnooze()
                    toggleSnoozeLayout()
                }
                R.id.save_alarm -> saveAlarm()
                R.id.expandable_repeat_layout -> toggleRepeatLayout()
                R.id.expandable_snooze_layout -> toggleSnoozeLayout()
            }
        } else {
            collapseLayouts()
        }
    }

    /**
     * Toggles the tapped day's selected flag in place, so a second tap on the same day undoes the
     * first, then rewrites the repeat summary.
     */
    override fun onPageSelected(childPosition: Int) {
        if (childPosition in 0..mRepeatList.size) {
            wasChanged = true
            mRepeatList[childPosition].selected = !mRepeatList[childPosition].selected
            alarmSettingViewModel.logRepeatDaysSelect(
                mRepeatList[childPosition].days,
                mRepeatList[childPosition].selected
            )
        }
        updateRepeatText()
    }

    /**
     * Picking the current option again leaves wasChanged alone, because the comparison uses
     * equals.
     */
    override fun onItemClick(position: Int) {
        if (position >= 0 && position <= mSnoozeList.size) {
            if (snoozeModel != mSnoozeList[position]) {
                wasChanged = true
            }
            snoozeModel = mSnoozeList[position]
        }
        updateSnoozeText()
    }

    open fun bindViews() {
        val deleteAlarm = findViewById<ImageView>(ViewIds.delete)
        deleteAlarm.visibility = View.GONE
        expandableRepeatLayout = findViewById(R.id.expandable_repeat_layout)
        expandableSnoozeLayout = findViewById(R.id.expandable_snooze_layout)
        // Both option lists scroll horizontally; their adapters are attached later, when the view
        // model delivers the lists.
        findViewById<RecyclerView>(ViewIds.repeat_recycler_view).layoutManager =
            LinearLayoutManager(
                this, RecyclerView.HORIZONTAL, false
            )
        findViewById<RecyclerView>(ViewIds.snooze_recycler_view).layoutManager =
            LinearLayoutManager(
                this, RecyclerView.HORIZONTAL, false
            )
        // Each row routes to onClick, which tells the rows apart by view id.
        expandableRepeatLayout.setOnClickListener(this)
        findViewById<ImageView>(ViewIds.back_button).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.alarm_time_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.animation_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.difficulty_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.repeat_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.label_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.snooze_layout).setOnClickListener(this)
        findViewById<Button>(ViewIds.save_alarm).setOnClickListener(this)
    }

    private fun initViewModels() {
        alarmSettingViewModel = ViewModelProviders.of(this).get(AlarmSettingViewModel::class.java)
        ViewModelProviders.of(this).get(HomeViewModel::class.java)
    }

    /**
     * The raw note is kept, possibly empty, for saving and for the label dialog; only the shown
     * text falls back to the no_label string. A value equal to the current note does not count as
     * a change.
     */
    fun observeLabel() {
        alarmSettingViewModel.noteLiveData.observe(this, Observer { note ->
            if (this.note != note) {
                wasChanged = true
            }
            this.note = note
            var updatedText: CharSequence = this.note
            if (updatedText.isEmpty()) {
                updatedText = getText(R.string.no_label)
            }
            findViewById<TextView>(ViewIds.label_name).text = updatedText
        })
    }

    /**
     * Stores the loaded theme for saving and for the difficulty picker, and shows its name; this
     * runs after each loadTheme.
     */
    fun observeTheme() {
        alarmSettingViewModel.themeLiveData.observe(this, Observer { themeData ->
            themeModel = themeData
            findViewById<TextView>(ViewIds.animation_name).text = themeModel.themeName
        })
    }

    fun observeDifficulty() {
        alarmSettingViewModel.difficultyLiveData.observe(this, Observer { difficultyData ->
            difficultyModel = difficultyData
            findViewById<TextView>(ViewIds.difficulty_name).text = difficultyModel.label
        })
    }

    /**
     * Upper-cases the text before storing it, so the value saved in AlarmModel matches what is
     * shown.
     */
    fun showAlarmTime(alarmTime: String) {
        this.setAlarmTime = alarmTime.uppercase()
        findViewById<TextView>(ViewIds.alarm_time).text = this.setAlarmTime
    }

    /**
     * Each delivery replaces mRepeatList, along with the selected flags the new list carries, and
     * builds a new adapter on it.
     */
    open fun observeRepeatData() {
        alarmSettingViewModel.loadRepeatOptions().observe(this, Observer { mRepeatData ->
            mRepeatList = mRepeatData
            findViewById<RecyclerView>(
                ViewIds.repeat_recycler_view
            ).adapter = RepeatAdapter(
                mRepeatList,
                this
            )
        })
    }

    /**
     * Builds the summary from the first character of each selected entry's days text, in list
     * order. Example: with "Mon" and "Wed" selected the text is "M , W". All seven selected gives
     * the every_day string, and none selected gives an empty text.
     */
    private fun updateRepeatText() {
        val activeDays = ArrayList<String>()
        mRepeatList.forEach {
            if (it.selected) {
                activeDays.add((it.days).substring(0..0))
            }
        }
        findViewById<TextView>(ViewIds.repeat_name).text =
            if (activeDays.size == 7) {
                getString(R.string.every_day)
            } else {
                TextUtils.join(
                    " , ", activeDays
                )
            }
        activeDays.clear()
    }

    /**
     * Each delivery resets snoozeModel to the first option, so the list must hold at least one
     * entry; indexing an empty list throws.
     */
    open fun observeSnoozeData() {
        alarmSettingViewModel.loadSnoozeOptions().observe(this, Observer { mSnoozeData ->
            mSnoozeList = mSnoozeData
            snoozeModel = mSnoozeList[0]
            findViewById<RecyclerView>(ViewIds.snooze_recycler_view).adapter = SnoozeAdapter(
                mSnoozeList,
                this
            )
        })
    }

    private fun updateSnoozeText() {
        // snoozeTime is shown as a number of minutes, e.g. 5 becomes "5 min".
        findViewById<TextView>(ViewIds.snooze_name).text = "${snoozeModel.snoozeTime} min"
    }

    /**
     * Opening hides the save button and the view_four divider, shows bottom_view and dims the
     * other rows; closing reverses these steps and hides bottom_view. isLayoutExpanded is set
     * before the alpha call because that call reads it to choose 0.3 or 0.99.
     */
    private fun toggleRepeatLayout() {
        if (expandableRepeatLayout.isExpanded) {
            findViewById<View>(ViewIds.view_four).visibility = View.VISIBLE
            expandableRepeatLayout.collapse()
            viewVisibilityGone(expandableRepeatLayout)
            isLayoutExpanded = false
            applyAlphaExceptRepeat()
            viewVisibilityIsVisible(findViewById(ViewIds.save_alarm))
            viewVisibilityGone(findViewById(ViewIds.bottom_view))
        } else {
            viewVisibilityIsVisible(findViewById(ViewIds.bottom_view))
            isLayoutExpanded = true
            applyAlphaExceptRepeat()
            viewVisibilityGone(findViewById(ViewIds.save_alarm))
            findViewById<View>(ViewIds.view_four).visibility = View.GONE
            viewVisibilityIsVisible(expandableRepeatLayout)
            expandableRepeatLayout.expand()
        }
        updateSaveButtonVisibility()
    }

    /**
     * Mirrors toggleRepeatLayout for the snooze panel, using view_six; closing leaves bottom_view
     * shown.
     */
    private fun toggleSnoozeLayout() {
        if (expandableSnoozeLayout.isExpanded) {
            findViewById<View>(ViewIds.view_six).visibility = View.VISIBLE
            expandableSnoozeLayout.collapse()
            isLayoutExpanded = false
            applyAlphaExceptSnooze()
            viewVisibilityIsVisible(findViewById(ViewIds.save_alarm))
            viewVisibilityIsVisible(findViewById(ViewIds.bottom_view))
        } else {
            viewVisibilityGone(findViewById(ViewIds.save_alarm))
            viewVisibilityGone(findViewById(ViewIds.bottom_view))
            isLayoutExpanded = true
            applyAlphaExceptSnooze()
            viewVisibilityIsVisible(expandableSnoozeLayout)
            findViewById<View>(ViewIds.view_six).visibility = View.GONE
            expandableSnoozeLayout.expand()
        }
        updateSaveButtonVisibility()
    }

    /**
     * Derives the save button's visibility from isLayoutExpanded, so the button stays hidden
     * exactly while a panel is open.
     */
    private fun updateSaveButtonVisibility() {
        if (isLayoutExpanded) {
            viewVisibilityGone(findViewById(ViewIds.save_alarm))
        } else {
            viewVisibilityIsVisible(findViewById(ViewIds.save_alarm))
        }
    }

    /**
     * Sends the back arrow through onBackPressed, so unsaved changes still bring up the discard
     * dialog.
     */
    private fun goBack() {
        onBackPressed()
    }

    /**
     * Passes the current theme id; the chosen id comes back to onActivityResult under request code
     * 1001.
     */
    open fun openThemePicker() {
        val launchThemeActivity = Intent(this, ThemeActivity::class.java)
        launchThemeActivity.putExtra("activate_theme", themeId)
        startActivityForResult(launchThemeActivity, 1001)
    }

    /**
     * Sends the whole theme and difficulty models, so both observers must have delivered first or
     * the lateinit access throws; the reply returns an int level under the same key, with request
     * code 1002.
     */
    private fun openDifficultyPicker() {
        val launchDifficultyActivity = Intent(this, DifficultyActivity::class.java)
        launchDifficultyActivity.putExtra("theme_key", themeModel)
        launchDifficultyActivity.putExtra("activate_difficulty_level", difficultyModel)
        startActivityForResult(
            launchDifficultyActivity,
            1002
        )
    }

    /**
     * Passes the view model and the current note to the new dialog; the same tag string goes to
     * removeFragment first and then to show.
     */
    fun showLabelDialog() {
        removeFragment(getString(R.string.alarm_label_dialog))
        val labelDialog = LabelDialogFragment().newInstance(
            alarmSettingViewModel,
            note
        )
        labelDialog.show(fragmentManager, getString(R.string.alarm_label_dialog))
    }

    /**
     * Only one panel can be open at a time, because once one is open every later tap ends here, so
     * checking repeat before snooze is enough. Calling both alpha helpers with the flag cleared
     * sets every row, repeat and snooze included, back to 0.99.
     */
    private fun collapseLayouts() {
        if (this.expandableRepeatLayout.isExpanded) {
            this.expandableRepeatLayout.collapse()
        } else if (this.expandableSnoozeLayout.isExpanded) {
            this.expandableSnoozeLayout.collapse()
        }
        isLayoutExpanded = false
        applyAlphaExceptRepeat()
        applyAlphaExceptSnooze()
        updateSaveButtonVisibility()
    }

    /**
     * The picker starts from the current wall-clock time, not from alarmTimeMillis, and shows a
     * 12-hour clock because is24HourView is false.
     */
    open fun showTimePicker() {
        val clocky = Calendar.getInstance()
        val hour = clocky.get(Calendar.HOUR_OF_DAY)
        val minute = clocky.get(Calendar.MINUTE)
        val timePickerDialog = TimePickerDialog(this,
            R.style.TimePickerStyle,
            TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                wasChanged = true
                applyTime(hourOfDay, minute)
            }, hour, minute, false
        )
        // A dismiss listener runs whenever the dialog closes, including after a time is set, so
        // logCancelClock is called on both paths.
        timePickerDialog.setOnDismissListener {
            alarmSettingViewModel.logCancelClock()
        }
        timePickerDialog.show()
        // Button styling runs after show because the dialog's buttons are only available once it
        // is shown.
        styleDialogButtons(timePickerDialog)
    }

    fun styleDialogButtons(timePickerDialog: TimePickerDialog) {
        val negativeButton = timePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton.setTextColor(ContextCompat.getColor(this@AlarmSettingActivity,
            R.color.grey))
        val positiveButton = timePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.setTextColor(ContextCompat.getColor(this@AlarmSettingActivity,
            R.color.colorAccent))
        // resources.getFont needs API 26, so older devices keep the default typeface and get only
        // the colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            positiveButton.typeface = resources.getFont(R.font.proza_libre_semi_bold)
            negativeButton.typeface = resources.getFont(R.font.proza_libre_semi_bold)
        }
    }

    // Formats the chosen time as a zero-padded 12-hour clock string with AM/PM.
    fun applyTime(hour: Int, minute: Int) {
        // Starts from the current moment, so the date, seconds and milliseconds of now stay in the
        // result; only the hour and minute are replaced.
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        var systemHour = cal[Calendar.HOUR_OF_DAY]
        // Maps 0–23 to 1–12: 13 becomes 1 and 0 becomes 12, while 12 stays 12 and is marked PM.
        // Example: 0:05 gives "12:05 AM" and 13:07 gives "01:07 PM".
        if (systemHour > 12) {
            systemHour -= 12
        } else if (systemHour == 0) {
            systemHour += 12
        }
        // Values up to 9 get a leading zero, so the hour and minute always show two digits.
        val hourPrefix = if (systemHour <= 9) {
            "0"
        } else {
            ""
        }
        val systemMinute = cal[Calendar.MINUTE]
        val minuteSuffix = if (systemMinute <= 9) {
            "0"
        } else {
            ""
        }
        val amPm = if (cal[Calendar.AM_PM] == Calendar.AM) {
            "AM"
        } else {
            "PM"
        }
        val finalAlarmTime = "$hourPrefix$systemHour:$minuteSuffix$systemMinute $amPm"
        alarmSettingViewModel.logAlarmTimeSet(finalAlarmTime.trim())
        showAlarmTime(finalAlarmTime.trim())
        // Stored last, after the text is shown; buildAlarmModel saves this value.
        this.alarmTimeMillis = cal.timeInMillis
    }

    /**
     * Uses alarmTimeMillis for the first two arguments, then the time text, the repeat list as
     * JSON, the note, true, the snooze minutes, and the theme and difficulty ids. Every lateinit
     * it reads must already be set, so it can run only after the observers and applyTime have
     * delivered.
     */
    private fun buildAlarmModel() {
        val repeatAndThemeJsonConverter = RepeatAndThemeJsonConverter()
        alarmModel = AlarmModel(
            alarmTimeMillis,
            alarmTimeMillis,
            setAlarmTime,
            repeatAndThemeJsonConverter.repeatsToJson(mRepeatList),
            note,
            true,
            snoozeModel.snoozeTime,
            themeModel.themeId,
            difficultyModel.difficultyId
        )
        alarmSettingViewModel.logSaveAlarm(alarmModel)
        // The view-model save starts here, before scheduling.
        updateAlarm()
    }

    /**
     * buildAlarmModel must run first because it assigns the lateinit alarmModel that scheduleAlarm
     * reads.
     */
    private fun saveAlarm() {
        buildAlarmModel()
        scheduleAlarm()
    }

    open fun updateAlarm() {
        alarmSettingViewModel.saveAlarm(alarmModel)
    }

    /**
     * Schedules through the AlarmScheduler singleton, then closes with result 1500 without waiting
     * for saveResult.
     */
    open fun scheduleAlarm() {
        AlarmScheduler.getInstance().scheduleAlarm(this, alarmModel)
        finishWithResult()
    }

    fun finishWithResult() {
        setResult(1500)
        finish()
    }
    /**
     * On success this opens HomeActivity and finishes; on failure it only shows a toast, leaving
     * the screen open if it has not already finished.
     */
    private fun observeSaveResult() {
        alarmSettingViewModel.saveResult.observe(this, Observer { isSuccess ->
            if (isSuccess) {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.some_thing_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    // Dims every row except the repeat row while a layout is expanded.
    private fun applyAlphaExceptRepeat() {
        val alpha = if (isLayoutExpanded) 0.3f else 0.99f
        findViewById<ConstraintLayout>(ViewIds.alarm_time_layout).alpha = alpha
        findViewById<ConstraintLayout>(ViewIds.animation_layout).alpha = alpha
        findViewById<ConstraintLayout>(ViewIds.difficulty_layout).alpha = alpha
        findViewById<ConstraintLayout>(ViewIds.label_layout).alpha = alpha
        findViewById<ConstraintLayout>(ViewIds.snooze_layout).alpha = alpha
    }

    // Dims every row except the snooze row while a layout is expanded.
    private fun applyAlphaExceptSnooze() {
        val alpha = if (isLayoutExpanded) 0.3f else 0.99f
        findViewById<ConstraintLayout>(ViewIds.alarm_time_layout).alpha = alpha
        findViewById<ConstraintLayout>(ViewIds.animation_layout).alpha = alpha
        findViewById<ConstraintLayout>(ViewIds.difficulty_layout).alpha = alpha
        findViewById<ConstraintLayout>(ViewIds.label_layout).alpha = alpha
        findViewById<ConstraintLayout>(ViewIds.repeat_layout).alpha = alpha
    }

    private fun showDiscardDialog() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setMessage(getString(R.string.save_this_alarm))
        // Save runs the same path as the save button; discard finishes without saving.
        alertDialog.setPositiveButton(getString(R.string.save)) { _, _ ->
            saveAlarm()
        }
        alertDialog.setNegativeButton(getString(R.string.discard)) { _, _ ->
            finish()
        }
        val alert = alertDialog.create()
        alert.show()
        // The buttons and message view are styled after show, since they only exist once the
        // dialog is shown; the message gets a different font from the buttons.
        val messageView = alert.findViewById<TextView>(android.R.id.message)
        val negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton.setTextColor(ContextCompat.getColor(this, R.color.grey))
        val positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            positiveButton.typeface = resources.getFont(R.font.proza_libre_semi_bold)
            negativeButton.typeface = resources.getFont(R.font.proza_libre_semi_bold)
            messageView.typeface = resources.getFont(R.font.open_sans_semi_bold)
        }
    }
}
