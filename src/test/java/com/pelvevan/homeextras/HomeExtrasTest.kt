/*
 * Drives HomeActivity under Robolectric to check the privacy policy screen, the rate-us dialog,
 * analytics and the remote latest-version check. Analytics, the PreferenceHelper instance and
 * FirebaseRemoteConfig.SERVER_VALUES are statics, so freshState resets them before and after every
 * test. startHome launches Home, lets its queued start-up work run, then takes the real Amplitude
 * client offline and puts a RecordingClient in its place; only events logged after that swap are
 * recorded. The tests then click views and read the recorder, the intents Home started, the
 * fragment manager and the shown toasts.
 */
package com.pelvevan.homeextras

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.alarm.schedule.Analytics
import app.alarm.schedule.PreferenceHelper
import app.alarm.schedule.RepeatAndThemeJsonConverter
import app.ui.rate.RateUsDialogFragment
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelvevan.R
import com.pelvevan.activity.home.HomeActivity
import com.pelvevan.activity.privacy.PrivacyActivity
import com.pelvevan.idleUntil
import com.pelvevan.model.AlarmModel
import com.pelvevan.model.RepeatModel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import app.alarm.viewmodel.AlarmViewModel as HomeViewModel
import app.alarm.viewmodel.alarm.AlarmViewModel as AlarmSettingViewModel

/** The home screen's privacy policy, rate us, analytics and latest-version check. */
@RunWith(RobolectricTestRunner::class)
class HomeExtrasTest {

    /** Sees what reaches Amplitude without sending anything: (name, params, outOfSession). */
    private class RecordingClient : AmplitudeClient() {
        /**
         * Each entry is (event name, properties, outOfSession); the two-argument overload records
         * outOfSession as false.
         */
        val events = ArrayList<Triple<String, JSONObject?, Boolean>>()
        override fun logEvent(eventType: String, eventProperties: JSONObject?) {
            events.add(Triple(eventType, eventProperties, false))
        }
        override fun logEvent(eventType: String, eventProperties: JSONObject?, outOfSession: Boolean) {
            events.add(Triple(eventType, eventProperties, outOfSession))
        }
        /**
         * Throws NoSuchElementException when no event of that name was logged, which fails the
         * test.
         */
        fun last(name: String) = events.last { it.first == name }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The companion's getInstance returns the shared instance the app itself uses, not a new one
     * per call.
     */
    private val preferences: PreferenceHelper.Companion = PreferenceHelper.Companion
    /**
     * JUnit creates a new test object for each test, so every test starts with an empty recorder.
     */
    private val recorder = RecordingClient()

    @Before
    fun freshState() {
        // The app keeps these in statics, which outlive one test's Application.
        Analytics.client = null
        // With enabled false, analyticsRules can first check that nothing is sent before it turns
        // logging on.
        Analytics.enabled = false
        // Dropping the cached instance makes the next getInstance build one for the current test's
        // Application.
        PreferenceHelper.setInstance(null)
        // The map holds the remote values the test wants fetched; cleared, latest_app_version is
        // absent.
        FirebaseRemoteConfig.SERVER_VALUES.clear()
    }

    @After
    fun clearState() = freshState()

    /** Starts Home as the launcher does, keeps the real client off the network and records events. */
    private fun startHome(): ActivityController<HomeActivity> {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Idling the main looper runs the work Home queued during setup before the client is
        // swapped.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The safe call covers a client that Home left null; setOffline(true) keeps the real
        // client from sending anything.
        Analytics.client?.setOffline(true)
        // Events logged during Home's start-up went to the real client; only later ones reach the
        // recorder.
        Analytics.client = recorder
        return controller
    }

    private fun installedVersion() =
        app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode

    @Test
    fun privacyButtonLogsAndShowsTheBundledPolicyUntilBack() {
        val home = startHome().get()
        home.findViewById<TextView>(R.id.privacy_policy).performClick()

        // The click must log a PrivacyPolicy event whose Type property is Click.
        assertEquals("Click", recorder.last("PrivacyPolicy").second!!.getString("Type"))
        // Robolectric records the started intent but does not launch it, so the test builds
        // PrivacyActivity from that intent itself.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, next.component?.className)
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, next).setup().get()
        val web = privacy.findViewById<WebView>(R.id.privacy_policy_view)
        // The WebView's last loaded URL shows the policy comes from the bundled asset.
        assertEquals("file:///android_asset/privacy.html", shadowOf(web).lastLoadedUrl)
        // Reads the asset directly to confirm it exists and holds the policy heading.
        assertTrue(app.assets.open("privacy.html").bufferedReader().readText().contains("Privacy policy"))

