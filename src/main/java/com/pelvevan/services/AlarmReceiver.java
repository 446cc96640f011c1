/*
 * Decides, when an alarm broadcast arrives, whether the alarm should ring now and, if so, hands
 * its JSON on to AlarmService. onReceive decodes the AlarmModel from the alarm_key extra, splits
 * its stored time into hour and minute, and compares them with the current clock, using
 * isWithinWindow for the minute. Repeat days come from the converter. A selected day must also
 * match today's weekday through dayToIndex, while an alarm with no selected day fires on time
 * alone.
 */
package com.pelvevan.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.alarm.schedule.RepeatAndThemeJsonConverter;
import app.alarm.schedule.WakeLockHolder;

import com.google.gson.Gson;
import com.pelvevan.model.AlarmModel;
import com.pelvevan.model.RepeatModel;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class AlarmReceiver extends BroadcastReceiver {
    /**
     * Used only to decode the alarm's stored repeat days into a list of RepeatModel entries.
     */
    public final RepeatAndThemeJsonConverter converter = new RepeatAndThemeJsonConverter();

    /**
     * Maps a two-letter day code to Calendar's DAY_OF_WEEK constant; any unrecognized code falls
     * back to SUNDAY, so such a day can match on Sundays.
     */
    public final int dayToIndex(final RepeatModel day) {
        switch (day.getDays()) {
            case "Su": {
                return Calendar.SUNDAY;
            }
            case "Mo": {
                return Calendar.MONDAY;
            }
            case "Tu": {
                return Calendar.TUESDAY;
            }
            case "We": {
                return Calendar.WEDNESDAY;
            }
            case "Th": {
                return Calendar.THURSDAY;
            }
            case "Fr": {
                return Calendar.FRIDAY;
            }
            case "Sa": {
                return Calendar.SATURDAY;
            }
            default: {
                return Calendar.SUNDAY;
            }
        }
    }

    /**
     * The JSON string is passed on unchanged under the same alarm_key extra that onReceive read it
     * from.
     */
    public final void startAlarmService(final Context context, final String alarmModel) {
        final Intent serviceIntent = new Intent(context, AlarmService.class);
        serviceIntent.putExtra("alarm_key", alarmModel);
        AlarmService.Companion.enqueueWork(context, serviceIntent);
    }

    // True when the current minute is zero to five minutes after the alarm minute.
    public final boolean isWithinWindow(final int alarmMinute, final int currentMinute) {
        // Only the minute is compared here; the caller checks the hour separately.
        return alarmMinute == currentMinute || alarmMinute + 1 == currentMinute || alarmMinute + 2 == currentMinute
                || alarmMinute + 3 == currentMinute || alarmMinute + 4 == currentMinute
                || alarmMinute + 5 == currentMinute;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Case-sensitive match; a null intent or action compares unequal, so nothing happens.
        if (StringsKt.equals(intent != null ? intent.getAction() : null, "com.pelvevan.alarm.ACTION_INTENT_ALARM_NOTIFICATION", false)) {
            WakeLockHolder.Companion.acquireWakeLock(context);
            final String alarmModelJson = intent != null ? intent.getStringExtra("alarm_key") : null;
            final Gson alarmGson = new Gson();
            // Gson fills an AlarmModel from the extra; its time and repeat-day fields drive the
            // checks below.
            final AlarmModel alarmModel = alarmGson.fromJson(alarmModelJson, AlarmModel.class);
            final List repeatList = converter.repeatsFromJson(alarmModel.getAlarmRepeatDays());
            Calendar alarmCalendar = Calendar.getInstance();
            alarmCalendar.setTimeInMillis(alarmModel.getAlarmTimeMillis());
            final int alarmHour = alarmCalendar.get(Calendar.HOUR_OF_DAY);
            final int alarmMinute = alarmCalendar.get(Calendar.MINUTE);
            final Calendar currentCalendar = Calendar.getInstance();
            final int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
            final int currentMinute = currentCalendar.get(Calendar.MINUTE);
            // Uses the same DAY_OF_WEEK scale that dayToIndex returns, so the two compare
            // directly.
            final int currentDateInfo = currentCalendar.get(Calendar.DAY_OF_WEEK);
            // Gets one entry per selected repeat day and serves only as a flag that at least one
            // day was selected.
            final List weekCheckList = new ArrayList();
            final boolean status = isWithinWindow(alarmMinute, currentMinute);
            // With repeat days selected, the alarm only fires on a matching weekday.
            if (repeatList != null) {
                Iterator repeatIterator = repeatList.iterator();
                while (true) {
                    while (repeatIterator.hasNext()) {
                        final RepeatModel element = (RepeatModel) repeatIterator.next();
                        // Example: an alarm at 07:30 with only Mo selected, received on Monday at
                        // 07:33: the day matches, both hours are 7, and 33 lies from 30 to 35, so
                        // the service starts. On a Tuesday nothing starts, and because the list is
                        // non-empty the check below is skipped too.
                        if (element.getSelected()) {
                            weekCheckList.add(1);
                            if (dayToIndex(element) == currentDateInfo && alarmHour == currentHour
                                    && status) {
                                startAlarmService(context, alarmModelJson);
                            }
                        }
                    }
                    break;
                }
            }
            // Covers a null repeat list and a list with nothing selected, treating the alarm as
            // one that rings on any day.
            if (weekCheckList.isEmpty() && alarmHour == currentHour && status) {
                startAlarmService(context, alarmModelJson);
            }
        }
    }
}
