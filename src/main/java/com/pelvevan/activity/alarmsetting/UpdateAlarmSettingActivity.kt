/*
 * Edits an existing alarm passed in the intent under "alarm_key", reusing the alarm-setting screen
 * of its parent. onCreate seeds theme and difficulty from that alarm, and loadAlarmFromIntent then
 * fills time, theme, difficulty, note, repeat days and snooze from it. Theme and difficulty
 * pickers report back through onActivityResult, which sets wasChanged and reloads the choice.
 * Saving goes through updateAlarm, which builds updateAlarmModel with the old alarmId, and
 * scheduleAlarm, which must run after it because it reads that model. The delete button asks for
 * confirmation in a dialog, then deletes the alarm and closes the screen.
 */
package com.pelvevan.activity.alarmsetting

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adapter.repeat.RepeatAdapter
import app.snooze.ui.SnoozeAdapter
import app.alarm.schedule.AlarmScheduler
import app.alarm.schedule.RepeatAndThemeJsonConverter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.pelvevan.R
import com.pelvevan.activity.theme.ThemeActivity
import com.pelvevan.model.AlarmModel
import com.pelvevan.model.RepeatModel
import com.pelvevan.model.SnoozeModel
import java.util.Calendar

class UpdateAlarmSettingActivity : AlarmSettingActivity() {

