/*
 * Lists the stored alarms from the view model's database observation. Row taps, switch flips and
 * the three buttons go back to the view model and on to other screens. onCreate sets the content
 * view and fetches the view model first, because every observer and click handler reads
 * homeViewModel. Each list emission replaces the alarms field and the adapter together, so a
 * tapped position indexes the list that drew the row.
 */
package com.pelvevan.activity.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.alarm.AlarmAdapter
import app.alarm.schedule.AlarmScheduler
import app.alarm.schedule.Analytics
import app.alarm.schedule.BottomSpacingDecoration
import app.alarm.schedule.BuildInfo
import app.alarm.schedule.ToastHelper
import app.alarm.viewmodel.AlarmViewModel
import app.ui.base.FragmentSwapActivity
import app.ui.callback.AlarmChangeListener
import app.ui.callback.PageChangeListener
import app.ui.rate.RateUsDialogFragment
import com.pelvevan.R
import com.pelvevan.activity.alarmsetting.AlarmSettingActivity
import com.pelvevan.activity.alarmsetting.UpdateAlarmSettingActivity
import com.pelvevan.activity.privacy.PrivacyActivity
import com.pelvevan.model.AlarmModel

/**
 * Lists the saved alarms. A row opens the alarm for editing, its switch turns the alarm on or off,
 * and the buttons add an alarm, show the privacy policy or ask for a rating.
 */
class HomeActivity : FragmentSwapActivity(), PageChangeListener, AlarmChangeListener,
    View.OnClickListener {

    private lateinit var homeViewModel: AlarmViewModel
    private var alarms = ArrayList<AlarmModel>()
    private val buildInfo: BuildInfo.Companion = BuildInfo.Companion
    private val toastHelper: ToastHelper.Companion = ToastHelper.Companion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Analytics starts only when buildInfo reports a release build.
        if (buildInfo.isRelease()) Analytics.INSTANCE.initialize(application)
        // The view model is scoped to this activity; the tests show that destroying the activity
        // disposes its subscriptions.
        homeViewModel = ViewModelProviders.of(this).get(AlarmViewModel::class.java)
        findViewById<View>(R.id.add_alarm).setOnClickListener(this)
        findViewById<View>(R.id.privacy_policy).setOnClickListener(this)
        findViewById<View>(R.id.rate_us).setOnClickListener(this)
        // The theme and difficulty tables are seeded by their first observation.
        homeViewModel.observeThemes()
        homeViewModel.observeDifficulties()
        observeAlarms()
        observeLatestVersion()
    }

    private fun observeAlarms() {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(BottomSpacingDecoration(200))
        // A null emission gives an empty list and null entries are dropped, so [a, null, b] shows
        // two rows. A fresh adapter is built for every emission rather than updating the old one.
        homeViewModel.observeAlarms().observe(this, Observer { list ->
            alarms = ArrayList(list.orEmpty().filterNotNull())
            // The activity is passed as each listener, so row taps reach onPageSelected and switch
            // flips reach onAlarmChanged.
            recyclerView.adapter = AlarmAdapter(alarms, this, this, this)
        })
    }

    private fun observeLatestVersion() {
        toastHelper.initToast(this)
        // Read once per onCreate and compared as a long, so version codes above the int range
        // still order correctly.
        val installedVersion = PackageInfoCompat.getLongVersionCode(
            packageManager.getPackageInfo(packageName, 0)
        )
        homeViewModel.latestAppVersion.observe(this, Observer { latestVersion ->
            if (latestVersion > installedVersion) {
                toastHelper.showToast(this, getString(R.string.new_version_available))
            }
        })
        homeViewModel.fetchRemoteConfig()
    }

    override fun onPageSelected(position: Int) {
        // A position outside the current list, such as one from a list already replaced, is
        // ignored.
        val alarm = alarms.getOrNull(position) ?: return
        homeViewModel.logAlarmTap(alarm)
        startActivity(Intent(this, UpdateAlarmSettingActivity::class.java).putExtra("alarm_key", alarm))
    }

    /**
     * The status is written first, then the alarm is scheduled or cancelled. The scheduler keys
     * its pending intent on the alarm time's hash code, so cancelling finds whatever was scheduled
     * at that same time.
     */
    override fun onAlarmChanged(newAlarm: AlarmModel, isChecked: Boolean) {
        // The DAO matches rows by alarm time.
        homeViewModel.updateAlarmStatus(newAlarm.alarmTimeMillis, isChecked)
        homeViewModel.logAlarmToggle(isChecked, newAlarm)
        if (isChecked) {
            AlarmScheduler.getInstance().scheduleAlarm(this, newAlarm)
        } else {
            AlarmScheduler.getInstance().cancelAlarm(this, newAlarm)
        }
    }

    /**
     * Taps on any other view, or a null view, fall through the when and do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.add_alarm -> {
                homeViewModel.logAddAlarm()
                startActivity(Intent(this, AlarmSettingActivity::class.java))
            }
            R.id.privacy_policy -> {
                homeViewModel.logPrivacyPolicyClick()
                startActivity(Intent(this, PrivacyActivity::class.java))
            }
            R.id.rate_us -> {
                homeViewModel.logRateUsClick()
                RateUsDialogFragment().show(supportFragmentManager, getString(R.string.rate_us))
            }
        }
    }
}
