package app.ui.callback;

/**
 * A callback interface containing the page changing callback method for all the
 * Pager Fragments.
 */
public interface PageChangeListener {
    /**
     * position is the index of the page that became selected.
     */
    void onPageSelected(int position);
}
