/*
 * Lets the user pick an alarm difficulty level from tabs over a ViewPager and send the pick back
 * to the caller. The theme and the currently active difficulty come from intent extras. Each list
 * that AlarmViewModel emits is marked against that difficulty, then the tabs and pager are rebuilt
 * and the active tab is selected. Selecting a tab moves the pager, records selectedPosition and
 * swaps between the activate button and the currently-active text. Activating maps the position to
 * a difficulty id, returns it with result code 1002 and finishes.
 */
package com.pelvevan.activity.difficulty

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import app.alarm.schedule.DifficultyPagerAdapter
import app.alarm.view.ViewIds
import app.alarm.viewmodel.AlarmViewModel
import app.theme.viewmodel.ThemeViewModel
import app.ui.base.FragmentSwapActivity
import com.google.android.material.tabs.TabLayout
import com.pelvevan.R
import com.pelvevan.activity.alarmsetting.AlarmSettingActivity
import com.pelvevan.model.DifficultyModel
import com.pelvevan.model.ThemeModel

class DifficultyActivity : FragmentSwapActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    private lateinit var themeViewModel: ThemeViewModel
    private lateinit var homeViewModel: AlarmViewModel
    /**
     * Passed to each DifficultyPagerAdapter; while it is null the pager gets no adapter at all.
     */
    private var theme: ThemeModel? = null
    /**
     * Index of the selected tab, which is also the index into difficultyLabelList because tabs are
     * added in list order; set only in onTabSelected and read when activating.
     */
    private var selectedPosition = 0
    private lateinit var difficultyLabelList: ArrayList<DifficultyModel>
    /**
     * Difficulty the caller marks as active; when present, it overrides the active flags that come
     * from the view model.
     */
    private var activeDifficulty: DifficultyModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_difficulty)
        viewVisibilityGone(findViewById<ImageView>(ViewIds.delete))
        findViewById<TextView>(ViewIds.screen_name).text = getString(R.string.difficulty_level)
        // Extras are read before observing so that the first emission can be matched against
        // activeDifficulty. View models are created before observeHomeViewModel because the
        // observer needs homeViewModel.
        readIntentExtras()
        setClickListeners()
        initViewModels()
        observeHomeViewModel()
    }

    private fun readIntentExtras() {
        theme = intent?.getParcelableExtra("theme_key")
        activeDifficulty = intent?.getParcelableExtra("activate_difficulty_level")
    }

    /**
     * The tab listener is attached after the tabs are added, so adding them fires no selection
     * callbacks; the page listener keeps tab highlighting in step with swipes. Tabs and listeners
     * from an earlier emission are removed first.
     */
    private fun setupTabs() {
        findViewById<TabLayout>(ViewIds.tabs_container).removeOnTabSelectedListener(this)
        findViewById<TabLayout>(ViewIds.tabs_container).removeAllTabs()
        findViewById<ViewPager>(ViewIds.pager).clearOnPageChangeListeners()
        for (difficulty in difficultyLabelList) {
            addTab(difficulty)
        }
        setupPager()
        findViewById<TabLayout>(ViewIds.tabs_container).addOnTabSelectedListener(this)
        findViewById<ViewPager>(ViewIds.pager).addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                findViewById(
                    ViewIds.tabs_container
                )
            )
        )
        selectActiveTab()
    }

    private fun observeHomeViewModel() {
        homeViewModel.observeDifficulties().observe(this, Observer {
            difficultyLabelList = it as ArrayList<DifficultyModel>
            // Without a passed difficulty, the active flags from the view model are kept as they
            // are; with one, exactly the items equal to it become active.
            if (activeDifficulty != null) {
                difficultyLabelList.forEach { difficultyModel ->
                    difficultyModel.active = (difficultyModel == activeDifficulty)
                }
            }
            // Each emission rebuilds all tabs and pages from the new list.
            setupTabs()
        }
        )
    }

    private fun setClickListeners() {
        findViewById<ImageView>(ViewIds.back_button).setOnClickListener(this)
        findViewById<Button>(ViewIds.activate).setOnClickListener(this)
    }

    private fun initViewModels() {
        themeViewModel = ViewModelProviders.of(this).get(ThemeViewModel::class.java)
        homeViewModel = ViewModelProviders.of(this).get(AlarmViewModel::class.java)
    }

    private fun navigateBack() {
        onBackPressed()
    }

    private fun selectActiveTab() {
        // Every active label selects its tab, so with several active labels the last one wins; ids
        // other than 101 to 103 select nothing.
        for (label in difficultyLabelList) {
            if (label.active) {
                // Difficulty ids 101, 102 and 103 belong to tabs 0, 1 and 2
                val tab: TabLayout.Tab? = when (label.difficultyId) {
                    101 -> findViewById<TabLayout>(ViewIds.tabs_container).getTabAt(0)
                    102 -> findViewById<TabLayout>(ViewIds.tabs_container).getTabAt(1)
                    103 -> findViewById<TabLayout>(ViewIds.tabs_container).getTabAt(2)
                    else -> null
                }
                // The listener is already attached here, so a newly selected tab runs
                // onTabSelected, which syncs the pager, selectedPosition and the button.
                tab?.select()
            }
        }
    }

    private fun setupPager() {
        // The adapter gets the tab count just built, so pages and tabs match one to one.
        val adapter = theme?.run {
            DifficultyPagerAdapter(
                supportFragmentManager,
                findViewById<TabLayout>(ViewIds.tabs_container).tabCount,
                difficultyLabelList,
                this
            )
        }
        findViewById<ViewPager>(ViewIds.pager).adapter = adapter
        // Keeping as many offscreen pages as there are difficulties keeps every page alive while
        // swiping.
        findViewById<ViewPager>(ViewIds.pager).offscreenPageLimit = difficultyLabelList.size
    }

    private fun addTab(tab: DifficultyModel) {
        // Inflated without a parent; TabLayout takes ownership when the view is set as the tab's
        // custom view.
        val view: View? = LayoutInflater.from(this).inflate(R.layout.item_label_tab, null)
        val tabs = findViewById<TabLayout>(ViewIds.tabs_container)
        tabs.addTab(findViewById<TabLayout>(ViewIds.tabs_container).newTab().setCustomView(view))
        view?.findViewById<TextView>(ViewIds.theme_name)?.text = tab.label
        // Selection callbacks are not attached yet, so the active tab's highlight and the button
        // state are set here directly.
        if (tab.active) {
            updateActivateButton(tab)
            view?.findViewById<TextView>(ViewIds.theme_name)?.background =
                ContextCompat.getDrawable(this, R.drawable.background_text_rectangle_blue)
            view?.findViewById<TextView>(ViewIds.theme_name)?.setTextColor(
                ContextCompat.getColor(
                    this, R.color.colorPrimary
                )
            )
        } else {
            view?.findViewById<TextView>(ViewIds.theme_name)?.setTextColor(
                ContextCompat.getColor(
                    this, R.color.black
                )
            )
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back_button -> navigateBack()
            R.id.activate -> activateSelectedDifficulty()
        }
    }

    private fun activateSelectedDifficulty() {
        val intent = Intent(this, AlarmSettingActivity::class.java)
        // Position 0, 1 and 2 become ids 101, 102 and 103; any other position adds no extra, so
        // the caller gets no level.
        when (selectedPosition) {
            0 -> intent.putExtra(
                "activate_difficulty_level",
                101
            )
            1 -> intent.putExtra("activate_difficulty_level", 102)
            2 -> intent.putExtra(
                "activate_difficulty_level",
                103
            )
        }
        themeViewModel.trackActivateDifficulty(selectedPosition)
        // The back button uses onBackPressed and sets no result, so only activation reports code
        // 1002.
        setResult(1002, intent)
        finish()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}


    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(ViewIds.theme_name)?.background = ContextCompat.getDrawable(this, R.drawable.tab_item_selector)
        tab?.customView?.findViewById<TextView>(ViewIds.theme_name)?.setTextColor(ContextCompat.getColor(this, R.color.black))
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(ViewIds.theme_name)?.background =
            ContextCompat.getDrawable(this, R.drawable.background_text_rectangle_blue)
        tab?.customView?.findViewById<TextView>(ViewIds.theme_name)
            ?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        // The cast fails on a null tab; past it, tab is known to be non-null for the lines below.
        findViewById<ViewPager>(ViewIds.pager).currentItem = tab?.position as Int
        selectedPosition = tab.position
        // Looks up the model by tab position; this relies on tabs being added in the same order as
        // difficultyLabelList.
        updateActivateButton(difficultyLabelList[selectedPosition])
        themeViewModel.trackDifficultyTabChange(tab.position)
    }


    private fun updateActivateButton(difficultyModel: DifficultyModel) {
        // An already active difficulty shows the currently-active text instead of the button, so
        // it cannot be activated again.
        if (difficultyModel.active) {
            val activateButton = findViewById<Button>(ViewIds.activate)
            activateButton.visibility = View.GONE
            val currentlyActiveText = findViewById<TextView>(ViewIds.currently_active)
            currentlyActiveText.visibility = View.VISIBLE
        } else {
            val activateButton = findViewById<Button>(ViewIds.activate)
            activateButton.visibility = View.VISIBLE
            val currentlyActiveText = findViewById<TextView>(ViewIds.currently_active)
            currentlyActiveText.visibility = View.GONE
        }
    }
}
