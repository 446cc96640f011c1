/*
 * Runs the alarm screens under Robolectric against a Room database that is reopened before each
 * test and closed after it. Screen tests click real views through the helpers at the bottom and
 * wait with idleUntil for database and scheduler work to post back to the main looper. They then
 * read the outcome three ways: the home list's rows, the DAO through db on a worker thread, and
 * the shadow AlarmManager's scheduled alarms. The rule tests call settingScreen, AlarmScheduler
 * and the DAO directly, with alarms built by alarm and days.
 */
package com.pelvevan.alarms

import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Application
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.room.EmptyResultSetException
import app.alarm.schedule.AlarmScheduler
import app.alarm.schedule.RepeatAndThemeJsonConverter
import app.alarm.viewmodel.AlarmViewModel
import app.alarm.viewmodel.alarm.AlarmViewModel as EditorViewModel
import app.ui.label.LabelDialogFragment
import com.pelvevan.R
import com.pelvevan.activity.alarmsetting.AlarmSettingActivity
import com.pelvevan.activity.alarmsetting.UpdateAlarmSettingActivity
import com.pelvevan.activity.home.HomeActivity
import com.pelvevan.database.PelveVanDatabase
import com.pelvevan.idleUntil
import com.pelvevan.model.AlarmModel
import com.pelvevan.model.RepeatModel
import com.pelvevan.services.AlarmReceiver
import com.pelvevan.services.SnoozeReceiver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The home list, add, edit/delete and toggle, driven through the app's own screens, then the
 * rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read takes a fresh shadow and sees the alarms scheduled so far.
     */
    private val alarmManager get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /**
     * Reopening before each test, and closing without reopening after it, keeps one test's rows
     * and connection from reaching the next test.
     */
    @Before fun freshDatabase() = resetDatabase(reopen = true)
    @After fun dropDatabase() = resetDatabase(reopen = false)

    @Test
    fun freshHomeIsEmptyAndSeedsTablesThenListsSavedAlarms() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        // Home's first observation seeds three themes and three difficulties. The wait also needs
        // the adapter, which is only set by the first alarm emission.
        assertTrue(idleUntil { list.adapter != null && db { listOf(dao().allThemes, dao().observeDifficulties()).map { it.blockingFirst().size } } == listOf(3, 3) })
        assertEquals(0, list.adapter!!.itemCount)

        // Written straight to the table, so the rows appear only through home's live observation.
        // Days 0 to 6 read "Every day", and days 0 and 2 read "M, W".
        db { dao().insertAlarms(alarm(1, 7, 5, "Gym", days(0, 1, 2, 3, 4, 5, 6), true), alarm(2, 8, 30, "Swim", days(0, 2), false)) }
        assertTrue(idleUntil { list.adapter!!.itemCount == 2 })
        // Home rows join initials with ", ", while the setting screen below shows "M , W".
        assertEquals(listOf("07:05 AM|Gym|Every day|true", "08:30 AM|Swim|M, W|false"), (0..1).map { row(list, it) })

        // Closing home ends the list's database subscriptions.
        val viewModel = ViewModelProviders.of(home).get(AlarmViewModel::class.java)
        controller.destroy()
        assertTrue(viewModel.disposables.isDisposed)
    }

    @Test
    fun addAlarmThroughTheSettingScreenSavesListsAndSchedulesIt() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The setting screen's defaults are theme and difficulty 101, so both must be seeded
        // before it opens.
        assertTrue(idleUntil { db { dao().getTheme(101) != null && dao().getDifficulty(101) != null } })

        val screen = openAdd(home)
        setTime(screen, 7, 5)
        assertEquals("07:05 AM", text(screen, R.id.alarm_time))
        // The repeat layout opens and closes the day list; positions 0 and 2 are Monday and
        // Wednesday, as in dayNames.
        click(screen, R.id.repeat_layout)
        clickItem(screen, R.id.repeat_recycler_view, 0)
        clickItem(screen, R.id.repeat_recycler_view, 2)
        click(screen, R.id.repeat_layout)
        assertEquals("M , W", text(screen, R.id.repeat_name))
        click(screen, R.id.snooze_layout)
        // Snooze position 1 is 10 minutes, which is saved as snoozeTime 10.
        clickItem(screen, R.id.snooze_recycler_view, 1)
        click(screen, R.id.snooze_layout)
        assertEquals("10 min", text(screen, R.id.snooze_name))
        setLabel(screen, "")
        assertEquals(app.getString(R.string.no_label), text(screen, R.id.label_name))
        // A 31-character label is refused with the label_message toast.
        setLabel(screen, "x".repeat(31))
        assertEquals(app.getString(R.string.label_message), ShadowToast.getTextOfLatestToast())
        setLabel(screen, "Gym")
        assertEquals("Gym", text(screen, R.id.label_name))
        click(screen, R.id.animation_layout)
        // Picker screens are started for a result, with 1001 for the theme and 1002 for the
        // difficulty. The test answers as the picker would, and the chosen name then loads from
        // the database.
        pickerResult(screen, 1001, Intent().putExtra("activate_theme", 102))
        assertTrue(idleUntil { text(screen, R.id.animation_name) == "Workout Ham" })
        click(screen, R.id.difficulty_layout)
        pickerResult(screen, 1002, Intent().putExtra("activate_difficulty_level", 103))
        assertTrue(idleUntil { text(screen, R.id.difficulty_name) == "Hard" })
        click(screen, R.id.save_alarm)
        assertTrue(screen.isFinishing)

        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(idleUntil { list.adapter?.itemCount == 1 })
        val saved = db { dao().allAlarms.blockingFirst() }.single()
        // snoozeTime 10, theme 102 and difficulty 103 are the values chosen above.
        assertEquals(listOf("07:05 AM", "Gym", true, 10, 102, 103), with(saved) { listOf(alarmTime, alarmLabel, alarmStatus, snoozeTime, themeId, difficultyId) })
        assertEquals(listOf("Mo", "We"), selectedDays(saved))
        assertEquals("07:05 AM|Gym|M, W|true", row(list, 0))
        // Repeat days make a repeating alarm, so there is exactly one alarm, with a one-day
        // interval, at the next 07:05.
        val daily = alarmManager.scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, daily.intervalMs)
        assertNextTimeOfDay(7, 5, daily.triggerAtMs)

        // A second, one-time alarm is held next to the first one
        val second = openAdd(home)
        setTime(second, 8, 30)
        // With nothing picked, the new screen loads the 101 defaults.
        assertTrue(idleUntil { text(second, R.id.animation_name) == "Kitty Party" && text(second, R.id.difficulty_name) == "Easy" })
        click(second, R.id.save_alarm)
        assertTrue(idleUntil { list.adapter?.itemCount == 2 })
        // With no repeat days the interval is 0, so sorting by interval puts the one-time 08:30
        // alarm first.
        val alarms = alarmManager.scheduledAlarms.sortedBy { it.intervalMs }
        assertEquals(listOf(0L, AlarmManager.INTERVAL_DAY), alarms.map { it.intervalMs })
        assertNextTimeOfDay(8, 30, alarms[0].triggerAtMs)

        // Back after an edit asks Save/Discard; Discard saves nothing
        val third = openAdd(home)
        setTime(third, 9, 15)
        click(third, R.id.back_button)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.save_this_alarm), shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // idleUntil { true } idles the main looper once and returns at the first check.
        idleUntil { true }
        assertTrue(third.isFinishing)
        // Still two rows and two scheduled alarms: the discarded 09:15 alarm left nothing behind.
        assertEquals(2, db { dao().allAlarms.blockingFirst() }.size)
        assertEquals(2, alarmManager.scheduledAlarms.size)
    }

    @Test
    fun rowOpensPrefilledEditorThatUpdatesAndDeletes() {
        // Days 1 and 3 are Tuesday and Thursday, shown as "T , T". The non-default snooze, theme
        // and difficulty let the test check the prefill.
        val stored = alarm(0, 6, 45, "Gym", days(1, 3), true, snooze = 15, theme = 103, difficulty = 102)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertTrue(idleUntil { db { dao().getTheme(103) != null && dao().getDifficulty(102) != null } })
        db { dao().insertAlarms(stored) }
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(idleUntil { list.adapter?.itemCount == 1 })
        // Inserted with id 0, so the database assigns the id that the update must keep.
        val id = db { dao().allAlarms.blockingFirst() }.single().alarmId

        // The editor's database loads are held, then run last-first: the parent's default loads
        // (theme and difficulty 101) finish after the alarm's own, the worst order for the prefill.
        val held = LinkedBlockingDeque<Runnable>()
        // held.push adds at the front and pop takes from the front, so the last load queued runs
        // first. The handler is reset in finally so later io work runs normally, and the queue is
        // drained inside db because Room refuses the main thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { held.push(it) } }
        val editor = try { openRow(home, list) } finally { RxJavaPlugins.setIoSchedulerHandler(null) }
        db { while (held.isNotEmpty()) held.pop().run() }
        // Theme 103 and difficulty 102 must win over the defaults that finish later.
        assertTrue(idleUntil { text(editor, R.id.animation_name) == "Happy Pengu" && text(editor, R.id.difficulty_name) == "Medium" })
        assertEquals(listOf("06:45 AM", "Gym", "T , T", "15 min", "Update"),
            listOf(R.id.alarm_time, R.id.label_name, R.id.repeat_name, R.id.snooze_name, R.id.save_alarm).map { text(editor, it) })
        setLabel(editor, "Swim")
        click(editor, R.id.save_alarm)
        assertTrue(idleUntil { db { dao().allAlarms.blockingFirst() }.singleOrNull()?.alarmLabel == "Swim" })
        // The update keeps the row's id, theme and difficulty; only the label changed.
        assertEquals(listOf<Any>(id, 103, 102), with(db { dao().allAlarms.blockingFirst() }.single()) { listOf(alarmId, themeId, difficultyId) })

        assertTrue(idleUntil { list.adapter?.itemCount == 1 && row(list, 0).contains("Swim") })
        val deleter = openRow(home, list)
        // Delete asks for confirmation. The positive button removes the row, and the list empties
        // through its observation.
        click(deleter, R.id.delete)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.are_you_sure), shadowOf(confirm).message)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { list.adapter?.itemCount == 0 })
        assertTrue(db { dao().allAlarms.blockingFirst() }.isEmpty())
    }

    @Test
    fun rowSwitchStoresStatusAndSchedulesOrCancels() {
        // Stored switched off with no repeat days, so the first toggle schedules a one-time 23:10
        // alarm.
        db { dao().insertAlarms(alarm(0, 23, 10, "Late", days(), false)) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(idleUntil { list.adapter?.itemCount == 1 })

        toggle(list)
        assertTrue(idleUntil { db { dao().allAlarms.blockingFirst() }.single().alarmStatus && row(list, 0).endsWith("true") })
        assertNextTimeOfDay(23, 10, alarmManager.scheduledAlarms.single().triggerAtMs)

        // Switching off cancels by the same time-derived request code, which leaves nothing
        // scheduled.
        toggle(list)
        assertTrue(idleUntil { !db { dao().allAlarms.blockingFirst() }.single().alarmStatus && row(list, 0).endsWith("false") })
        assertTrue(alarmManager.scheduledAlarms.isEmpty())
    }

    // ---- the rules these rest on: time and repeat text, AlarmScheduler, the DAO ----

    private fun settingScreen(): AlarmSettingActivity {
        // A fresh AlarmViewModel supplies the seed lists, so the setting screen finds its defaults
        // without home having run.
        val seeds = AlarmViewModel(app)
        db { dao().insertThemes(seeds.themes); dao().insertDifficulties(seeds.difficulties) }
        return Robolectric.buildActivity(AlarmSettingActivity::class.java).setup().get()
    }

    @Test
    fun timeTextIsTwelveHourWithTwoDigitsAndAmPm() {
        val screen = settingScreen()
        // Hour 0 shows as 12 AM, 12 as 12 PM and 13 as 01 PM. applyTime also puts that hour and
        // minute into alarmTimeMillis.
        val shown = listOf(0 to 5, 12 to 30, 13 to 7, 23 to 59).map { (hour, minute) ->
            screen.applyTime(hour, minute)
            val at = Calendar.getInstance().apply { timeInMillis = screen.alarmTimeMillis }
            assertEquals(listOf(hour, minute), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))
            screen.findViewById<TextView>(R.id.alarm_time).text.toString()
        }
        assertEquals(listOf("12:05 AM", "12:30 PM", "01:07 PM", "11:59 PM"), shown)
    }

    @Test
    fun repeatTextShowsInitialsOrEveryDayAndATapTogglesADay() {
        val screen = settingScreen()
        val days = screen.findViewById<RecyclerView>(R.id.repeat_recycler_view)
        val repeat = screen.findViewById<TextView>(R.id.repeat_name)
        screen.findViewById<View>(R.id.repeat_layout).performClick()
        idleUntil { true }
        // Laid out by hand so that holders exist for all seven days; measure(0, 0) passes
        // unspecified specs.
        days.measure(0, 0); days.layout(0, 0, 2000, 200)
        val tap = { i: Int -> days.findViewHolderForAdapterPosition(i)!!.itemView.performClick() }
        // No day selected reads empty and all seven read "Every day". Dropping Monday lists the
        // other six initials, and dropping the rest reads empty again.
        assertEquals("", repeat.text.toString())
        (0..6).forEach { tap(it) }
        assertEquals("Every day", repeat.text.toString())
        tap(0)
        assertEquals("T , W , T , F , S , S", repeat.text.toString())
        (1..6).forEach { tap(it) }
        assertEquals("", repeat.text.toString())
    }

    @Test
    fun labelDialogFromNewInstanceAndTheEditorsSaveAndDeleteDoWhatTheyAreNamed() {
        val screen = settingScreen()
        val viewModel = ViewModelProviders.of(screen).get(EditorViewModel::class.java)
        val tag = app.getString(R.string.alarm_label_dialog)
        // newInstance prefills the edit text with the label it is given; removeFragment then takes
        // the dialog off by its tag.
        LabelDialogFragment().newInstance(viewModel, "Gym").show(screen.supportFragmentManager, tag)
        idleUntil { true }
        val label = screen.supportFragmentManager.findFragmentByTag(tag)!!
        assertEquals("Gym", label.requireView().findViewById<EditText>(R.id.label_edit_text).text.toString())
        screen.removeFragment(tag)
        idleUntil { true }
        assertFalse(label.isAdded)

        // saveResult turns true once the insert completes, and deleteAlarm then removes the saved
        // row.
        viewModel.saveAlarm(alarm(0, 6, 0, "A", days(), true))
        assertTrue(idleUntil { viewModel.saveResult.value == true })
        val saved = db { dao().allAlarms.blockingFirst() }.single()
        assertEquals("A", saved.alarmLabel)
        viewModel.deleteAlarm(saved)
        assertTrue(idleUntil { db { dao().allAlarms.blockingFirst() }.isEmpty() })
    }

    @Test
    fun schedulerUsesTheTimeAsRequestCodeAndRepeatsOnlyWithDays() {
        val scheduler = AlarmScheduler.getInstance()
        val now = System.currentTimeMillis()
        val hour = 60 * 60 * 1000L
        // passed lies an hour back, has no days and snoozes 10 minutes; later lies an hour ahead
        // with Friday selected.
        val passed = alarm(1, 0, 0, "", days(), true, snooze = 10).apply { alarmTimeMillis = now - hour }
        val later = alarm(2, 0, 0, "", days(4), true).apply { alarmTimeMillis = now + hour }
        scheduler.scheduleAlarm(app, passed)
        scheduler.scheduleAlarm(app, later)
        // Scheduling later twice leaves one entry: the request code is the time's hash code, so
        // the second pending intent replaces the first.
        scheduler.scheduleAlarm(app, later)

        val byCode = alarmManager.scheduledAlarms.associateBy { shadowOf(it.operation).requestCode }
        assertEquals(setOf(passed.alarmTimeMillis.hashCode(), later.alarmTimeMillis.hashCode()), byCode.keys)
        val once = byCode.getValue(passed.alarmTimeMillis.hashCode())
        val daily = byCode.getValue(later.alarmTimeMillis.hashCode())
        assertEquals(listOf(0L, AlarmManager.INTERVAL_DAY), listOf(once.intervalMs, daily.intervalMs))
        // Moving now minus 1 h forward a day gives about now plus 23 h, inside the checked window.
        assertTrue("a passed time goes off tomorrow", once.triggerAtMs > now + 12 * hour && once.triggerAtMs <= now + 25 * hour)
        assertTrue("a later time goes off within the hour", daily.triggerAtMs > now && daily.triggerAtMs < now + 2 * hour)
        val intent = shadowOf(once.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, intent.component?.className)
        assertEquals("com.pelvevan.alarm.ACTION_INTENT_ALARM_NOTIFICATION", intent.action)

        // Cancelled through a different context, an Activity, yet it still matches. The pending
        // intent is found by request code and intent, not by the context.
        scheduler.cancelAlarm(Robolectric.buildActivity(Activity::class.java).get(), passed)
        assertEquals(listOf(later.alarmTimeMillis.hashCode()), alarmManager.scheduledAlarms.map { shadowOf(it.operation).requestCode })

        // A snooze goes off its snooze time from now, also when the alarm's time of day has passed
        scheduler.scheduleSnooze(app, passed)
        // The snooze targets SnoozeReceiver, so it is a separate entry even though it shares the
        // alarm's request code.
        val snooze = alarmManager.scheduledAlarms.single { shadowOf(it.operation).savedIntent.component?.className == SnoozeReceiver::class.java.name }
        assertEquals(passed.alarmTimeMillis.hashCode(), shadowOf(snooze.operation).requestCode)
        // The snooze lands within a minute of now plus 10 min, so it uses snoozeTime rather than
        // the alarm's time of day.
        assertTrue(Math.abs(snooze.triggerAtMs - (now + 10 * 60_000)) < 60_000)
    }

    @Test
    fun daoReplacesByIdDeletesByIdUpdatesStatusByTimeAndFailsOnMissingRows() = db {
        val dao = dao()
        val a = alarm(0, 6, 0, "A", days(), true)
        // alarm keeps the current seconds, so B copies A's millis to make the two times exactly
        // equal.
        val b = alarm(0, 6, 0, "B", days(), true).apply { alarmTimeMillis = a.alarmTimeMillis }
        val c = alarm(0, 9, 0, "C", days(), true)
        dao.insertAlarms(a, b, c)
        val rows = dao.allAlarms.blockingFirst()
        assertEquals(listOf("A", "B", "C"), rows.map { it.alarmLabel })
        // Three distinct positive ids show that inserting with id 0 lets the database generate
        // each one.
        assertEquals(3, rows.map { it.alarmId }.filter { it > 0 }.toSet().size)

        // A and B share the time, so both turn off while C stays on.
        dao.updateAlarmStatus(false, a.alarmTimeMillis)
        assertEquals(listOf(false, false, true), dao.allAlarms.blockingFirst().map { it.alarmStatus })

        val idOfB = rows[1].alarmId
        // Inserting an existing id replaces that row: B becomes B2 and the order is unchanged.
        dao.insertAlarms(alarm(idOfB, 7, 0, "B2", days(), true))
        assertEquals(listOf("A", "B2", "C"), dao.allAlarms.blockingFirst().map { it.alarmLabel })

        // Only the id decides which row is deleted; every other field differs from the stored row.
        dao.deleteAlarm(alarm(idOfB, 1, 1, "other fields", days(1), false))
        assertEquals(listOf("A", "C"), dao.allAlarms.blockingFirst().map { it.alarmLabel })

        val seeds = AlarmViewModel(app)
        dao.insertThemes(seeds.themes)
        dao.insertDifficulties(seeds.difficulties)
        assertEquals("Workout Ham", dao.observeTheme(102).blockingGet().themeName)
        assertEquals("Hard", dao.observeDifficulty(103).blockingGet().label)
        // A missing id makes the observe variants fail with EmptyResultSetException, while
        // getTheme returns null.
        dao.observeTheme(999).test().assertError(EmptyResultSetException::class.java)
        dao.observeDifficulty(999).test().assertError(EmptyResultSetException::class.java)
        assertNull(dao.getTheme(999))
    }

    // ---- helpers: drive the screens as a user does ----

    private fun openAdd(home: HomeActivity): AlarmSettingActivity {
        // Robolectric records the started intent without launching it, so the screen is built from
        // that intent to carry its extras.
        click(home, R.id.add_alarm)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(AlarmSettingActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(AlarmSettingActivity::class.java, intent).setup().get()
    }

    private fun openRow(home: HomeActivity, list: RecyclerView): UpdateAlarmSettingActivity {
        holder(list, 0).itemView.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(UpdateAlarmSettingActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(UpdateAlarmSettingActivity::class.java, intent).setup().get()
    }

    private fun setTime(screen: Activity, hour: Int, minute: Int) {
        click(screen, R.id.alarm_time_layout)
        // The time picker is the latest dialog; confirming it with the positive button applies the
        // hour and minute.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { true }
    }

    private fun setLabel(screen: AppCompatActivity, label: String) {
        click(screen, R.id.label_layout)
        idleUntil { true }
        // The label dialog is a fragment found by the alarm_label_dialog tag, and its ok button
        // applies the typed text.
        val dialog = screen.supportFragmentManager.findFragmentByTag(app.getString(R.string.alarm_label_dialog))!!.requireView()
        dialog.findViewById<EditText>(R.id.label_edit_text).setText(label)
        dialog.findViewById<View>(R.id.ok_button).performClick()
        idleUntil { true }
    }

    private fun pickerResult(screen: Activity, requestCode: Int, data: Intent) {
        // Asserts the request code before handing back RESULT_OK with the given data.
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(requestCode, request.requestCode)
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, data)
    }

    private fun toggle(list: RecyclerView) {
        val switch = holder(list, 0).itemView.findViewById<Switch>(R.id.alarm_switch)
        // Marked pressed, as a touch leaves it, before the click flips it.
        switch.isPressed = true
        switch.performClick()
    }

    private fun holder(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // Without an exact measure and layout, the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    private fun row(list: RecyclerView, position: Int): String {
        val view = holder(list, position).itemView
        // Gives "time|label|repeat|checked", for example "07:05 AM|Gym|Every day|true".
        return listOf(R.id.alarm_time, R.id.alarm_label, R.id.alarm_repeat).joinToString("|") { view.findViewById<TextView>(it).text } +
            "|" + view.findViewById<Switch>(R.id.alarm_switch).isChecked
    }

    private fun clickItem(screen: Activity, listId: Int, position: Int) {
        holder(screen.findViewById(listId), position).itemView.performClick()
    }

    /**
     * Idles after every click so that work posted by the click handler has run.
     */
    private fun click(screen: Activity, id: Int) { screen.findViewById<View>(id).performClick(); idleUntil { true } }
    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun assertNextTimeOfDay(hour: Int, minute: Int, triggerAtMs: Long) {
        val now = System.currentTimeMillis()
        // Accepts a trigger from one minute ago up to a day and an hour ahead, then requires the
        // local hour and minute to match.
        assertTrue("trigger within the next day", triggerAtMs > now - 60_000 && triggerAtMs <= now + AlarmManager.INTERVAL_DAY + 3_600_000)
        val at = Calendar.getInstance().apply { timeInMillis = triggerAtMs }
        assertEquals(listOf(hour, minute), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))
    }
}

