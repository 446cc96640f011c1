package app.alarm.schedule

import android.content.Context
import android.os.PowerManager
import com.pelvevan.activity.notification.NotificationActivity

/**
 * Holds one shared wake lock for the whole process; each acquire releases the old lock before it
 * replaces the stored reference.
 */
abstract class WakeLockHolder {
    companion object {
        private var wakeLock: PowerManager.WakeLock? = null

        fun releaseWakeLock() {
            // Safe to call when nothing was acquired, or when the timeout has already let the lock
            // go.
            if (wakeLock != null && wakeLock?.isHeld as Boolean) {
                wakeLock?.release()
            }
        }

        fun acquireWakeLock(context: Context?) {
            // Throws if the context is null, because the cast is not safe.
            val powerManager = context?.getSystemService(Context.POWER_SERVICE) as PowerManager
            releaseWakeLock()
            wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK or
                        PowerManager.ACQUIRE_CAUSES_WAKEUP or
                        PowerManager.ON_AFTER_RELEASE,
                NotificationActivity.getWakeLockTag()
            )

            // Held for at most ten minutes
            wakeLock?.acquire(600000L)
        }


    }
}
