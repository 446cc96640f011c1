package com.pelvevan

import android.content.Context
import android.net.Uri
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Room, RxJava and Glide work on their own threads and post back to the main looper: idles the
 * main looper in a short bounded loop until the condition holds (or about five seconds pass).
 */
fun idleUntil(condition: () -> Boolean): Boolean {
    // 250 rounds with 20 ms sleeps bound the wait at about five seconds plus the time spent
    // idling.
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(20)
    }
    // One last check after the final sleep, so a condition that turned true during that sleep
    // still counts.
    return condition()
}

/** MediaPlayer.create returns null under Robolectric unless the raw resource is registered. */
fun registerSounds(context: Context) {
    for (id in listOf(R.raw.kittyparty, R.raw.hamster, R.raw.penguine)) {
        val uri = Uri.parse("android.resource://" + context.packageName + "/" + id)
        // Each sound is registered with a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), ShadowMediaPlayer.MediaInfo(1000, 0))
    }
}