/**
 * Index 0 is Monday, matching the setting screen's day list.
 */
private val dayNames = listOf("Mo", "Tu", "We", "Th", "Fr", "Sa", "Su")

/**
 * days(0, 2) gives all seven days as JSON, with only Mo and We selected.
 */
private fun days(vararg selected: Int): String =
    RepeatAndThemeJsonConverter().repeatsToJson(dayNames.mapIndexed { i, d -> RepeatModel(d, i in selected) })

/**
 * The reverse of days: the selected day names, read back from the stored JSON.
 */
private fun selectedDays(alarm: AlarmModel) =
    RepeatAndThemeJsonConverter().repeatsFromJson(alarm.alarmRepeatDays).filter { it.selected }.map { it.days }

/** An alarm as the setting screen builds it: today at hour:minute, time text in the 12-hour form. */
private fun alarm(id: Long, hour: Int, minute: Int, label: String, repeat: String, on: Boolean,
                   snooze: Int = 5, theme: Int = 101, difficulty: Int = 101): AlarmModel {
    // Only the hour and minute are set, so seconds and milliseconds keep the current time's
    // values.
    val millis = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute) }.timeInMillis
    // Hour 0 becomes 12 AM, 12 becomes 12 PM and 13 becomes 01 PM, matching the screen's text.
    val text = "%02d:%02d %s".format(if (hour % 12 == 0) 12 else hour % 12, minute, if (hour < 12) "AM" else "PM")
    return AlarmModel(id, millis, text, repeat, label, on, snooze, theme, difficulty)
}

/**
 * The database singleton outlives a test's application: close and forget it, and reopen it here.
 */
private fun resetDatabase(reopen: Boolean) {
    // Closing first releases the old connection before the reference is cleared.
    PelveVanDatabase.getInstance()?.close()
    PelveVanDatabase.companion.setInstance(null)
    if (reopen) PelveVanDatabase.companion.getDatabase(RuntimeEnvironment.getApplication())
}

/**
 * Goes through the singleton, so it reuses the database that resetDatabase opened.
 */
private fun dao() = PelveVanDatabase.companion.getDatabase(RuntimeEnvironment.getApplication()).alarmDao()

/** Room refuses the main thread (the test thread): run the block on a worker and wait. */
private fun <T> db(block: () -> T): T {
    val worker = Executors.newSingleThreadExecutor()
    // get blocks until the block finishes and rethrows any failure wrapped in an
    // ExecutionException; the executor is shut down either way.
    try { return worker.submit(Callable(block)).get() } finally { worker.shutdown() }
}
