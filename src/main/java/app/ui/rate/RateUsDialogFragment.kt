/*
 * Reuses the label dialog's window sizing and click handling for a rate prompt with one button.
 * onStart sizes the window through the parent, then dismisses the dialog at once if Analytics
 * reports the app as rated. Tapping the button marks the app as rated and opens the store.
 */
package app.ui.rate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.alarm.schedule.Analytics
import app.alarm.view.ViewIds
import app.ui.label.LabelDialogFragment
import com.pelvevan.R
import app.alarm.viewmodel.alarm.AlarmViewModel

class RateUsDialogFragment : LabelDialogFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dismissIfRated()
    }

    private fun dismissIfRated() {
        val isRated = Analytics.INSTANCE.isRated(context as Context)
        if (isRated) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_rate_us, container, false)
    }

    override fun newInstance(
        viewModel: AlarmViewModel,
        updateAlarmText: String
    ): RateUsDialogFragment {
        // updateAlarmText is ignored, because this dialog has no label.
        val fragment = RateUsDialogFragment()
        fragment.alarmSettingViewModel = viewModel
        return fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skips the parent's onViewCreated, so no text watcher is attached and only the rate
        // button is wired.
        setupViews()
    }

    override fun setupViews() {
        requireView().findViewById<Button>(ViewIds.rate_application).setOnClickListener(this)
    }

    override fun setupLabelTextWatcher() {

    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.rate_application -> {
                context?.let {
                    // Marked as rated before the store opens, and dismissIfRated checks that flag
                    // on the next onStart.
                    Analytics.INSTANCE.setRated(context!!, true)
                    Analytics.INSTANCE.openStore(it)
                }
            }
        }
    }

}
