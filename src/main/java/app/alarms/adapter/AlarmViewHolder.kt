/*
 * Shows one alarm as a RecyclerView row. bind() fills in the time, the label, the switch state and
 * a repeat summary parsed from the alarm's JSON repeat days. A tap on the row sends the adapter
 * position to the page listener. A toggle of the switch updates the bound model and notifies the
 * alarm listener.
 */
package app.alarms.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.alarm.schedule.RepeatAndThemeJsonConverter
import app.alarm.view.ViewIds
import app.ui.callback.AlarmChangeListener
import app.ui.callback.PageChangeListener

import com.pelvevan.R
import com.pelvevan.model.AlarmModel
import com.pelvevan.model.RepeatModel

class AlarmViewHolder(
    view: View,
    private val context: Context,
    val itemClickListener: PageChangeListener,
    private val alarmListener: AlarmChangeListener
) : RecyclerView.ViewHolder(view), CompoundButton.OnCheckedChangeListener {

    private val mAlarmTime: TextView = itemView.findViewById(ViewIds.alarm_time)
    private val mAlarmRepeat: TextView = itemView.findViewById(ViewIds.alarm_repeat)
    private val mAlarmLabel: TextView = itemView.findViewById(ViewIds.alarm_label)
    private val mAlarmSwitch: Switch = itemView.findViewById(ViewIds.alarm_switch)
    private val repeatParser = RepeatAndThemeJsonConverter()
    /**
     * Set on each bind(). onCheckedChanged writes to it, so a toggle before the first bind would
     * throw.
     */
    lateinit var alarmData: AlarmModel
    lateinit var repeatList: ArrayList<RepeatModel>
    /**
     * Scratch buffer shared across binds. bind() empties it after use so that days from a recycled
     * row don't carry over.
     */
    private val selectedDays = ArrayList<String>()

    init {
        view.setOnClickListener {
            // adapterPosition is read when the click happens, so it gives the row's current slot.
            itemClickListener.onPageSelected(adapterPosition)
        }
        mAlarmSwitch.setOnCheckedChangeListener(this)
    }

    fun bind(alarmModel: AlarmModel) {
        alarmData = alarmModel
        mAlarmTime.text = alarmModel.alarmTime
        mAlarmLabel.text = alarmModel.alarmLabel
        mAlarmSwitch.isChecked = alarmModel.alarmStatus
        repeatList = repeatParser.repeatsFromJson(alarmModel.alarmRepeatDays) as ArrayList<RepeatModel>
        for (repeat in repeatList) {
            if (repeat.selected) {
                // Only the first character of each selected day string is kept, so selected "Mon"
                // and "Wed" become "M, W".
                selectedDays.add(repeat.days[0].toString())
            }
        }
        alarmRepeat()
        selectedDays.clear()
    }

    private fun alarmRepeat() {
        // The every-day string appears only when exactly seven entries are selected. Zero selected
        // gives empty text.
        mAlarmRepeat.text = if (selectedDays.size == 7) {
            context.getString(R.string.every_day)
        } else {
            TextUtils.join(", ", selectedDays)
        }
    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, checked: Boolean) {
        // Only react to toggles made by the user, not to programmatic changes from bind()
        if (compoundButton?.isPressed as Boolean) {
            alarmData.alarmStatus = checked
            alarmListener.onAlarmChanged(alarmData, checked)
        }
    }

}
