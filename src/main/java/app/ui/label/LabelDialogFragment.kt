/*
 * Runs a dialog for editing an alarm's label. newInstance sets the view model and the starting
 * text on a new fragment. onViewCreated attaches a length watcher and then fills the views, so the
 * word counter follows the prefilled text. OK trims the text and posts it to the shared
 * AlarmViewModel, while cancel only logs; both then dismiss the dialog. Its open setup methods are
 * overridden by RateUsDialogFragment, which reuses the window sizing in onStart.
 */
package app.ui.label

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.alarm.view.ViewIds
import app.ui.viewmodel.BaseViewModelFragment
import com.pelvevan.R
import androidx.lifecycle.ViewModelProviders
import app.alarm.viewmodel.alarm.AlarmViewModel

open class LabelDialogFragment : BaseViewModelFragment(), View.OnClickListener {

    lateinit var alarmSettingViewModel: AlarmViewModel
    /**
     * Set only by newInstance, and otherwise left empty, which leaves the edit text blank.
     */
    private var labelText = ""

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Full width and wrapped height. The cast throws if the dialog or its window is absent.
        dialog?.window?.attributes = params as WindowManager.LayoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_add_label, container, false)
    }

    override fun initViewModel() {
        // Scoped to the activity, so the dialog shares one AlarmViewModel with the activity and
        // its other fragments.
        alarmSettingViewModel = ViewModelProviders.of(requireActivity()).get(AlarmViewModel::class.java)
    }

    /**
     * Sets the fields directly on the new fragment instead of going through the arguments bundle.
     */
    open fun newInstance(
        viewModel: AlarmViewModel,
        updateAlarmText: String
    ): LabelDialogFragment {
        val fragment = LabelDialogFragment()
        fragment.alarmSettingViewModel = viewModel
        fragment.labelText = updateAlarmText
        return fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLabelTextWatcher()
        setupViews()
    }

    open fun setupLabelTextWatcher() {
        requireView().findViewById<EditText>(ViewIds.label_edit_text)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Above 30 characters a toast is shown and the counter keeps its last value.
                    // At 12 characters it shows 12 followed by the text_length string.
                    if (s.toString().length>30) {
                        Toast.makeText(context,getString(R.string.label_message), Toast.LENGTH_SHORT).show()
                    } else {
                        requireView().findViewById<TextView>(ViewIds.word_count).text = "${s?.length}${getString(R.string.text_length)}"
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
    }

    open fun setupViews() {
        requireView().findViewById<TextView>(ViewIds.ok_button).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.cancel_button).setOnClickListener(this)
        // The watcher is attached first, so the setText below updates the counter from the
        // default to the label's length.
        requireView().findViewById<TextView>(ViewIds.word_count).text = getString(R.string.default_text_length)
        requireView().findViewById<EditText>(ViewIds.label_edit_text).setText(labelText)
    }

    override fun onClick(v: View?) {
        // Any other id is ignored.
        when(v?.id) {
            R.id.ok_button -> saveLabel()
            R.id.cancel_button -> cancel()
        }
    }

    private fun cancel() {
        alarmSettingViewModel.logCancelAlarmNote()
        dismiss()
    }

    private fun saveLabel() {
        val labelText = requireView().findViewById<EditText>(ViewIds.label_edit_text).text.toString()
        // Both the log and the posted note use the trimmed text, so "  Wake up " becomes "Wake
        // up".
        alarmSettingViewModel.logAlarmNote(labelText.trim())
        val note = requireView().findViewById<EditText>(ViewIds.label_edit_text).text.toString()
        alarmSettingViewModel.postNote(note.trim())
        dismiss()
    }




}
