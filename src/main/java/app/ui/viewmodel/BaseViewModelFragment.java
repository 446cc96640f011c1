package app.ui.viewmodel;

import b.k.a.b_2;

/**
 * Base fragment that runs {@link #initViewModel()} from {@link #S()}.
 */
public class BaseViewModelFragment extends b_2 {

    /**
     * Runs initViewModel() after the superclass handler.
     */
    @Override
    public void S() {
        super.S();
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
