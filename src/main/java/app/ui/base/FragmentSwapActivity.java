package app.ui.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** Base activity that works on fragments through one shared transaction. */
public abstract class FragmentSwapActivity extends AppCompatActivity {
  /* Attributes */
  public final FragmentTransaction transaction;

  /* Init(s) */
  {
    // The transaction is begun once per activity instance, so every call to removeFragment adds to
    // this same transaction.
    transaction = getSupportFragmentManager().beginTransaction();
  }

  /** Applies the fragment with the given tag to the shared transaction and adds the
   * transaction to the back stack. The transaction is not committed here.
   *
   * @param fragmentByTag the tag of the to-be-removed fragment.
   */
  public final void removeFragment(String fragmentByTag) {
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentByTag);
    if (fragment != null)
      transaction.remove(fragment);
    // Runs even when no fragment has the tag, so the back stack entry is requested regardless.
    transaction.addToBackStack(null);
  }

  /* Access View(s) */
  public final void viewVisibilityGone(View view) { view.setVisibility(View.GONE); }
  public final void viewVisibilityIsVisible(View view) {
    view.setVisibility(View.VISIBLE);
  }
}
