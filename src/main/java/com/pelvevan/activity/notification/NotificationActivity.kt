/*
 * Reads the alarm from the intent's JSON extra, starts the ringing service with that JSON, and
 * builds a shuffled picture grid from the alarm's theme, sized by its difficulty. Turning the
 * alarm off or snoozing, both observed from ThemeViewModel, sends the service an intent with no
 * extras. A tap reaches onPageSelected, which opens the option fragment only for a picture marked
 * active, so showPuzzle must have run before any tap counts.
 */
package com.pelvevan.activity.notification

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.themepreview.ThemePreviewAdapter
import app.theme.viewmodel.ThemeViewModel
import app.ui.base.FragmentSwapActivity
import app.ui.callback.PageChangeListener
import app.ui.notification.option.NotificationOptionFragment
import com.google.gson.Gson
import com.pelvevan.R
import com.pelvevan.model.AlarmModel
import com.pelvevan.model.ThemeItemModel
import com.pelvevan.services.NotificationAlarmService

/**
 * The ringing screen. It starts the ringing service and shows a picture puzzle; tapping a picture
 * that matches the target opens the turn-off and snooze options.
 */
class NotificationActivity : FragmentSwapActivity(), PageChangeListener {

    companion object {
        fun getWakeLockTag(): String = "pelvevan:alarm"
    }

    private lateinit var themeViewModel: ThemeViewModel
    private lateinit var alarmModel: AlarmModel
    private var puzzleItems = ArrayList<ThemeItemModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        val alarmJson = intent.getStringExtra("alarm_key")
        alarmModel = Gson().fromJson(alarmJson, AlarmModel::class.java)
        themeViewModel = ViewModelProviders.of(this).get(ThemeViewModel::class.java)
        startService(
            Intent(this, NotificationAlarmService::class.java)
                .putExtra("sound_service", true)
                .putExtra("alarm_key", alarmJson)
        )
        themeViewModel.trackAlarmReceive(alarmModel)
        // Turning off or snoozing stops the ringing: the service stops on an intent with no extras.
        val stopRinging = Observer<Boolean> { stop ->
            if (stop) startService(Intent(this, NotificationAlarmService::class.java))
        }
        themeViewModel.alarmOff.observe(this, stopRinging)
        themeViewModel.snoozeOn.observe(this, stopRinging)
        themeViewModel.loadDifficultyThemes(alarmModel.themeId).observe(this, Observer { showPuzzle(it) })
    }

    private fun showPuzzle(themeItems: ArrayList<ThemeItemModel>) {
        // Difficulty 102 (Medium in the seeded data) gives 16 pictures, 103 (Hard) gives 20, and
        // anything else gives 9. Nine pictures use 3 columns and the rest use 4, so there are 3, 4
        // or 5 rows.
        val itemCount = when (alarmModel.difficultyId) {
            102 -> 16
            103 -> 20
            else -> 9
        }
        val columns = if (itemCount == 9) 3 else 4
        // take keeps at most itemCount pictures; the shuffle afterwards changes only their order,
        // not which pictures are shown.
        puzzleItems = ArrayList(themeItems.take(itemCount))
        puzzleItems.shuffle()
        val target = puzzleItems.random().themeResourceId
        // Every picture that shares the target's resource id is marked active, so a duplicate of
        // the target also counts as correct.
        puzzleItems.forEach { it.activeTheme = it.themeResourceId == target }
        findViewById<ImageView>(R.id.image).setImageResource(target)
        val grid = findViewById<RecyclerView>(R.id.notification_recycler_view)
        grid.layoutManager = GridLayoutManager(this, columns)
        // Posted so the grid has been measured first. Example: a 1000-pixel-tall grid with 16
        // pictures has 4 rows, giving 1000 / 4 = 250 per picture.
        grid.post {
            // ThemePickerViewHolder sizes the picture height from the first size, as DifficultyFragment passes them.
            grid.adapter = ThemePreviewAdapter(
                puzzleItems, this, grid.measuredHeight / (itemCount / columns),
                grid.measuredWidth / columns, this
            )
        }
    }

    override fun onPageSelected(position: Int) {
        // A null item (position out of range) and an inactive item both fail the != true check,
        // and the puzzle stays on screen.
        if (puzzleItems.getOrNull(position)?.activeTheme != true) return
        themeViewModel.trackCorrectTapInNotification()
        val optionFragment = NotificationOptionFragment()
        // The alarm travels on as a Parcelable here, not as the JSON string this activity
        // received.
        optionFragment.arguments = Bundle().apply { putParcelable("alarm_key", alarmModel) }
        supportFragmentManager.beginTransaction().replace(R.id.container, optionFragment).commit()
    }
}