        privacy.findViewById<android.view.View>(R.id.back_button).performClick()
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun rateUsStoresTheFlagOpensTheStoreAndThenClosesItself() {
        val home = startHome().get()
        val fm = home.supportFragmentManager
        // Clicking shows the dialog through a fragment transaction, so the helper waits until the
        // fragment tagged with the rate_us string is attached.
        fun openDialog(): RateUsDialogFragment {
            home.findViewById<TextView>(R.id.rate_us).performClick()
            idleUntil { fm.findFragmentByTag(home.getString(R.string.rate_us)) != null }
            return fm.findFragmentByTag(home.getString(R.string.rate_us)) as RateUsDialogFragment
        }

        // Closing the dialog unrated runs the fragment's onDestroyView hook without a crash.
        var dialog = openDialog()
        assertEquals("Click", recorder.last("RateUs").second!!.getString("Type"))
        assertTrue(dialog.dialog!!.isShowing)
        dialog.dismiss()
        // Waits for the dismissed fragment to leave, so the next openDialog finds the new dialog
        // and not the old one.
        idleUntil { fm.findFragmentByTag(home.getString(R.string.rate_us)) == null }

        dialog = openDialog()
        // The flag starts false because freshState dropped the preference instance.
        assertFalse(preferences.getInstance(app).getBoolean("is_rated", false))
        dialog.requireView().findViewById<TextView>(R.id.rate_application).performClick()
        assertTrue(preferences.getInstance(app).getBoolean("is_rated", false))
        // Rating must start a view intent on the market URI for this package.
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=com.pelvevan"), store.data)
        dialog.dismiss()
        idleUntil { fm.findFragmentByTag(home.getString(R.string.rate_us)) == null }

        // Once rated, a dialog shown again dismisses itself in onStart.
        home.findViewById<TextView>(R.id.rate_us).performClick()
        // The third click still adds the fragment, which must remove itself; idleUntil returns
        // true once the tag is gone.
        assertTrue(idleUntil { fm.findFragmentByTag(home.getString(R.string.rate_us)) == null })
        // Three clicks give three RateUs events, including the one whose dialog closed itself.
        assertEquals(3, recorder.events.count { it.first == "RateUs" })
    }

    @Test
    fun homeInitialisesAmplitudeAndEventsReachItsClient() {
        // startHome is not used here, so the client Home set up is left in place to be examined.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertTrue(Analytics.isEnabled(Analytics.INSTANCE))
        val real = Analytics.getClient(Analytics.INSTANCE)
        // Analytics must hold the Amplitude default instance, and its class must be
        // AmplitudeClient itself, not a subclass.
        assertSame(Amplitude.getInstance(), real)
        assertEquals(AmplitudeClient::class.java, real.javaClass)
        // The real client goes offline before anything else can log through it.
        real.setOffline(true)

        Analytics.client = recorder
        // Builds the event, adds one property and sends it through the enabled, recorded path.
        Analytics.event("TestEvent").addParam("Key", "Value").sendIfEnabled()
        // single() fails if any other event reached the recorder.
        val (name, params, outOfSession) = recorder.events.single()
        assertEquals("TestEvent", name)
        assertEquals("Value", params!!.getString("Key"))
        assertFalse(outOfSession)
    }

    @Test
    fun analyticsRules() {
        // Not enabled: nothing is sent.
        Analytics.client = recorder
        // Analytics is still disabled from freshState, so this event must not reach the recorder.
        Analytics.event("Early").sendIfEnabled()
        assertTrue(recorder.events.isEmpty())

        // Enabled: the notification-received event alone is logged out of session.
        Analytics.enabled = true
        Analytics.event("Events.NOTIFICATION.ACTION_NOTIFICATION_RECEIVED").sendIfEnabled()
        // The list holds only this event, and its third element, outOfSession, must be true.
        assertTrue(recorder.events.single().third)

        // Enabled without a client: send fails and sendIfEnabled swallows it.
        Analytics.client = null
        // With no client, sending fails inside sendIfEnabled; if the failure escaped, the test
        // would fail here.
        Analytics.event("Lost").sendIfEnabled()
        Analytics.client = recorder

        // Every event names themes 101/102/103 as logAlarmToggle does.
        val settingViewModel = AlarmSettingViewModel(app)
        val homeViewModel = HomeViewModel(app)
        // A week with no day selected, in the JSON form AlarmModel stores.
        val week = RepeatAndThemeJsonConverter().repeatsToJson(
            listOf("Mo", "Tu", "We", "Th", "Fr", "Sa", "Su").map { RepeatModel(it, false) })
        for ((themeId, label) in listOf(101 to "Kitty Party", 102 to "Workout Ham", 103 to "Happy Pengu")) {
            // The eighth argument is the theme and the last the difficulty, so only the theme
            // changes from pass to pass.
            val alarm = AlarmModel(1L, 0L, "07:00 AM", week, "Wake", true, 5, themeId, 101)
            settingViewModel.logSaveAlarm(alarm)
            homeViewModel.logAlarmToggle(true, alarm)
            // Each pass reads the latest event of each name, so the label must match this pass's
            // theme.
            assertEquals(label, recorder.last("SaveAlarm").second!!.getString("AlarmTheme"))
            assertEquals(label, recorder.last("AlarmToogleStatus").second!!.getString("AlarmTheme"))
        }
    }

    @Test
    fun newerRemoteVersionShowsTheToast() {
        // One above the installed version, so the remote version is newer.
        FirebaseRemoteConfig.SERVER_VALUES["latest_app_version"] = installedVersion() + 1
        startHome()
        // The toast appears only after the fetch result arrives, so the test waits for it.
        assertTrue(idleUntil { ShadowToast.getLatestToast() != null })
        val message = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.custom_toast_message)
        assertEquals(app.getString(R.string.new_version_available), message.text.toString())
    }

    @Test
    fun equalOrAbsentRemoteVersionShowsNoToast() {
        // The fetched value arrives (equal, then absent = 0) and no toast is shown.
        for ((server, arrived) in listOf(installedVersion() to installedVersion().toInt(), null to 0)) {
            if (server != null) FirebaseRemoteConfig.SERVER_VALUES["latest_app_version"] = server
            else FirebaseRemoteConfig.SERVER_VALUES.clear()
            val home = startHome().get()
            // ViewModelProviders returns the ViewModel instance Home already holds, so this is the
            // LiveData Home observes.
            val latest = ViewModelProviders.of(home).get(HomeViewModel::class.java).latestAppVersion
            assertTrue(idleUntil { latest.value == arrived })
            // Checked after the value arrives, so the version check has already run; the count
            // covers both passes.
            assertEquals(0, ShadowToast.shownToastCount())
        }
    }
}
