/*
 * Runs the ringing path one component at a time: AlarmReceiver enqueues AlarmService as a job,
 * AlarmService starts NotificationActivity with the alarm JSON, and that screen starts
 * NotificationAlarmService, which plays a looping tone and shows a foreground notification. A
 * right tap on the puzzle opens the options fragment, from which turn off and snooze go through
 * NotificationStatusActivity, and the snooze notification's action leads to DismissAlarmActivity.
 * Robolectric only records what each step starts, so the tests pop each intent and build the next
 * component themselves. RingingRulesTest checks the receiver's time window and weekday rules, the
 * snooze schedule and turning off a repeating alarm.
 */
package com.pelvevan.ringing

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.JobIntentService
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.themepreview.ThemePreviewAdapter
import app.alarm.schedule.AlarmScheduler
import app.alarm.schedule.Analytics
import app.alarm.schedule.RepeatAndThemeJsonConverter
import app.alarm.viewmodel.AlarmViewModel
import com.amplitude.api.AmplitudeClient
import com.google.gson.Gson
import com.pelvevan.R
import com.pelvevan.activity.dismissalarm.DismissAlarmActivity
import com.pelvevan.activity.notification.NotificationActivity
import com.pelvevan.database.PelveVanDatabase
import com.pelvevan.fragment.notification.NotificationStatusActivity
import com.pelvevan.idleUntil
import com.pelvevan.model.AlarmModel
import com.pelvevan.model.RepeatModel
import com.pelvevan.registerSounds
import com.pelvevan.services.AlarmReceiver
import com.pelvevan.services.AlarmService
import com.pelvevan.services.NotificationAlarmService
import com.pelvevan.services.SnoozeReceiver
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The action the receiver accepts; a broadcast with any other action enqueues nothing.
 */
private const val ACTION = "com.pelvevan.alarm.ACTION_INTENT_ALARM_NOTIFICATION"
/**
 * In Calendar.DAY_OF_WEEK order, Sunday being 1, so DAYS[dayOfWeek - 1] names today.
 */
private val DAYS = listOf("Su", "Mo", "Tu", "We", "Th", "Fr", "Sa")

/** An alarm as the setting screen saves it; [days] are the selected repeat days (none: one-time). */
private fun alarm(millis: Long, days: List<String> = emptyList(), label: String = "Wake up", snooze: Int = 5,
                  theme: Int = 101, difficulty: Int = 101) = AlarmModel(
    7, millis, SimpleDateFormat("hh:mm a", Locale.US).format(millis),
    RepeatAndThemeJsonConverter().repeatsToJson(DAYS.map { RepeatModel(it, it in days) }),
    label, true, snooze, theme, difficulty)

/** Avoids a minute ticking over between the test's "now" and the app's. */
private fun awayFromMinuteEdge() {
    // From second 57 on, sleeping 3.5 s carries the test past the next minute before it reads the
    // time.
    if (Calendar.getInstance().get(Calendar.SECOND) >= 57) Thread.sleep(3500)
}

