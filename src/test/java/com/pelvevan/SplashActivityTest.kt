/*
 * Builds the launcher's splash activity and checks that nothing starts at once. It then advances
 * the main looper past the splash delay and expects the home screen to start and the splash to
 * finish.
 */
package com.pelvevan

import android.os.Looper
import com.pelvevan.activity.home.HomeActivity
import com.pelvevan.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher's splash screen hands over to the home screen once its state turns true. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun splashLeadsToHomeAfterItsDelay() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)

        // Two seconds covers the 1500 ms delay that SplashViewModel posts on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }
}
