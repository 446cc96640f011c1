/*
 * Shows the bundled privacy policy HTML from the app's assets in a WebView under a shared toolbar,
 * with the delete action hidden and the back button going back. onCreate sets the layout before
 * loading the page and setting up the toolbar, because every view getter runs findViewById each
 * time it is read.
 */
package com.pelvevan.activity.privacy

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.ui.base.FragmentSwapActivity
import com.pelvevan.R

class PrivacyActivity : FragmentSwapActivity(), View.OnClickListener {
    private val back_button get() = findViewById<View>(R.id.back_button)
    private val delete get() = findViewById<View>(R.id.delete)
    private val screen_name get() = findViewById<TextView>(R.id.screen_name)
    private val privacy_policy_view get() = findViewById<WebView>(R.id.privacy_policy_view)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        loadPrivacyPolicy()
        setupToolbar()

    }

    private fun setupToolbar() {
        back_button.setOnClickListener(this)
        delete.visibility = View.GONE
        screen_name.text = getString(R.string.privacy_policy)
    }

    /**
     * Only the back button is handled; clicks from any other view do nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null) {
            when (id) {
                R.id.back_button -> onBackPressed()
            }
        }

    }


    private fun loadPrivacyPolicy() {
        (privacy_policy_view as WebView).loadUrl("file:///android_asset/privacy.html")
    }

}
