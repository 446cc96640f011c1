/*
 * Walks from a first-run Home, which seeds the themes and difficulties, to the alarm setting
 * screen, and from its rows into the theme and difficulty pickers started for a result. Each
 * picker test checks the tabs, grids and active markers, picks another entry, hands the picker's
 * result back to the setting screen through receiveResult and reopens the picker to see the new
 * choice marked. A MediaPlayer create listener collects every player, so the theme picker's
 * looping tone can be checked per tab. The database singleton is dropped before each test, and
 * database reads run on a worker thread through offMain.
 */
package com.pelvevan.pickers

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter.theme.ThemeAdapter as DifficultyGridAdapter
import app.theme.ui.ThemeAdapter as GalleryGridAdapter
import app.ui.difficulty.DifficultyFragment
import app.ui.theme.ThemeGalleryFragment
import com.google.android.material.tabs.TabLayout
import com.pelvevan.R
import com.pelvevan.activity.alarmsetting.AlarmSettingActivity
import com.pelvevan.activity.difficulty.DifficultyActivity
import com.pelvevan.activity.home.HomeActivity
import com.pelvevan.activity.theme.ThemeActivity
import com.pelvevan.database.PelveVanDatabase
import com.pelvevan.idleUntil
import com.pelvevan.model.DifficultyModel
import com.pelvevan.model.ThemeModel
import com.pelvevan.registerSounds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import kotlin.concurrent.thread

/** The theme and difficulty pickers, opened from the alarm screen's rows. */
@RunWith(RobolectricTestRunner::class)
class PickersTest {
    /**
     * Every MediaPlayer created during the test with its shadow, in creation order; playing()
     * reads the last.
     */
    private val players = ArrayList<Pair<MediaPlayer, ShadowMediaPlayer>>()

    @Before
    fun freshDatabase() {
        // The database is a process-wide singleton: start from an empty one, as on a first run.
        PelveVanDatabase.setInstance(null)
        // Registered before any activity starts, so the picker's first tone player is captured
        // too.
        ShadowMediaPlayer.setCreateListener { player, shadow -> players.add(player to shadow) }
    }

    @Test
    fun themePickerShowsTheThemesPlaysTheToneAndActivatesTheChosenOne() {
        val settings = openAlarmScreen()
        // The theme row starts the picker with request code 1001, and the intent carries the
        // active theme's id.
        val (theme, request) = openPicker<ThemeActivity>(settings, R.id.animation_layout, 1001)
        assertEquals(101, request.getIntExtra("activate_theme", 0))

        val tabs = theme.findViewById<TabLayout>(R.id.tabs_container)
        // Tabs and pages are built after the themes load, so the test waits for three tabs and
        // three galleries with nine pictures each.
        assertTrue(idleUntil { tabs.tabCount == 3 && galleries(theme).size == 3 && galleries(theme).all { it.grid().adapter?.itemCount == 9 } })
        assertEquals(listOf("Kitty Party", "Workout Ham", "Happy Pengu"), (0..2).map { tabName(tabs, it) })
        assertEquals(0, tabs.selectedTabPosition)
        // The first tab is the active theme, so currently_active is shown and activate is gone.
        assertShown(theme, R.id.currently_active, R.id.activate)
        assertEquals(
            listOf("Kitty Party preview", "Workout Ham preview", "Happy Pengu preview"),
            galleries(theme).sortedBy { it.fragmentPosition }.map { it.themeName.text.toString() })
        // Indexed by fragmentPosition: 0 is the cat pictures, 1 the hamster, 2 the penguin.
        val pictures = listOf(CATS, setOf(R.drawable.hamster01, R.drawable.hamster02, R.drawable.hamster03),
            setOf(R.drawable.pengu01, R.drawable.pengu02, R.drawable.pengu03))
        galleries(theme).forEach { page ->
            val grid = page.grid().adapter as GalleryGridAdapter
            // Every picture on a page must belong to that page's theme.
            assertTrue(grid.listData.all { it.themeResourceId in pictures[page.fragmentPosition] })
        }

        // The tone of the first tab, checked to be started and looping.
        val tone = playing()
        assertEquals(R.raw.kittyparty, tone.second.sourceResId)
        val mute = theme.findViewById<ImageView>(R.id.mute_tone)
        mute.performClick()
        // createdFromResId tells which drawable the mute button shows after each click.
        assertEquals(R.drawable.ic_mute, shadowOf(mute.drawable).createdFromResId)
        // Muting sets the left volume to 0, and unmuting sets it back to 1.
        assertEquals(0f, tone.second.leftVolume, 0f)
        mute.performClick()
        assertEquals(R.drawable.ic_unmute, shadowOf(mute.drawable).createdFromResId)
        assertEquals(1f, tone.second.leftVolume, 0f)

        // Selecting the third tab shows a theme that is not active, so activate is offered and its
        // own tone plays.
        tabs.getTabAt(2)!!.view.performClick()
        assertShown(theme, R.id.activate, R.id.currently_active)
        assertEquals(R.raw.penguine, playing().second.sourceResId)
        theme.findViewById<View>(R.id.activate).performClick()
        // The picker finishes with the request code as its result code, and the result reaches the
        // setting screen.
        val result = returnResult(settings, theme, request, 1001)
        assertEquals(103, result.getIntExtra("activate_theme", 0))
        // The setting screen updates its theme label once the result is handled.
        assertTrue(idleUntil { text(settings, R.id.animation_name) == "Happy Pengu" })

        // Opened again, the picker starts on the activated theme and its tone.
        val again = openPicker<ThemeActivity>(settings, R.id.animation_layout, 1001).first
        val againTabs = again.findViewById<TabLayout>(R.id.tabs_container)
        assertTrue(idleUntil { againTabs.tabCount == 3 })
        // Reopened, the picker starts on the third tab, the theme just activated.
        assertEquals(2, againTabs.selectedTabPosition)
        assertShown(again, R.id.currently_active, R.id.activate)
        assertEquals(R.raw.penguine, playing().second.sourceResId)

        // The themes stored again rebuild the same three tabs.
        val first = againTabs.getTabAt(0)
        val dao = PelveVanDatabase.companion.getDatabase(again).alarmDao()
        // Reads the stored themes and inserts them again off the main thread; the true only
        // satisfies offMain's signature.
        offMain { dao.insertThemes(ArrayList(dao.allThemes.blockingFirst())); true }
        // A different Tab object at position 0 shows the tabs were rebuilt after the insert.
        assertTrue(idleUntil { againTabs.getTabAt(0) !== first })
        // The rebuild leaves exactly the same three names, with no duplicates.
        assertEquals(listOf("Kitty Party", "Workout Ham", "Happy Pengu"), (0 until againTabs.tabCount).map { tabName(againTabs, it) })
    }

