/*
 * Dismisses an alarm from its notification without further input. It parses the alarm from a JSON
 * extra, logs the click and cancels the alarm's snooze. It then tells NotificationAlarmService to
 * stop snoozing and closes itself after a short delay.
 */
package com.pelvevan.activity.dismissalarm

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.ViewModelProviders
import app.alarm.schedule.AlarmScheduler
import app.theme.viewmodel.ThemeViewModel
import app.ui.base.FragmentSwapActivity
import com.google.gson.Gson
import com.pelvevan.R
import com.pelvevan.model.AlarmModel
import com.pelvevan.services.NotificationAlarmService

class DismissAlarmActivity : FragmentSwapActivity() {

    private lateinit var themeViewModel: ThemeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created first because dismissAlarm logs the click through it.
        initViewModel()
        setContentView(R.layout.activity_dismiss_alarm)
        dismissAlarm()
        stopSnoozeService()
    }

    private fun dismissAlarm() {
        val alarmModelJson: String? = intent.getStringExtra("alarm_key")
        val alarmData = Gson().fromJson(alarmModelJson, AlarmModel::class.java)
        themeViewModel.trackAlarmClick("DismissAlarmFromNotification", alarmData)
        val alarmScheduler = AlarmScheduler.getInstance()
        alarmScheduler.cancelSnooze(this, alarmData)
        scheduleFinish()
    }

    private fun initViewModel() {
        themeViewModel = ViewModelProviders.of(this).get(ThemeViewModel::class.java)
    }

    private fun scheduleFinish() {
        val handler = Handler()
        // The task is removed after 800 ms; below Lollipop the callback does nothing, so the
        // activity stays open.
        handler.postDelayed(
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask()
                }
            },
            800
        )
    }


    private fun stopSnoozeService() {
        val intent = Intent(this, NotificationAlarmService::class.java)
        // The service is reached through startService with this boolean extra rather than through
        // stopService.
        intent.putExtra("stop_snooze_service", true)
        startService(intent)
    }
}
