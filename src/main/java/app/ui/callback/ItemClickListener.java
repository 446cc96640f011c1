package app.ui.callback;

/**
 * A callback method.
 */
public interface ItemClickListener {
    /**
     * position is the index of the clicked item.
     */
    void onItemClick(int position);
}
