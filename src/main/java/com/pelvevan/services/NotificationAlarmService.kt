/*
 * Runs as a foreground service that rings an alarm, shows a snooze countdown or shuts down, chosen
 * by boolean extras in onStartCommand. The alarm arrives as JSON under "alarm_key" and is kept
 * both raw, to forward unchanged to activities opened from notifications, and parsed, to read
 * theme, label and snooze length. Both notifications share one builder and one channel id, so
 * settings made in one call stay on the builder for later builds unless overwritten. Ringing posts
 * under id 1001, snooze under 1002, which the countdown rewrites each second and removes when it
 * ends.
 */
package com.pelvevan.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.alarm.schedule.Analytics
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.pelvevan.R
import com.pelvevan.activity.dismissalarm.DismissAlarmActivity
import com.pelvevan.activity.notification.NotificationActivity
import com.pelvevan.model.AlarmModel

class NotificationAlarmService : Service() {

    private lateinit var manager: NotificationManager
    /**
     * Used by both notification kinds; the channel is created again before each is shown, which on
     * Android does not add a second channel with the same id.
     */
    private val notificationChannelId = "quirky_alarm_id"
    val notificationBuilder =
        NotificationCompat.Builder(this, notificationChannelId)

    /**
     * Starts as an unprepared player, so playAlarmSound always has an instance to release.
     */
    private var mediaPlayer = MediaPlayer()

    /**
     * Raw JSON from the intent; set only by the sound and snooze starts, and the stop branches
     * read neither field.
     */
    lateinit var alarmModel: String
    lateinit var alarmModelData: AlarmModel
    private var snoozeTimer: CountDownTimer? = null

    /**
     * Themes 102 and 103 get their own thumbnail; every other id, 101 included, gets the kitty
     * party one.
     */
    private fun getAlarmIconRes(): Int {
        return when (alarmModelData.themeId) {
            102 -> R.drawable.ic_thumb_hamster
            103 -> R.drawable.ic_thumb_pengu
            else -> R.drawable.ic_thumb_kitty_party
        }
    }

    private fun playAlarmSound() {
        // An earlier ringing request's player is let go first. For any theme other than 101-103
        // the player is never created from a resource, so a new MediaPlayer is started without a
        // data source.
        mediaPlayer.release()
        when (alarmModelData.themeId) {
            101 -> {
                mediaPlayer = MediaPlayer.create(this, R.raw.kittyparty)
            }
            102 -> {
                mediaPlayer = MediaPlayer.create(this, R.raw.hamster)
            }
            103 -> {
                mediaPlayer = MediaPlayer.create(this, R.raw.penguine)
            }
            else -> mediaPlayer = MediaPlayer()
        }
        mediaPlayer.isLooping = true
        mediaPlayer.start()
    }

