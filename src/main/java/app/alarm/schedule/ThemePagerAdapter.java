/*
 * Supplies a ViewPager with one ThemeGalleryFragment per page. Each fragment gets the full theme
 * list and its own position, and reads its own entry from the list.
 */
package app.alarm.schedule;

import androidx.fragment.app.Fragment;

import app.ui.theme.ThemeGalleryFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvevan.model.ThemeModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pager adapter that creates a ThemeGalleryFragment for each page.
 */
public final class ThemePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Not derived from themes. A count of 5 over a 4-item list gives page 4 an out-of-range
     * position, so that ThemeGalleryFragment leaves its title unset and loads nothing.
     */
    public int count;
    public ArrayList<ThemeModel> themes;


    @Override
    public Fragment getItem(int position) {
        return ThemeGalleryFragment.Companion.newInstance(position, this.themes);
    }

    @Override
    public int getCount() {
        return this.count;
    }

    public ThemePagerAdapter(FragmentManager fm, int count, ArrayList<ThemeModel> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.count = count;
        this.themes = list;
    }
}