    @Test
    fun difficultyPickerShowsTheLevelsWithTheThemePicturesAndActivatesTheChosenOne() {
        val settings = openAlarmScreen()
        val (picker, request) = openPicker<DifficultyActivity>(settings, R.id.difficulty_layout, 1002)
        // The difficulty picker's request carries the current theme and the active difficulty,
        // both as parcels.
        assertEquals(101, request.getParcelableExtra<ThemeModel>("theme_key")!!.themeId)
        assertEquals(101, request.getParcelableExtra<DifficultyModel>("activate_difficulty_level")!!.difficultyId)

        val tabs = picker.findViewById<TabLayout>(R.id.tabs_container)
        // Re-evaluated on each idle step; sorted by id 101, 102, 103, the grids must hold 9, 16
        // and 20 pictures.
        val counts = { pages(picker).sortedBy { it.difficultyId }.map { it.grid().adapter?.itemCount } }
        assertTrue(idleUntil { counts() == listOf(9, 16, 20) })
        assertEquals(listOf("Easy", "Medium", "Hard"), (0..2).map { tabName(tabs, it) })
        assertEquals(0, tabs.selectedTabPosition)
        assertShown(picker, R.id.currently_active, R.id.activate)
        pages(picker).forEach { page ->
            assertTrue((page.grid().adapter as DifficultyGridAdapter).themes.all { it.themeResourceId in CATS })
        }
        // A page whose view goes away keeps no observer; the levels stored again rebuild the same three tabs.
        val page = pages(picker).first()
        // Detaching destroys the page's view but keeps the fragment.
        picker.supportFragmentManager.beginTransaction().detach(page).commitNow()
        // The test expects the LiveData for theme 101 to have no observer left once the page's
        // view is gone.
        assertFalse(page.themeViewModel.loadDifficultyThemes(101).hasObservers())
        val first = tabs.getTabAt(0)
        val dao = PelveVanDatabase.companion.getDatabase(picker).alarmDao()
        // Inserts the stored difficulties again, the same rebuild check as the theme picker's.
        offMain { dao.insertDifficulties(ArrayList(dao.observeDifficulties().blockingFirst())); true }
        assertTrue(idleUntil { tabs.getTabAt(0) !== first })
        assertEquals(listOf("Easy", "Medium", "Hard"), (0 until tabs.tabCount).map { tabName(tabs, it) })

        // Selects Medium, a level that is not active.
        tabs.getTabAt(1)!!.view.performClick()
        assertShown(picker, R.id.activate, R.id.currently_active)
        picker.findViewById<View>(R.id.activate).performClick()
        val result = returnResult(settings, picker, request, 1002)
        // The result carries the chosen level as an int id, though the request carried a parcel.
        assertEquals(102, result.getIntExtra("activate_difficulty_level", 0))
        assertTrue(idleUntil { text(settings, R.id.difficulty_name) == "Medium" })

        // Opened again, the picker marks Medium as the active level.
        val again = openPicker<DifficultyActivity>(settings, R.id.difficulty_layout, 1002).first
        val againTabs = again.findViewById<TabLayout>(R.id.tabs_container)
        assertTrue(idleUntil { againTabs.tabCount == 3 })
        // Reopened, the picker starts on the second tab, the Medium level just activated.
        assertEquals(1, againTabs.selectedTabPosition)
        assertShown(again, R.id.currently_active, R.id.activate)
    }

