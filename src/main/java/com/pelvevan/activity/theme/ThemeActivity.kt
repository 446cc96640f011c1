/*
 * Lets the user preview alarm animation themes as tabs over a pager, hear each theme's looping
 * tone, mute it, and send the chosen theme back to the caller. onCreate wires up clicks and view
 * models and observes the theme list. Each emission flags the theme whose id equals activeThemeId,
 * rebuilds the tabs and pager, and selects the active tab. Choosing a tab tears down the ExoPlayer
 * and builds a new one for that position's raw tone, and onStop releases it. Theme ids 101, 102
 * and 103 pair with tab positions 0, 1 and 2 throughout.
 */
package com.pelvevan.activity.theme

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import app.ui.base.FragmentSwapActivity
import app.alarm.schedule.ThemePagerAdapter
import app.alarm.viewmodel.AlarmViewModel as HomeViewModel
import app.theme.viewmodel.ThemeViewModel
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.material.tabs.TabLayout
import com.pelvevan.R
import com.pelvevan.activity.alarmsetting.AlarmSettingActivity
import com.pelvevan.model.ThemeModel

open class ThemeActivity : FragmentSwapActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {


    private lateinit var themeViewModel: ThemeViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var simpleExoPlayer: SimpleExoPlayer
    private lateinit var mThemeTone: ImageView
    /**
     * Mute is kept here, so each newly built player starts paused while muted; see initPlayer.
     */
    private var muted = false
    /**
     * Index into both themeList and the tab row; it picks the tone replayed in onStart and the id
     * that activateTheme sends.
     */
    private var selectedPosition: Int = 0
    /**
     * Defaults to 101 (position 0) and is overwritten from the "activate_theme" extra on the first
     * onStart.
     */
    private var activeThemeId: Int = 101
    private var themeList: ArrayList<ThemeModel> = arrayListOf()
    /**
     * Set when selectActiveTab finds a flagged theme. onTabSelected shows the active marker only
     * while this is true and then clears it, so only the first selection after a rebuild marks its
     * tab.
     */
    private var hasActiveTheme = false
    /**
     * Each getter runs findViewById again on every access, so none may be read before
     * setContentView.
     */
    private val screen_name get() = findViewById<TextView>(R.id.screen_name)
    private val delete get() = findViewById<View>(R.id.delete)
    private val back_button get() = findViewById<View>(R.id.back_button)
    private val activate get() = findViewById<Button>(R.id.activate)
    private val currently_active get() = findViewById<View>(R.id.currently_active)
    private val active_selection get() = findViewById<View>(R.id.active_selection)
    private val pager get() = findViewById<ViewPager>(R.id.pager)
    private val tabs_container get() = findViewById<TabLayout>(R.id.tabs_container)
    /**
     * Built once and shared by every player that initPlayer creates.
     */
    private val bandwidthMeter by lazy { DefaultBandwidthMeter() }
    private val adaptiveTrackSelectionFactory by lazy {
        AdaptiveTrackSelection.Factory(
            bandwidthMeter
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_theme)
        screen_name.text = getString(R.string.animation)
        setupListeners()
        viewVisibilityGone(delete)
        initViewModels()
        observeThemes()
    }

    /**
     * On the first start no tabs exist yet, so the tone comes from the intent's theme id instead.
     */
    override fun onStart() {
        super.onStart()
        // Once the tabs are built, a restart plays the selected tab's tone.
        if (tabs_container.tabCount > 0) playThemeSound(selectedPosition) else activateThemeFromIntent()

    }

    override fun onStop() {
        // Releasing here frees the player whenever the screen leaves view; onStart builds a fresh
        // one.
        releasePlayer()
        super.onStop()
    }


    private fun activateThemeFromIntent() {
        // For an extra of 102, activeThemeId becomes 102 and the hamster tone plays.
        activeThemeId = intent.getIntExtra("activate_theme", 101)
        when (activeThemeId) {
            101 -> initPlayer(R.raw.kittyparty)
            102 -> initPlayer(R.raw.hamster)
            103 -> initPlayer(R.raw.penguine)
        }
    }

