/*
 * Shows an alarm's time with turn-off and snooze buttons. onViewCreated binds listeners, reads the
 * alarm from arguments, fills the time view and then fetches an activity-scoped theme view model,
 * so that model exists before any click. Either button logs the click, releases the process wake
 * lock, sets a flag on the view model, opens the status screen with the alarm and closes the
 * activity. Views come from a cache that onDestroyView clears.
 */
package app.ui.notification.option

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.alarm.view.ViewIds
import app.alarm.schedule.WakeLockHolder
import app.theme.viewmodel.ThemeViewModel
import app.ui.cache.ViewCacheFragment
import com.pelvevan.R
import com.pelvevan.fragment.notification.NotificationStatusActivity
import com.pelvevan.model.AlarmModel
import java.util.HashMap

class NotificationOptionFragment : ViewCacheFragment(), View.OnClickListener {
    /**
     * Maps view ids to views under the current root; cleared with the view, so a recreated layout
     * never gets stale views.
     */
    var viewCache: HashMap<Int, View?>? = null
    lateinit var themeViewModel: ThemeViewModel
    var alarmModel: AlarmModel? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_notification_option, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        loadAlarmFromArguments()
        showAlarmTime()
        initThemeViewModel()
    }

    // Looks a view up once and keeps it for later calls; null while there is no root view.
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        // A null entry counts as missing, so an id that was not found is looked up again on the
        // next call.
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    private fun createStatusIntent() =
        Intent(activity, NotificationStatusActivity::class.java)

    /**
     * Clicks on any other view id are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.turn_off_layout -> turnOffAlarm()
            R.id.snooze_layout -> snoozeAlarm()
        }
    }

    private fun loadAlarmFromArguments() {
        // Null when there are no arguments or no such key, and the time view then shows no text.
        alarmModel = arguments?.getParcelable("alarm_key")
    }

    private fun initThemeViewModel() {
        // Scoped to the host activity, so fragments of that activity share this view model and its
        // flags.
        themeViewModel = ViewModelProviders.of(activity as FragmentActivity).get(ThemeViewModel::class.java)
    }

    private fun showAlarmTime() {
        (findCachedView(ViewIds.alarm_time) as TextView).text = alarmModel?.getAlarmTime()
    }

    private fun bindClickListeners() {
        (findCachedView(ViewIds.turn_off_layout) as ConstraintLayout).setOnClickListener(this)
        (findCachedView(ViewIds.snooze_layout) as ConstraintLayout).setOnClickListener(this)
    }

    private fun turnOffAlarm() {
        themeViewModel.trackAlarmClick("AlarmOff", alarmModel)
        WakeLockHolder.releaseWakeLock()
        themeViewModel.setAlarmOff(true)
        val intent = createStatusIntent().apply {
            putExtra("is_alarm_off", true)
            putExtra("alarm_key", alarmModel)
        }
        activity?.startActivity(intent)
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity.
        activity?.finish()
        activity?.finishAffinity()
    }

    private fun snoozeAlarm() {
        themeViewModel.trackAlarmClick("SnoozeAlarm", alarmModel)
        WakeLockHolder.releaseWakeLock()
        themeViewModel.setSnoozeOn(true)
        val intent = createStatusIntent().apply {
            putExtra("is_snooze_on", true)
            putExtra("alarm_key", alarmModel)
        }
        startActivity(intent)
        activity?.finish()
        activity?.finishAffinity()
    }
}