/** JobIntentService keeps each service's enqueuer (and the JobScheduler of the first app) in a static map. */
private fun forgetWorkEnqueuers() =
    (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

/**
 * The shadow AlarmManager, whose scheduled alarms the tests inspect.
 */
private val Context.alarms get() = shadowOf(getSystemService(AlarmManager::class.java))

/**
 * Jobs queued on this application's JobScheduler.
 */
private val Context.pendingJobs get() = getSystemService(JobScheduler::class.java).allPendingJobs

/** The ringing path through the app's own receiver, services and screens. */
@RunWith(RobolectricTestRunner::class)
class RingingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Names of the events the recording client receives through its two-argument logEvent.
     */
    private val events = ArrayList<String>()

    @Before
    fun setUp() {
        registerSounds(app)
        forgetWorkEnqueuers()
        PelveVanDatabase.setInstance(null)
        Analytics.client = object : AmplitudeClient() {
            override fun logEvent(event: String, properties: JSONObject?) { events.add(event) }
        }
        Analytics.enabled = true
        // the seeding the home screen does on first run
        val difficulties = AlarmViewModel(app).observeDifficulties()
        // Waits for the first emission, so the difficulties are stored before any screen reads
        // them.
        assertTrue(idleUntil { difficulties.value != null })
    }

    @After
    fun tearDown() {
        Analytics.client = null
        Analytics.enabled = false
    }

    private fun player(service: NotificationAlarmService) =
        NotificationAlarmService::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(service) as MediaPlayer

    /**
     * The data source a player gets for a raw resource of this package, used to check which tone
     * was set.
     */
    private fun rawSource(id: Int) = DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/$id"))

    private fun ringing(intent: Intent) =
        Robolectric.buildService(NotificationAlarmService::class.java, intent).create().startCommand(0, 1).get()

    private fun grid(activity: NotificationActivity) = activity.findViewById<RecyclerView>(R.id.notification_recycler_view)

    /** Opens the ringing screen for the alarm JSON and waits until the puzzle is laid out. */
    private fun ringingScreen(intent: Intent): NotificationActivity {
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
        // Waits until the first puzzle cell has a view holder, which means the grid is laid out.
        assertTrue(idleUntil { grid(activity).findViewHolderForAdapterPosition(0) != null })
        return activity
    }

    private fun screenFor(model: AlarmModel) =
        ringingScreen(Intent(app, NotificationActivity::class.java).putExtra("alarm_key", Gson().toJson(model)))

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Taps a right or a wrong picture of the puzzle; true when the picture shakes. */
    private fun tap(activity: NotificationActivity, right: Boolean): Boolean {
        val adapter = grid(activity).adapter as ThemePreviewAdapter
        // The first position whose picture is right or wrong as asked and whose view holder is
        // bound.
        val position = adapter.themes.indices.first {
            adapter.themes[it].activeTheme == right && grid(activity).findViewHolderForAdapterPosition(it) != null
        }
        val picture = grid(activity).findViewHolderForAdapterPosition(position)!!.itemView
        picture.performClick()
        // Read before idling, so an animation that ends on the looper is still seen.
        val shakes = picture.animation != null
        shadowOf(Looper.getMainLooper()).idle()
        return shakes
    }

    private fun option(activity: NotificationActivity, id: Int) {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        fragment.requireView().findViewById<View>(id).performClick()
    }

    @Test
    fun alarmAtNowRingsAndTheRightPictureOpensTheOptions() {
        awayFromMinuteEdge()
        // An alarm at the current time, inside the receiver's window.
        val model = alarm(Calendar.getInstance().timeInMillis)
        val json = Gson().toJson(model)
        AlarmReceiver().onReceive(app, Intent(ACTION).putExtra("alarm_key", json))
        val job = app.pendingJobs.single()
        // The receiver enqueues AlarmService as job 100.
        assertEquals(100, job.id)
        assertEquals(AlarmService::class.java.name, job.service.className)

        // The job's work is run directly with an intent carrying the same JSON.
        Robolectric.setupService(AlarmService::class.java).onHandleWork(Intent().putExtra("alarm_key", json))
        val screen = shadowOf(app).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, screen.component!!.className)
        // The ringing screen receives the JSON unchanged.
        assertEquals(json, screen.getStringExtra("alarm_key"))

        val activity = ringingScreen(screen)
        // The sound service intent the ringing screen started, marked with sound_service.
        val sound = shadowOf(app).nextStartedService
        assertTrue(sound.getBooleanExtra("sound_service", false))
        val service = ringing(sound)
        val player = player(service)
        assertTrue(player.isLooping && player.isPlaying)
        assertEquals(rawSource(R.raw.kittyparty), shadowOf(player).dataSource)
        // Ringing uses foreground notification id 1001; snoozing uses 1002.
        assertEquals(1001, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Wake up", shadowOf(service).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        val adapter = grid(activity).adapter as ThemePreviewAdapter
        assertEquals(9, adapter.itemCount)
        assertEquals(3, (grid(activity).layoutManager as GridLayoutManager).spanCount)
        // Exactly the pictures matching the drawable shown in the image view are the right ones.
        val target = shadowOf(activity.findViewById<ImageView>(R.id.image).drawable).createdFromResId
        assertTrue(adapter.themes.all { it.activeTheme == (it.themeResourceId == target) })
        // A wrong tap shakes the picture, logs WrongTapInNotification after the receive event and
        // opens no options.
        assertTrue(tap(activity, right = false))
        assertEquals(listOf("OnSuccessAlarmReceive", "WrongTapInNotification"), events.filter { "Tap" in it || "Receive" in it })
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.container))
        // A right tap does not shake; it logs the correct tap and opens the options fragment.
        assertFalse(tap(activity, right = true))
        assertTrue("CorrectTapInNotification" in events)
        val options = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        assertEquals(model.alarmTime, options.findViewById<TextView>(R.id.alarm_time).text.toString())

        // A second ring request lets the first player go; a sticky restart's null intent stops.
        service.onStartCommand(sound, 0, 2)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
        assertTrue(player(service).isPlaying)
        // Created without an intent; a restart's null intent must make the service stop itself.
        val restarted = Robolectric.buildService(NotificationAlarmService::class.java).create().get()
        restarted.onStartCommand(null, 0, 1)
        assertTrue(shadowOf(restarted).isStoppedBySelf)
    }

    @Test
    fun turnOffStopsTheRingingAndCancelsTheOneTimeAlarm() {
        val model = alarm(Calendar.getInstance().timeInMillis)
        // Scheduled first, so turning off has an alarm to cancel.
        AlarmScheduler.getInstance().scheduleAlarm(app, model)
        val activity = screenFor(model)
        val service = ringing(shadowOf(app).nextStartedService)
        tap(activity, right = true)
        option(activity, R.id.turn_off_layout)
        assertTrue("AlarmOff" in events && "SnoozeAlarm" !in events)
        val stop = shadowOf(app).nextStartedService
        // The stop intent carries no extras, unlike the sound start intent.
        assertNull(stop.extras)
        service.onStartCommand(stop, 0, 2)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(service)).state)
        assertTrue(shadowOf(service).isStoppedBySelf && shadowOf(service).isForegroundStopped)
        assertTrue(activity.isFinishing)

        // The status screen is built from the activity the options started.
        val status = Robolectric.buildActivity(NotificationStatusActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.alarm_off), status.findViewById<TextView>(R.id.alarm_status).text.toString())
        // The reset timer is hidden when the alarm is turned off.
        assertEquals(View.GONE, status.findViewById<View>(R.id.reset_timer).visibility)
        // The one-time alarm is no longer scheduled.
        assertTrue(app.alarms.scheduledAlarms.isEmpty())
        // Advances the looper clock 800 ms, after which the status screen must have finished.
        idleFor(800)
        assertTrue(status.isFinishing)
    }

    @Test
    fun snoozeStopsTheRingingSetsTheSnoozeAlarmAndCountsDown() {
        // A 10-minute snooze, so the snooze alarm is due 600,000 ms later.
        val model = alarm(Calendar.getInstance().timeInMillis, snooze = 10)
        val activity = screenFor(model)
        val service = ringing(shadowOf(app).nextStartedService)
        tap(activity, right = true)
        option(activity, R.id.snooze_layout)
        assertTrue("SnoozeAlarm" in events && "AlarmOff" !in events)
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)

        // The snooze is set while the status screen is built, so its time is bracketed by the
        // times before and after.
        val before = System.currentTimeMillis()
        val status = Robolectric.buildActivity(NotificationStatusActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val after = System.currentTimeMillis()
        val snooze = app.alarms.scheduledAlarms.single()
        assertTrue(snooze.triggerAtTime in before + 600_000..after + 600_000)
        assertEquals(SnoozeReceiver::class.java.name, shadowOf(snooze.operation).savedIntent.component!!.className)
        // The status screen starts the snooze service.
        val snoozing = ringing(shadowOf(app).nextStartedService)
        // 1.5 s lets the countdown tick, so the texts read 9 minutes and 5x seconds left.
        idleFor(1500)
        assertEquals(app.getString(R.string.snooze_alarm), status.findViewById<TextView>(R.id.alarm_status).text.toString())
        assertTrue(status.findViewById<TextView>(R.id.reset_timer).text.startsWith("Resets in: 9:5"))
        assertEquals(1002, shadowOf(snoozing).lastForegroundNotificationId)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1002)
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT)!!.startsWith("Snoozed for 09m:5"))
        // The snooze notification offers one action, Dismiss.
        assertEquals("Dismiss", notification.actions.single().title)
        assertTrue(status.isFinishing)

        // Sending the snooze alarm's PendingIntent runs SnoozeReceiver, which must enqueue
        // AlarmService.
        snooze.operation!!.send()
        idleFor(10)
        assertEquals(AlarmService::class.java.name, app.pendingJobs.single().service.className)
    }

    @Test
    fun dismissCancelsTheSnoozeAndStopsTheSnoozeService() {
        val model = alarm(Calendar.getInstance().timeInMillis)
        // Here alarm_key carries the model as a parcel, not as JSON.
        val status = Intent(app, NotificationStatusActivity::class.java).putExtra("is_snooze_on", true).putExtra("alarm_key", model)
        Robolectric.buildActivity(NotificationStatusActivity::class.java, status).setup()
        // With is_snooze_on, the status screen schedules one snooze alarm.
        assertEquals(1, app.alarms.scheduledAlarms.size)
        val snoozing = ringing(shadowOf(app).nextStartedService)
        val manager = app.getSystemService(NotificationManager::class.java)
        // The Dismiss action's PendingIntent targets DismissAlarmActivity.
        val dismiss = shadowOf(shadowOf(manager).getNotification(1002).actions.single().actionIntent).savedIntent
        assertEquals(DismissAlarmActivity::class.java.name, dismiss.component!!.className)

        val activity = Robolectric.buildActivity(DismissAlarmActivity::class.java, dismiss).setup().get()
        // Building the dismiss screen cancels the snooze alarm and logs its event.
        assertTrue(app.alarms.scheduledAlarms.isEmpty())
        assertTrue("DismissAlarmFromNotification" in events)
        val stop = shadowOf(app).nextStartedService
        assertTrue(stop.getBooleanExtra("stop_snooze_service", false))
        // The stop_snooze_service flag makes the snooze service clear its notifications and stop
        // itself.
        snoozing.onStartCommand(stop, 0, 2)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        assertTrue(shadowOf(snoozing).isStoppedBySelf)
        idleFor(800)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun soundTextAndPuzzleFollowTheAlarmsThemeLabelAndDifficulty() {
        // Each level serves as both theme and difficulty, with the tone and picture count expected
        // for it.
        for ((level, sound, count) in listOf(Triple(102, R.raw.hamster, 16), Triple(103, R.raw.penguine, 20))) {
            // An empty label makes the notification show the default message.
            val activity = screenFor(alarm(Calendar.getInstance().timeInMillis, label = "", theme = level, difficulty = level))
            val service = ringing(shadowOf(app).nextStartedService)
            assertEquals(rawSource(sound), shadowOf(player(service)).dataSource)
            assertEquals(app.getString(R.string.notification_message),
                shadowOf(service).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            assertEquals(count, grid(activity).adapter!!.itemCount)
            // The 16- and 20-picture grids use four columns, where nine pictures used three.
            assertEquals(4, (grid(activity).layoutManager as GridLayoutManager).spanCount)
            // Every picture has a laid-out child, so the whole grid fits.
            assertEquals(count, grid(activity).childCount)
        }
    }
}

/** The rules the ringing path rests on: AlarmReceiver's hour, window and weekday, the snooze time, turn-off. */
@RunWith(RobolectricTestRunner::class)
class RingingRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One receiver instance whose window and weekday methods are also called directly.
     */
    private val receiver = AlarmReceiver()

    @Before
    fun setUp() = forgetWorkEnqueuers()

    /** Broadcasts the alarm to AlarmReceiver; true when it enqueued AlarmService. */
    private fun rings(model: AlarmModel, action: String = ACTION): Boolean {
        // Cancelling all jobs first makes pendingJobs reflect only this broadcast.
        app.getSystemService(JobScheduler::class.java).cancelAll()
        receiver.onReceive(app, Intent(action).putExtra("alarm_key", Gson().toJson(model)))
        return app.pendingJobs.isNotEmpty()
    }

    @Test
    fun withoutRepeatDaysOnlyTheAlarmHourAndTheFiveMinutesAfterItRing() {
        // The first argument is the alarm minute and the second the current minute: 10 to 15 ring,
        // 16 and 9 do not, and 57 does not reach 2 across the hour.
        assertTrue(receiver.isWithinWindow(10, 10) && receiver.isWithinWindow(10, 15))
        assertFalse(receiver.isWithinWindow(10, 16) || receiver.isWithinWindow(10, 9) || receiver.isWithinWindow(57, 2))
        awayFromMinuteEdge()
        val now = Calendar.getInstance().timeInMillis
        // Subtracting min(minute, 5) minutes keeps the alarm in the current hour: at 08:03 it is
        // set to 08:00, at 08:40 to 08:35.
        assertTrue(rings(alarm(now - 60_000 * Calendar.getInstance().get(Calendar.MINUTE).coerceAtMost(5))))
        // Ten minutes ago is past the window, one minute ahead is not yet due, an hour ago is the
        // wrong hour.
        assertFalse(rings(alarm(now - 10 * 60_000)))
        assertFalse(rings(alarm(now + 60_000)))
        assertFalse(rings(alarm(now - 3_600_000)))
        assertFalse(rings(alarm(now), action = "com.pelvevan.alarm.OTHER"))
    }

    @Test
    fun repeatDaysMapToCalendarWeekdaysAndOnlyThoseRing() {
        // Su to Sa map to 1 to 7, and an unknown day maps to 1.
        assertEquals((1..7).toList(), DAYS.map { receiver.dayToIndex(RepeatModel(it, true)) })
        assertEquals(1, receiver.dayToIndex(RepeatModel("Xx", true)))
        awayFromMinuteEdge()
        val now = Calendar.getInstance()
        val today = DAYS[now.get(Calendar.DAY_OF_WEEK) - 1]
        // Today plus one other day, so a list of two with today in it rings.
        assertTrue(rings(alarm(now.timeInMillis, days = listOf(today, if (today == "Mo") "Tu" else "Mo"))))
        // Every day but today: the alarm must not ring.
        assertFalse(rings(alarm(now.timeInMillis, days = DAYS - today)))
    }

    @Test
    fun snoozeIsSetAtNowPlusItsMinutesAlsoPastMidnight() {
        val now = Calendar.getInstance()
        // Minutes until midnight plus 2: at 23:50 it is 12, so the snooze lands just after
        // midnight.
        val pastMidnight = 24 * 60 - now.get(Calendar.HOUR_OF_DAY) * 60 - now.get(Calendar.MINUTE) + 2
        for (minutes in listOf(5, pastMidnight)) {
            val model = alarm(now.timeInMillis, snooze = minutes)
            val before = System.currentTimeMillis()
            AlarmScheduler.getInstance().scheduleSnooze(app, model)
            val after = System.currentTimeMillis()
            // nextScheduledAlarm removes the alarm it returns, which leaves the list empty at the
            // end.
            val snooze = app.alarms.nextScheduledAlarm!!
            assertTrue(snooze.triggerAtTime in before + minutes * 60_000L..after + minutes * 60_000L)
            assertEquals(AlarmManager.RTC_WAKEUP, snooze.type)
            val intent = shadowOf(snooze.operation).savedIntent
            assertEquals(SnoozeReceiver::class.java.name, intent.component!!.className)
            assertEquals(ACTION, intent.action)
            assertEquals(Gson().toJson(model), intent.getStringExtra("alarm_key"))
            // The request code is the hash of alarmTimeMillis.
            assertEquals(model.alarmTimeMillis.hashCode(), shadowOf(snooze.operation).requestCode)
        }
        assertTrue(app.alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun turningOffKeepsARepeatingAlarm() {
        val model = alarm(Calendar.getInstance().timeInMillis, days = listOf("Mo", "Fr"))
        AlarmScheduler.getInstance().scheduleAlarm(app, model)
        // Turning off through the status screen, for an alarm repeating on Monday and Friday.
        val off = Intent(app, NotificationStatusActivity::class.java).putExtra("is_alarm_off", true).putExtra("alarm_key", model)
        Robolectric.buildActivity(NotificationStatusActivity::class.java, off).setup()
        // The repeating alarm stays scheduled after being turned off.
        assertEquals(1, app.alarms.scheduledAlarms.size)
    }
}
