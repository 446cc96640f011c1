package app.common.viewmodel.splash

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the splash screen's state: false while the splash shows, true once the short delay has
 * passed on the main looper.
 */
class SplashViewModel : ViewModel() {
    private val splashStateLiveData = MutableLiveData<Boolean>(false)

    val splashState: LiveData<Boolean>
        get() = splashStateLiveData

    init {
        // The callback runs on the main looper, so it may set the value directly; it fires once,
        // 1500 ms after the view model is created.
        Handler(Looper.getMainLooper()).postDelayed({ splashStateLiveData.value = true }, 1500)
    }
}