    /** Home seeds the themes and difficulties on a first run; its add button opens the alarm screen. */
    private fun openAlarmScreen(): AlarmSettingActivity {
        // With an empty database, Home seeds the themes and difficulties on this first run.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val dao = PelveVanDatabase.companion.getDatabase(home).alarmDao()
        // Waits, reading off the main thread, until theme 103 and difficulty 103 are stored.
        assertTrue(idleUntil { offMain { dao.getTheme(103) != null && dao.getDifficulty(103) != null } })
        home.findViewById<View>(R.id.add_alarm).performClick()
        val started = shadowOf(home).nextStartedActivity
        val settings = Robolectric.buildActivity(AlarmSettingActivity::class.java, started).setup().get()
        // A new alarm starts with Kitty Party and Easy.
        assertTrue(idleUntil { text(settings, R.id.animation_name) == "Kitty Party" && text(settings, R.id.difficulty_name) == "Easy" })
        return settings
    }

    /**
     * The reified type lets the helper check the started class name and build that activity.
     */
    private inline fun <reified T : Activity> openPicker(settings: Activity, row: Int, code: Int): Pair<T, Intent> {
        registerSounds(settings)
        settings.findViewById<View>(row).performClick()
        // Robolectric records the result-expecting start without launching it; this pops it.
        val started = shadowOf(settings).nextStartedActivityForResult
        assertEquals(code, started.requestCode)
        assertEquals(T::class.java.name, started.intent.component?.className)
        return Robolectric.buildActivity(T::class.java, started.intent).setup().get() to started.intent
    }

    private fun returnResult(settings: Activity, picker: Activity, request: Intent, code: Int): Intent {
        assertTrue(picker.isFinishing)
        assertEquals(code, shadowOf(picker).resultCode)
        val result = shadowOf(picker).resultIntent
        // Delivers the picker's result to the setting screen as if the picker had returned to it.
        shadowOf(settings).receiveResult(request, shadowOf(picker).resultCode, result)
        return result
    }

    /**
     * The latest player is the current tone; it must be started and looping.
     */
    private fun playing() = players.last().also {
        assertEquals(ShadowMediaPlayer.State.STARTED, it.second.state)
        assertTrue(it.first.isLooping)
    }

    private fun assertShown(activity: Activity, shown: Int, hidden: Int) {
        assertEquals(View.VISIBLE, activity.findViewById<View>(shown).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(hidden).visibility)
    }

    private fun tabName(tabs: TabLayout, i: Int) =
        tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.theme_name).text.toString()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun galleries(a: FragmentActivity) = a.supportFragmentManager.fragments.filterIsInstance<ThemeGalleryFragment>()
    private fun pages(a: FragmentActivity) = a.supportFragmentManager.fragments.filterIsInstance<DifficultyFragment>()
    /**
     * The two page types keep their grids under different view ids.
     */
    private fun androidx.fragment.app.Fragment.grid(): RecyclerView =
        requireView().findViewById(if (this is ThemeGalleryFragment) R.id.notification_recycler_view else R.id.recycler_view)

    private companion object {
        // The pictures of theme 101, Kitty Party, which the difficulty pages also show.
        val CATS = setOf(R.drawable.cat01, R.drawable.cat02, R.drawable.cat03)
    }

    /** Room refuses queries on the main thread, where Robolectric runs the test. */
    private fun offMain(read: () -> Boolean): Boolean {
        // Written on the worker thread and read after join, which makes the write visible; if read
        // throws, result stays false.
        var result = false
        thread { result = read() }.join()
        return result
    }
}
