/*
 * Forwards an alarm broadcast straight to AlarmService: on the alarm action it takes a wake lock
 * and queues the alarm_key extra as is, with none of the time or weekday checks that AlarmReceiver
 * makes.
 */
package com.pelvevan.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.alarm.schedule.WakeLockHolder;

import kotlin.text.StringsKt;

public final class SnoozeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Same action string as AlarmReceiver; a null intent or action fails the case-sensitive
        // match.
        if (StringsKt.equals(intent != null ? intent.getAction() : null,
                "com.pelvevan.alarm.ACTION_INTENT_ALARM_NOTIFICATION",
                false)) {
            WakeLockHolder.Companion.acquireWakeLock(context);
            startAlarmService(context, intent != null ? intent.getStringExtra("alarm_key") : null);
        }
    }

    public final void startAlarmService(final Context context, final String alarmModel) {
        final Intent serviceIntent = new Intent(context, AlarmService.class);
        serviceIntent.putExtra("alarm_key", alarmModel);
        AlarmService.Companion.enqueueWork(context, serviceIntent);
    }
}
