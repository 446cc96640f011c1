/*
 * Checks four small helpers under Robolectric: a toast helper that shows text in a custom view, a
 * RecyclerView decoration that pads only the last row, a preference wrapper whose value outlives
 * the object that wrote it, and a wake-lock holder that takes and drops a lock tagged for the
 * ringing screen. Each test builds its own activity or uses the application context, and none
 * depends on another's state.
 */
package com.pelvevan.helpers

import android.app.Activity
import android.content.Context
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.alarm.schedule.BottomSpacingDecoration
import app.alarm.schedule.PreferenceHelper
import app.alarm.schedule.ToastHelper
import app.alarm.schedule.WakeLockHolder
import app.alarm.view.ViewIds
import com.pelvevan.activity.notification.NotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowToast

/** The small helpers the screens call do what their comments say. */
@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    /**
     * The Robolectric application of the running test, used wherever an activity is not needed.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun toastShowsTheMessageInItsCustomView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The helper is reached through its companion, so the toast state it keeps is shared by
        // every caller.
        val toastHelper: ToastHelper.Companion = ToastHelper.Companion
        // initToast is called before showToast, the order the test keeps for the helper to have
        // its view ready.
        toastHelper.initToast(activity)
        toastHelper.showToast(activity, "A new version is out")
        // ShadowToast records the latest toast; its view is null unless the helper set a custom
        // one, so the !! fails the test in that case.
        val view = ShadowToast.getLatestToast().view!!
        assertEquals("A new version is out", view.findViewById<TextView>(ViewIds.custom_toast_message).text.toString())
    }

    @Test
    fun onlyTheLastItemGetsTheBottomSpacing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        // The decoration is given 48 px of bottom spacing, the value the assertion below expects
        // on the last child only.
        list.addItemDecoration(BottomSpacingDecoration(48))
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 10 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        activity.setContentView(list, FrameLayout.LayoutParams(400, 800))
        // Measuring and laying out by hand forces a layout pass now, so the decoration's insets
        // exist before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)
        // getBottomDecorationHeight returns the inset the decoration gave each child; with three
        // items the expected result is [0, 0, 48].
        val bottoms = (0 until list.childCount).map { list.layoutManager!!.getBottomDecorationHeight(list.getChildAt(it)) }
        assertEquals(listOf(0, 0, 48), bottoms)
    }

    @Test
    fun preferenceKeepsABooleanAcrossInstances() {
        // Three separate PreferenceHelper instances are used, so the value read back must come
        // from shared storage and not from the object.
        assertFalse(PreferenceHelper(context).getBoolean("is_rated", false))
        PreferenceHelper(context).putBoolean("is_rated", true)
        assertTrue(PreferenceHelper(context).getBoolean("is_rated", false))
    }

    @Test
    fun wakeLockIsHeldWithTheAlarmTagUntilReleased() {
        WakeLockHolder.acquireWakeLock(context)
        // The shadow keeps the most recently created wake lock, which is the one the holder just
        // acquired.
        val wakeLock: PowerManager.WakeLock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(wakeLock.isHeld)
        // The lock's tag must equal the one NotificationActivity reports, so both sides agree on
        // which lock is held.
        assertEquals(NotificationActivity.getWakeLockTag(), shadowOf(wakeLock).tag)
        WakeLockHolder.releaseWakeLock()
        // releaseWakeLock takes no context, so the holder must keep the lock it acquired for this
        // call to release it.
        assertFalse(wakeLock.isHeld)
    }
}
