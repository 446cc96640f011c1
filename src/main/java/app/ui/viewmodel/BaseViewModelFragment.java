package app.ui.viewmodel;

import androidx.fragment.app.DialogFragment;

/**
 * Base fragment that runs {@link #initViewModel()} from {@link #onDestroyView()}.
 */
public class BaseViewModelFragment extends DialogFragment {

    /**
     * Runs initViewModel() after the superclass handler.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subclasses must override initViewModel, or this call always ends in throw null.
        initViewModel();
    }

    /**
     * Initialize the ViewModel belonging to this fragment. The base implementation only throws.
     */
    public void initViewModel() {
        throw null;
    }
}
