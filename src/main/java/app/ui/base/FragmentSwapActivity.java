package app.ui.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** Base activity that removes fragments by tag and shows or hides views. */
public abstract class FragmentSwapActivity extends AppCompatActivity {
  /* Attributes */
  public final FragmentTransaction transaction;

  /* Init(s) */
  {
    // The transaction is begun once per activity instance. A committed transaction can't be used
    // again, so removeFragment begins its own.
    transaction = getSupportFragmentManager().beginTransaction();
  }

  /** Removes the fragment with the given tag in a new transaction that goes on the back stack.
   * The transaction is committed only when a fragment was removed, so no empty back stack entry
   * is left.
   *
   * @param fragmentByTag the tag of the to-be-removed fragment.
   */
  public final void removeFragment(String fragmentByTag) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentByTag);
    if (fragment != null)
      transaction.remove(fragment);
    transaction.addToBackStack(null);
    if (fragment != null)
      transaction.commit();
  }

  /* Access View(s) */
  public final void viewVisibilityGone(View view) { view.setVisibility(View.GONE); }
  public final void viewVisibilityIsVisible(View view) {
    view.setVisibility(View.VISIBLE);
  }
}