    private fun populateTabs() {
        // Tabs and listeners from an earlier emission are removed first.
        tabs_container.removeOnTabSelectedListener(this)
        tabs_container.removeAllTabs()
        pager.clearOnPageChangeListeners()
        // Tabs are added in list order, so a tab's position equals the themeList index that
        // onTabSelected reads.
        themeList.forEach {
            addThemeTab(it)
        }
        setupViewPager()
        // Pager swipes are forwarded to the tabs. The tab listener is attached again only after
        // the tabs exist, so adding them fires no onTabSelected.
        pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs_container))
        tabs_container.addOnTabSelectedListener(this)
        selectActiveTab()
        // TabLayout already selects the first tab added, so selecting tab 0 for theme 101 goes to
        // onTabReselected and never clears the flag; it is cleared here instead.
        if (activeThemeId == 101) {
            hasActiveTheme = false
        }
    }

    open fun observeThemes() {
        // Before the rebuild, each model's active flag is set from activeThemeId, so only a theme
        // whose id matches renders as active.
        homeViewModel.observeThemes().observe(this, { it ->
            themeList = it as ArrayList<ThemeModel>
            it.forEach { themeModel ->
                themeModel.setActiveTheme(activeThemeId == themeModel.themeId)
            }
            populateTabs()
        })
    }

    open fun setupListeners() {
        back_button.setOnClickListener(this)
        mThemeTone = findViewById(R.id.mute_tone)
        mThemeTone.setOnClickListener(this)
        activate.setOnClickListener(this)
    }

    private fun initViewModels() {
        themeViewModel = ViewModelProviders.of(this).get(ThemeViewModel::class.java)
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
    }

    private fun selectActiveTab() {
        themeList.forEach {
            if (it.activeTheme) {
                hasActiveTheme = true
                // Maps a theme id to its fixed tab position; any other id selects nothing.
                val tab = when (it.themeId) {
                    101 -> tabs_container.getTabAt(0)
                    102 -> tabs_container.getTabAt(1)
                    103 -> tabs_container.getTabAt(2)
                    else -> {
                        null
                    }
                }
                tab?.select()
            }
        }

    }

    private fun addThemeTab(model: ThemeModel) {
        // Inflated without a parent and then attached as the tab's custom view, which
        // onTabSelected and onTabUnselected restyle later.
        val tabView = LayoutInflater.from(this).inflate(R.layout.item_theme_tab, null)
        val tab = tabs_container.newTab()
        tab.customView = tabView
        tabs_container.addTab(tab)
        Glide.with(this).load(model.themeResourceId).into(tabView.theme_image)
        tabView.theme_name.text = model.themeName

        // The active theme's tab starts highlighted and hides the activate button, since that
        // theme is already in use.
        if (model.activeTheme) {
            updateActivateButton(model)
            tabView.theme_name.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
            tabView.theme_image.background =
                ContextCompat.getDrawable(this, R.drawable.background_circle_blue)
            // This uses the activity-level lookup, not the tab view's own active_selection.
            active_selection.visibility = View.VISIBLE
        }
    }

    /**
     * Shows either the activate button or the currently-active label, never both.
     */
    private fun updateActivateButton(model: ThemeModel) {
        if (model.activeTheme) {
            activate.visibility = View.GONE
            currently_active.visibility = View.VISIBLE
        } else {
            activate.visibility = View.VISIBLE
            currently_active.visibility = View.GONE
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let { playThemeSound(it.position) }
        val tabView = tab?.customView
        // Every tab gets a custom view in addThemeTab, so the !! holds for tabs built here.
        tabView!!.theme_image.background =
            ContextCompat.getDrawable(this, R.drawable.background_circle_blue)
        tabView.theme_name.setTextColor(ContextCompat.getColor(this, R.color.black))
        pager.currentItem = tab!!.position
        if (hasActiveTheme) {
            tabView.active_selection.visibility = View.VISIBLE
        }
        hasActiveTheme = false
        selectedPosition = tab.position
        // Picks the model by position, relying on the tabs matching themeList order; for position
        // 2 the button reflects the third theme's active flag.
        updateActivateButton(themeList[selectedPosition])
        playThemeSound(selectedPosition)
        themeViewModel.trackAnimationTabChange(tab.position)

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // TabLayout reports the old tab's unselect before the new tab's select, so the player
        // started here is replaced right after.
        tab?.let { playThemeSound(it.position) }
        val tabView = tab?.customView
        tabView!!.theme_image.background =
            ContextCompat.getDrawable(this, R.drawable.background_circle_white)
        tabView.theme_name.setTextColor(ContextCompat.getColor(this, R.color.grey))
        // Hides the marker only while the flag is still set, which mirrors how onTabSelected shows
        // it.
        if (hasActiveTheme) {
            tabView.active_selection.visibility = View.GONE

        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    private fun initPlayer(rawResId: Int) {
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(
            DefaultRenderersFactory(this),
            DefaultTrackSelector(adaptiveTrackSelectionFactory), DefaultLoadControl()
        )
        prepareMediaSource(rawResId)
        // The tone loops until the player is released.
        simpleExoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        // A player built while muted stays paused; toggleMute starts it on unmute.
        simpleExoPlayer.playWhenReady = !muted
    }


    private fun prepareMediaSource(rawResId: Int) {
        val dataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(rawResId))
        val rawResourceDataSource = RawResourceDataSource(this)
        // Opening the source resolves the raw URI, and the factory then hands back this same
        // opened instance rather than creating new ones.
        rawResourceDataSource.open(dataSpec)
        val mediaSourceFactory: DataSource.Factory =
            DataSource.Factory { rawResourceDataSource }
        val audioSource: MediaSource = ExtractorMediaSource(
            rawResourceDataSource.uri,
            mediaSourceFactory,
            DefaultExtractorsFactory(),
            null,
            null
        )
        simpleExoPlayer.prepare(audioSource)
    }

    private fun playThemeSound(position: Int) {
        // The old player is stopped and released first so only one tone plays; a position outside
        // 0–2 builds no new player.
        releasePlayer()
        when (position) {
            0 -> initPlayer(R.raw.kittyparty)
            1 -> initPlayer(R.raw.hamster)
            2 -> initPlayer(R.raw.penguine)
        }
    }

    private fun activateTheme() {
        themeViewModel.trackActivateAnimation(selectedPosition)
        val intent = Intent(this, AlarmSettingActivity::class.java)
        // Maps the position back to a theme id, so position 1 sends 102; the caller receives it
        // with result code 1001.
        when (selectedPosition) {
            0 -> {
                intent.putExtra("activate_theme", 101)
            }
            1 -> {
                intent.putExtra("activate_theme", 102)
            }
            2 -> {
                intent.putExtra("activate_theme", 103)
            }
        }
        setResult(1001, intent)
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_button -> onBackPressed()
            R.id.mute_tone -> toggleMute()
            R.id.activate -> activateTheme()
        }
    }

    private fun toggleMute() {
        if (muted) {
            muted = false
            mThemeTone.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_unmute
                )
            )
            // A player built while muted was never set to play, so unmuting restores the volume
            // and also turns play on.
            simpleExoPlayer.seekTo(simpleExoPlayer.currentPosition)
            simpleExoPlayer.setVolume(100f)
            simpleExoPlayer.playWhenReady = true
        } else {
            muted = true
            mThemeTone.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_mute
                )
            )
            // Muting only silences the volume; playback keeps running.
            simpleExoPlayer.setVolume(0f)
        }
        themeViewModel.trackTuneMute(muted)
    }

    private fun setupViewPager() {
        val adapter = ThemePagerAdapter(supportFragmentManager, tabs_container.tabCount, themeList)
        pager.adapter = adapter
        // A limit equal to the list size keeps every theme page alive while switching.
        pager.offscreenPageLimit = themeList.size
    }

    private fun releasePlayer() {
        // Called from onStop and before each new player is built; because the field is lateinit, a
        // player must have been built first.
        simpleExoPlayer.stop()
        simpleExoPlayer.release()
    }
}

/**
 * These look up views inside a given tab's custom view rather than in the activity's layout.
 */
private val View.theme_image get() = findViewById<ImageView>(R.id.theme_image)
private val View.theme_name get() = findViewById<TextView>(R.id.theme_name)
private val View.active_selection get() = findViewById<View>(R.id.active_selection)
