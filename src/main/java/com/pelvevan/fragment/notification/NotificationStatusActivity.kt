/*
 * Shows the result of an alarm action as a brief status screen, then closes it. On create it reads
 * the launching intent: "is_alarm_off" picks between the off state and the snooze state, and
 * "alarm_key" carries the parcelled alarm used by both. The off path may cancel the alarm through
 * AlarmScheduler. The snooze path starts an on-screen countdown, schedules the snooze and starts
 * NotificationAlarmService with the alarm as JSON. Both paths end with a delayed self-close, and
 * onDestroy stops the countdown.
 */
package com.pelvevan.fragment.notification

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.alarm.view.ViewIds
import app.alarm.schedule.AlarmScheduler
import app.alarm.schedule.RepeatAndThemeJsonConverter
import app.ui.base.FragmentSwapActivity
import com.google.gson.Gson
import com.pelvevan.R
import com.pelvevan.model.AlarmModel
import com.pelvevan.model.RepeatModel
import com.pelvevan.services.AlarmReceiver
import com.pelvevan.services.NotificationAlarmService

class NotificationStatusActivity : FragmentSwapActivity() {

    var alarmOff: Boolean = false
    var alarmModel: AlarmModel? = null
    /**
     * Assigned only in scheduleAlarmReceiver, so it is initialised only on the snooze path.
     */
    lateinit var pendingIntent: PendingIntent
    private val repeatHelper = RepeatAndThemeJsonConverter()
    /**
     * Stays null on the off path; onDestroy cancels it so ticks stop updating the view once the
     * screen is gone.
     */
    private var resetTimer: CountDownTimer? = null

    private fun scheduleFinish() {
        Handler().postDelayed({
            // Below Lollipop nothing runs here, so this method does not close the screen on those
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask()
            }
        }, 800)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_alarm_status)
        loadAlarmFromIntent()
    }

    override fun onDestroy() {
        resetTimer?.cancel()
        super.onDestroy()
    }

    private fun loadAlarmFromIntent() {
        alarmOff = intent.getBooleanExtra("is_alarm_off", false)
        intent.getBooleanExtra("is_snooze_on", false)

        alarmModel = intent.getParcelableExtra("alarm_key")
        if (alarmOff) {
            showAlarmOffState()
        } else {
            startResetCountdown()
            scheduleAlarmReceiver()
            showSnoozeState()
        }
    }

    private fun startResetCountdown() {
        // Runs for snoozeTime minutes, ticking each second; a snoozeTime of 5 gives 5 × 60000 =
        // 300000 ms. The alarm extra and its snoozeTime must be present, or the !! throws.
        resetTimer = object : CountDownTimer(alarmModel?.snoozeTime!!.toLong() * ((60 * 1000).toLong()), 1000) {
            // Nothing is done at the end, so the label keeps its last tick's text until the screen
            // closes.
            override fun onFinish() {
            }

            override fun onTick(millisUntilFinished: Long) {
                // Example: 125000 ms left gives 125 s, shown as "2:05".
                val seconds = millisUntilFinished / 1000
                val minutes = seconds / 60
                val secondsView = seconds % 60

                findViewById<TextView>(ViewIds.reset_timer)?.text =
                    "Resets in: " + minutes + ":" + "%02d".format(secondsView)
            }
        }.start()
    }

    private fun scheduleAlarmReceiver() {
        val alarmIntent = Intent(this, AlarmReceiver::class.java)
        alarmIntent.putExtra("alarm_key", Gson().toJson(alarmModel))
        pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0)
        // AlarmScheduler sets the snooze from the model; the pendingIntent stored above is built
        // beside it with request code 0.
        AlarmScheduler.getInstance().scheduleSnooze(this, alarmModel)
    }

    private fun startSnoozeService() {
        val intent = Intent(this, NotificationAlarmService::class.java)
        intent.putExtra("snooze_service", true)
        intent.putExtra("alarm_key", Gson().toJson(alarmModel))
        startService(intent)
    }

    private fun showAlarmOffState() {
        val selectedDays: ArrayList<Int> = ArrayList()
        val repeatModels =
            repeatHelper.repeatsFromJson(alarmModel?.alarmRepeatDays as String) as ArrayList<RepeatModel>
        // Only whether any day is selected matters; a placeholder is added for each selected day.
        repeatModels.forEach {
            if (it.selected) {
                selectedDays.add(1)
            }
        }

        // Only cancel the alarm when no repeat day is selected
        if (selectedDays.isEmpty()) {
            AlarmScheduler.getInstance().cancelAlarm(this, alarmModel as AlarmModel)
        }
        findViewById<TextView>(ViewIds.alarm_status).text = getString(R.string.alarm_off)
        findViewById<TextView>(ViewIds.reset_timer).visibility = View.GONE
        findViewById<ImageView>(ViewIds.alarm_status_icon)
            .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_alarm))

        scheduleFinish()

    }


    private fun showSnoozeState() {
        findViewById<TextView>(ViewIds.reset_timer).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.alarm_status).text = getString(R.string.snooze_alarm)
        findViewById<ImageView>(ViewIds.alarm_status_icon)
            .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_snooze))

        // The service receives the alarm as a JSON string, not as the parcel this screen got.
        startSnoozeService()
        scheduleFinish()

    }
}
