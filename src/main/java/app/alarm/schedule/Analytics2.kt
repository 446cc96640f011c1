package app.alarm.schedule

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.theme.viewmodel.ThemeViewModel

/**
 * Puzzle taps and the rate-us flow: wrong taps are logged through the screen's theme view model,
 * the rated flag is kept in the preferences.
 */
class Analytics2 {
    companion object {
        val instance = Analytics2()
    }

    private val preferenceHelper: PreferenceHelper.Companion = PreferenceHelper.Companion

    fun onInactiveThemeClicked(context: Context) {
        ViewModelProviders.of(context as FragmentActivity).get(ThemeViewModel::class.java)
            .trackWrongTapInNotification()
    }

    fun isRated(context: Context): Boolean {
        return preferenceHelper.getInstance(context).getBoolean("is_rated", false)
    }

    fun setRated(context: Context, rated: Boolean) {
        preferenceHelper.getInstance(context).putBoolean("is_rated", rated)
    }

    fun openStore(context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        )
    }
}