    private fun showRingingNotification() {
        val event = Analytics.event("AlarmBackgroundRingingNotification")
        event.addParam("Type", "BACKGROUND_MUSIC")
        event.sendIfEnabled()
        // Channels exist only from Android O, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                notificationChannelId,
                "Quirky Alarm",
                NotificationManager.IMPORTANCE_HIGH
            )
            manager.createNotificationChannel(channel)
        }

        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL)
        notificationBuilder.setWhen(System.currentTimeMillis())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationBuilder.setPriority(NotificationManager.IMPORTANCE_HIGH)
        }
        notificationBuilder.setSmallIcon(R.mipmap.ic_app_logo)
        notificationBuilder.setContentTitle(getString(R.string.app_name))
        // A non-empty label is shown as the text; an empty one falls back to the default message.
        val msg = if (alarmModelData.alarmLabel.isNotEmpty()) {
            alarmModelData.alarmLabel
        } else {
            getString(R.string.notification_message)
        }
        notificationBuilder.setContentText(msg)
        notificationBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                this.resources,
                R.mipmap.ic_app_logo
            )
        )

        val onClickIntent = Intent(this, NotificationActivity::class.java)
        // The raw JSON is forwarded, so NotificationActivity gets the same string the service
        // received.
        onClickIntent.putExtra("alarm_key", alarmModel)
        val onClickPendingIntent =
            PendingIntent.getActivity(this, 113, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        notificationBuilder.setContentIntent(onClickPendingIntent)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        this.startForeground(1001, notificationBuilder.build())
    }

    private fun showSnoozeNotification() {

        val stopSnoozeIntent = Intent(this, DismissAlarmActivity::class.java)
        stopSnoozeIntent.putExtra("alarm_key", alarmModel)
        stopSnoozeIntent.putExtra("notification_snooze", true)

        // Started before the notification is built; its ticks run on the main thread after this
        // call returns and keep rewriting the content text of notification 1002.
        startSnoozeCountdown()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                notificationChannelId,
                "Quirky Alarm",
                NotificationManager.IMPORTANCE_HIGH
            )
            manager.createNotificationChannel(channel)
        }

        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL)
        notificationBuilder.setWhen(System.currentTimeMillis())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationBuilder.setPriority(NotificationManager.IMPORTANCE_HIGH)
        }
        notificationBuilder.setSmallIcon(R.drawable.ic_home_app)
        notificationBuilder.setContentTitle(getString(R.string.app_name))
        notificationBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                this.resources,
                getAlarmIconRes()
            )
        )

        // Kept off so tapping does not clear the countdown notification; it goes when the timer
        // ends or a stop command arrives.
        notificationBuilder.setAutoCancel(false)
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE)

        notificationBuilder.addAction(
            0,
            getString(R.string.dismiss_notification),
            PendingIntent.getActivity(this, 113, stopSnoozeIntent, PendingIntent.FLAG_CANCEL_CURRENT)
        )
        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorAccent))
        this.startForeground(1002, notificationBuilder.build())
    }

    private fun startSnoozeCountdown() {
        // Lasts snoozeTime minutes; a snoozeTime of 10 gives 600000 ms with a tick each second.
        snoozeTimer = object : CountDownTimer(
            alarmModelData.snoozeTime!!.toLong() * ((60 * 1000).toLong()),
            1000
        ) {
            override fun onFinish() {
                // Only the notification goes away here; the service is not stopped.
                manager.cancel(1002)
            }

            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                val minutes = seconds / 60
                val secondsView = seconds % 60
                manager =
                    this@NotificationAlarmService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Pad single digits with a leading zero
                val minText = if (Math.abs(minutes) in 0..9) {
                    "0$minutes"
                } else {
                    minutes
                }

                val secText = if (Math.abs(secondsView) in 0..9) {
                    "0$secondsView"
                } else {
                    secondsView
                }
                notificationBuilder.setContentText("Snoozed for " + minText + "m:" + secText + "s")
                notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                // Set so the per-second updates of id 1002 refresh the text without alerting
                // again.
                notificationBuilder.setOnlyAlertOnce(true)
                manager.notify(1002, notificationBuilder.build())
            }
        }.start()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        manager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A null intent, as on a sticky restart, is taken as a plain stop.
        val getSoundIntent = intent?.getBooleanExtra("sound_service", false) == true
        if (getSoundIntent) {
            alarmModel = intent.getStringExtra("alarm_key")!!
            alarmModelData = Gson().fromJson(alarmModel, AlarmModel::class.java)
            playAlarmSound()
            showRingingNotification()
        } else {
            val getSnoozeIntent = intent?.getBooleanExtra("snooze_service", false) == true
            if (getSnoozeIntent) {
                alarmModel = intent.getStringExtra("alarm_key")!!
                alarmModelData = Gson().fromJson(alarmModel, AlarmModel::class.java)
                showSnoozeNotification()
            } else {
                val cancelSnooze = intent?.getBooleanExtra("stop_snooze_service", false) == true
                // Ends the snooze: clears notifications, leaves the foreground and stops the
                // service, without touching the media player.
                if (cancelSnooze) {
                    manager.cancelAll()
                    stopForeground(true)
                    stopSelf()
                    snoozeTimer?.cancel()
                } else {
                    // Full stop: clears all notifications, stops and releases the player, cancels
                    // any snooze countdown and ends the service.
                    manager.cancelAll()
                    mediaPlayer.stop()
                    mediaPlayer.release()
                    snoozeTimer?.cancel()
                    stopForeground(true)
                    stopSelf()
                }
            }
        }
        // After the system kills the service it may restart it with a null intent, which the
        // checks above send to the full stop branch.
        return START_STICKY
    }
}
