package com.pelvevan

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.pelvevan.activity.home.HomeActivity
import com.pelvevan.activity.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start example (not a test): Robolectric is the app's host here. It opens the launcher
 * activity, lets the splash pass and prints what the home screen shows.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Two seconds of main-looper time lets the splash's delayed handoff run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(splash).nextStartedActivity
        // Home is built from the exact intent the splash started.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val alarms = home.findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter is set only once the alarm query posts back to the main looper.
        idleUntil { alarms.adapter != null }
        println("Started: ${next.component?.className} (splash finished: ${splash.isFinishing})")
        println("Home buttons: " + listOf(R.id.add_alarm, R.id.privacy_policy, R.id.rate_us)
            .joinToString(" | ") { home.findViewById<Button>(it).text })
        // Zero is printed if the adapter never arrives.
        println("Alarms listed: ${alarms.adapter?.itemCount ?: 0}")
    }
}
