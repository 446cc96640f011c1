/*
 * Background job that opens NotificationActivity for an alarm, carrying the alarm JSON across
 * under alarm_key. Receivers queue work through the companion, and JobIntentService runs
 * onHandleWork on a worker thread, turning each queued intent into an activity launch.
 */
package com.pelvevan.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.pelvevan.activity.notification.NotificationActivity;

public final class AlarmService extends JobIntentService {
    public static final Companion Companion = new Companion();

    @Override
    public void onHandleWork(final Intent intent) {
        startNotification(intent);
    }

    public final void startNotification(final Intent modelIntent) {
        final Intent notificationIntent = new Intent(this, NotificationActivity.class);
        // Copies the JSON string across to the activity without decoding it.
        final String alarmModel = modelIntent.getStringExtra("alarm_key");
        notificationIntent.putExtra("alarm_key", alarmModel);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(notificationIntent);
    }

    public static final class Companion {
        public Companion() {
        }

        public final void enqueueWork(Context context, Intent work) {
            if (context != null) {
                // A null context is ignored without error; job id 100 is used for every enqueue,
                // as JobIntentService expects one id per service class.
                JobIntentService.enqueueWork(context, AlarmService.class, 100, work);
            }

        }
    }
}
