/*
 * Schedules and cancels alarm and snooze broadcasts through AlarmManager. Each public method first
 * stores the AlarmManager and a PendingIntent in the shared fields, and setExactAlarm and
 * setRepeatingAlarm read those fields, so they must run after scheduleAlarm or scheduleSnooze on
 * the same instance. The request code is the hash of the alarm time, so a cancel finds a
 * registered broadcast only for a model with the same time, receiver and action.
 */
package app.alarm.schedule

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.Gson
import com.pelvevan.model.AlarmModel
import com.pelvevan.model.RepeatModel
import com.pelvevan.services.AlarmReceiver
import com.pelvevan.services.SnoozeReceiver
import java.util.Calendar

class AlarmScheduler {
    /**
     * Both lateinit fields are set by each public method before use; calling setExactAlarm or
     * setRepeatingAlarm first throws UninitializedPropertyAccessException.
     */
    lateinit var alarmManager: AlarmManager
    lateinit var pendingIntent: PendingIntent
    var jsonConverter = RepeatAndThemeJsonConverter()

    fun cancelSnooze(activity: Activity, alarmModel: AlarmModel) {
        alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val snoozeIntent = Intent(activity, SnoozeReceiver::class.java).apply {
            action = "com.pelvevan.alarm.ACTION_INTENT_ALARM_NOTIFICATION"
            putExtra("alarm_key", Gson().toJson(alarmModel))
        }
        // Long.hashCode xors the high and low 32 bits, so an alarm time of 5000 ms gives request
        // code 5000. FLAG_UPDATE_CURRENT returns the matching PendingIntent, which is then
        // cancelled both locally and in AlarmManager.
        pendingIntent = PendingIntent.getBroadcast(
            activity,
            alarmModel.getAlarmTimeMillis().hashCode(),
            snoozeIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        pendingIntent.cancel()
        alarmManager.cancel(pendingIntent)
    }

    fun cancelAlarm(activity: Activity, alarmModel: AlarmModel) {
        alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // No extra is added here; PendingIntent matching ignores extras, so this still matches the
        // intent scheduleAlarm registered.
        val alarmIntent = Intent(activity, AlarmReceiver::class.java).apply {
            action = "com.pelvevan.alarm.ACTION_INTENT_ALARM_NOTIFICATION"
        }
        // The request code and action must match the ones scheduleAlarm registered.
        pendingIntent = PendingIntent.getBroadcast(
            activity,
            alarmModel.getAlarmTimeMillis().hashCode(),
            alarmIntent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        pendingIntent.cancel()
        alarmManager.cancel(pendingIntent)
    }

    fun scheduleSnooze(context: Context?, alarmModel: AlarmModel?) {
        val snoozeCalendar = Calendar.getInstance()
        // Counts from now, not from the alarm time: a snooze time of 5 gives now plus 300000 ms.
        snoozeCalendar.timeInMillis = System.currentTimeMillis() + alarmModel!!.getSnoozeTime() * 60 * 1000
        alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val snoozeIntent = Intent(context, SnoozeReceiver::class.java).apply {
            action = "com.pelvevan.alarm.ACTION_INTENT_ALARM_NOTIFICATION"
            putExtra("alarm_key", Gson().toJson(alarmModel))
        }
        // Uses the same request code as the alarm but targets SnoozeReceiver, so the two
        // PendingIntents stay distinct.
        pendingIntent = PendingIntent.getBroadcast(
            context,
            alarmModel.getAlarmTimeMillis().hashCode(),
            snoozeIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        setExactAlarm(snoozeCalendar.timeInMillis)
    }

    fun scheduleAlarm(context: Context, alarmModel: AlarmModel) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = alarmModel.getAlarmTimeMillis()
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(context, AlarmReceiver::class.java).apply {
            action = "com.pelvevan.alarm.ACTION_INTENT_ALARM_NOTIFICATION"
            putExtra("alarm_key", Gson().toJson(alarmModel))
        }
        pendingIntent = PendingIntent.getBroadcast(
            context,
            alarmModel.getAlarmTimeMillis().hashCode(),
            alarmIntent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        // Only the hour and minute of the stored time are kept; its date is dropped and the target
        // is rebuilt on today with zero seconds.
        val targetCal = Calendar.getInstance()
        targetCal[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY]
        targetCal[Calendar.MINUTE] = calendar[Calendar.MINUTE]
        targetCal[Calendar.SECOND] = 0
        targetCal[Calendar.MILLISECOND] = 0
        // A time of day that has already passed today goes off tomorrow
        if (!Calendar.getInstance().before(targetCal)) {
            // An equal time also counts as passed, because before is then false; at 08:00 a 07:30
            // alarm becomes tomorrow at 07:30.
            targetCal.add(Calendar.DATE, 1)
        }
        val alarmStartTime = targetCal.timeInMillis
        // Each selected day adds one entry, and only emptiness is checked below, not which days
        // were chosen.
        val selectedRepeatListPosition = arrayListOf<Int>()
        val repeatModelList = jsonConverter.repeatsFromJson(alarmModel.getAlarmRepeatDays()) as ArrayList<RepeatModel>
        for (i in repeatModelList) {
            if (i.getSelected()) {
                selectedRepeatListPosition.add(1)
            }
        }
        // Any selected repeat day makes it a daily repeating alarm
        if (selectedRepeatListPosition.isNotEmpty()) {
            setRepeatingAlarm(alarmStartTime)
        } else {
            setExactAlarm(alarmStartTime)
        }
    }


    /**
     * Picks the call the running API level offers: setExactAndAllowWhileIdle from M so it fires
     * during Doze, setExact from KitKat, and set below that, where set is still exact.
     */
    fun setExactAlarm(timeInMillis: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                timeInMillis,
                pendingIntent
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)

        } else {

            alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)

        }
    }

    /**
     * Fires every INTERVAL_DAY from the first trigger; from KitKat on setRepeating is inexact, so
     * delivery may drift.
     */
    fun setRepeatingAlarm(timeInMillis: Long) {
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent
        )
    }

    companion object {
        /**
         * Returns a new scheduler on each call, so the fields are not shared between callers.
         */
        fun getInstance(): AlarmScheduler {
            return AlarmScheduler()
        }
    }
}
