/*
 * Turns stored alarm fields into display text: the selected repeat days parsed from JSON, and
 * labels for the theme and difficulty ids. Each method reads only the model passed in and keeps no
 * state apart from the shared parser.
 */
package app.alarms.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel

import app.alarm.schedule.RepeatAndThemeJsonConverter

import com.pelvevan.model.AlarmModel
import com.pelvevan.model.RepeatModel

open class AlarmViewModel(application: Application) : AndroidViewModel(application) {

    val repeatParser = RepeatAndThemeJsonConverter()


    fun getRepeatDaysText(alarmModel: AlarmModel) : String {
        val selectedRepeatDays: MutableList<String> = ArrayList()
        (repeatParser.repeatsFromJson(alarmModel.alarmRepeatDays) as ArrayList<RepeatModel>).forEach {
            if (it.selected) {
                selectedRepeatDays.add(it.days)
            }
        }
        // Full day strings are joined with " , ", so "Mon" and "Wed" give "Mon , Wed". With
        // nothing selected the result is an empty string.
        return TextUtils.join(" , ", selectedRepeatDays)
     }

    fun getWorkoutLabel(alarmModel: AlarmModel): String {
        // Same id-to-label mapping as logAlarmToggle: anything but 102 or 103 is Kitty Party.
        val theme = when (alarmModel.themeId) {
            102 -> "Workout Ham"
            103 -> "Happy Pengu"
            else -> "Kitty Party"
        }
        return theme
    }

    fun getDifficultyLabel(alarmModel: AlarmModel): String {
        // Only ids 102 and 103 get their own label. Any other id, including an unknown one, falls
        // back to Easy.
        val difficulty = when (alarmModel.difficultyId) {
            102 -> "Medium"
            103 -> "Hard"
            else -> "Easy"
        }
    return difficulty
    }

}