    private val repeatConverter: RepeatAndThemeJsonConverter = RepeatAndThemeJsonConverter()
    /**
     * Set from the intent in loadAlarmFromIntent; onActivityResult keeps its themeId and
     * difficultyId in step with the picker results.
     */
    private lateinit var alarmModel: AlarmModel
    /**
     * Assigned only in updateAlarm; reading it before that, as scheduleAlarm does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var updateAlarmModel: AlarmModel
    private val viewModel get() = alarmSettingViewModel


    override fun onClick(v: View?) {
        // The parent handles its own buttons first; only the delete view is handled here.
        super.onClick(v)
        when (v?.id) {
            R.id.delete -> showDeleteDialog()
        }
    }

    override fun openThemePicker() {
        val intent = Intent(this, ThemeActivity::class.java)
        // Passes the current theme so the picker opens on it; 1001 is the request code that
        // onActivityResult matches for themes.
        intent.putExtra("activate_theme", alarmModel.themeId)
        startActivityForResult(intent, 1001)
    }

    //Scheduling Alarm
    override fun scheduleAlarm() {
        AlarmScheduler.getInstance().apply {
            scheduleAlarm(this@UpdateAlarmSettingActivity, updateAlarmModel)
        }

        // Returns the intent that started this screen, with result code 1500.
        setResult(1500, intent)
        finishWithResult()
    }

    //Creating update model before saving new alarm data in the database
    override fun updateAlarm() {
        // Time, repeat days (as JSON), note, snooze, theme and difficulty come from the screen's
        // current state rather than from alarmModel, so the values shown on screen are what gets
        // stored.
        updateAlarmModel = AlarmModel(
                alarmModel.alarmId,
                alarmTimeMillis,
                setAlarmTime,
                repeatConverter.repeatsToJson(mRepeatList),
                note,
                true,
                snoozeModel.snoozeTime,
                themeModel.themeId,
                difficultyModel.difficultyId)

        viewModel.logUpdateAlarm(updateAlarmModel)
        // The old row is replaced by updateAlarmModel, which shares its alarmId.
        viewModel.saveAlarm(updateAlarmModel)
    }

    fun showAlarmTime() {
        showAlarmTime(alarmModel.alarmTime)
    }

    //Updating ui after receiving intent data
    override fun observeRepeatData() {
        // Repeat days come straight from the saved alarm's JSON, not from the view model.
        mRepeatList = repeatConverter.repeatsFromJson(alarmModel.alarmRepeatDays) as ArrayList<RepeatModel>
        findViewById<RecyclerView>(R.id.repeat_recycler_view).adapter = RepeatAdapter(mRepeatList, this)
    }

    override fun observeSnoozeData() {
        viewModel.loadSnoozeOptions().observe(this@UpdateAlarmSettingActivity, Observer<ArrayList<SnoozeModel>> { snoozeData ->
            mSnoozeList = snoozeData
            // Starts on the first option so that snoozeModel is set even when no option matches
            // the saved snoozeTime; for example, a saved 10 with options 5 and 15 leaves both
            // unselected and snoozeModel on 5.
            snoozeModel = mSnoozeList[0]

            // Marks every option whose snoozeTime equals the saved one; if several match, the last
            // match becomes snoozeModel.
            mSnoozeList.forEach {
                if (it.snoozeTime == alarmModel.snoozeTime) {
                    it.selected = true
                    snoozeModel = it
                } else it.selected = false
            }

            findViewById<RecyclerView>(R.id.snooze_recycler_view).adapter = SnoozeAdapter(mSnoozeList, this@UpdateAlarmSettingActivity)
        })
    }

    //Handling activity result for theme,difficulty
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A null data intent leaves everything unchanged.
        data?.run {
            when (requestCode) {
                1001 -> {
                    // A missing extra reads as 101. With themeId 0, a returned 2 sets wasChanged
                    // and loads theme 2, while a returned 0 leaves wasChanged as it was.
                    if (themeId != getIntExtra("activate_theme", 101))
                        wasChanged = true
                    themeId = getIntExtra("activate_theme", 101)
                    alarmModel.themeId = themeId
                    viewModel.loadTheme(themeId)
                }

                1002 -> {
                    // Request 1002 follows the same rule for the difficulty extra.
                    if (difficultyLevel != getIntExtra("activate_difficulty_level", 101))
                        wasChanged = true
                    difficultyLevel = getIntExtra("activate_difficulty_level", 101)
                    alarmModel.difficultyId = difficultyLevel
                    viewModel.loadDifficulty(difficultyLevel)
                }
            }
        }

    }

    //setting alarm data to views
    override fun bindViews() {
        super.bindViews()
        // Only the update screen shows the delete control.
        findViewById<View>(R.id.delete).visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The parent's onCreate loads themeId and difficultyLevel: start them at the saved alarm's, so
        // a default load that finishes late cannot show (and save) theme 101 and difficulty 101.
        (intent.getParcelableExtra<Parcelable>("alarm_key") as AlarmModel).let { themeId = it.themeId; difficultyLevel = it.difficultyId }
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate because it looks up views and uses viewModel.
        loadAlarmFromIntent()
        findViewById<Button>(R.id.save_alarm).text = getString(R.string.update_alarm)
        findViewById<View>(R.id.delete).setOnClickListener(this)
    }

    private fun loadAlarmFromIntent() {
        viewVisibilityIsVisible(findViewById(R.id.delete))
        // Reads the same extra again and keeps it as the alarm this screen edits.
        alarmModel = intent.getParcelableExtra<Parcelable>("alarm_key") as AlarmModel
        alarmTimeMillis = alarmModel.alarmTimeMillis
        viewModel.loadTheme(alarmModel.themeId)
        viewModel.loadDifficulty(alarmModel.difficultyId)
        viewModel.postNote(alarmModel.alarmLabel)
        showAlarmTime()
        observeRepeatData()
        observeSnoozeData()
    }

    private fun showDeleteDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.are_you_sure))
        // Logs the delete, deletes the alarm, then closes this screen.
        builder.setPositiveButton(getString(R.string.delete), DialogInterface.OnClickListener { dialog, _ ->
            deleteAlarm()
            finish()
        })
        builder.setNegativeButton(getString(R.string.cancel), DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        })

        val alert = builder.create()
        alert.show()

        // The buttons and message view exist only once the dialog is shown, so the styling below
        // follows show().
        val messageView = alert.findViewById<TextView>(android.R.id.message)

        val btnCancel: Button = alert.getButton(DialogInterface.BUTTON_NEGATIVE)
        btnCancel.setTextColor(ContextCompat.getColor(this, R.color.grey))
        val btnDelete: Button = alert.getButton(DialogInterface.BUTTON_POSITIVE)
        btnDelete.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))

        // Resources.getFont needs API 26, so older devices keep the default fonts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            btnDelete.typeface = resources.getFont(R.font.proza_libre_semi_bold)
            btnCancel.typeface = resources.getFont(R.font.proza_libre_semi_bold)
            messageView.typeface = (resources.getFont(R.font.open_sans_semi_bold))
        }
    }

    private fun deleteAlarm() {
        viewModel.logDeleteAlarm(alarmModel)
        viewModel.deleteAlarm(alarmModel)
    }

    /**
     * Left empty because the repeat and snooze lists come from the saved alarm in
     * observeRepeatData and observeSnoozeData.
     */
    override fun initLists() {

    }

    /**
     * Left empty because alarmTimeMillis is taken from the saved alarm in loadAlarmFromIntent.
     */
    override fun initAlarmTime() {
    }

    override fun showTimePicker() {
        val currentTime: Calendar = Calendar.getInstance()
        // Opens on the alarm's current time rather than the current clock time, in 12-hour mode
        // (the false argument).
        currentTime.timeInMillis = alarmTimeMillis
        val hour = currentTime.get(Calendar.HOUR_OF_DAY)
        val minute = currentTime.get(Calendar.MINUTE)

        val pickerDialog = TimePickerDialog(this,
                R.style.TimePickerStyle,
                TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                    wasChanged = true //editing alarm is a change
                    applyTime(hourOfDay, minute)
                }, hour, minute, false)

        // Dismiss listeners fire on every dismissal, so logCancelClock is also sent after a time
        // has been set.
        pickerDialog.setOnDismissListener(
                DialogInterface.OnDismissListener { dialogInterface ->
                    viewModel.logCancelClock()
                })

        pickerDialog.show()
        // Runs after show(), once the dialog's buttons exist.
        styleDialogButtons(pickerDialog)
    }
}
