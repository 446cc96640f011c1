package app.ui.cache;

import androidx.fragment.app.Fragment;

/**
 * The basic fragment containing a caching mechanism for views.
 */
public abstract class ViewCacheFragment extends Fragment {

    /**
     * Runs after the superclass handler and drops cached views, so no stale view is reused.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Clears the view cache.
     */
    public abstract void clearViewCache();
}
