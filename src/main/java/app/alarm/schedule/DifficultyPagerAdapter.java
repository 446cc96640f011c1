/*
 * Supplies a ViewPager with one DifficultyFragment per page. Each page is built from its position,
 * the full difficulty list and the single theme given to the constructor.
 */
package app.alarm.schedule;

import androidx.fragment.app.Fragment;

import app.ui.difficulty.DifficultyFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvevan.model.DifficultyModel;
import com.pelvevan.model.ThemeModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DifficultyPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Taken as given rather than from difficulties.size(), so the caller has to keep the two
     * consistent.
     */
    public int count;
    public ArrayList<DifficultyModel> difficulties;
    public ThemeModel theme;

    @Override
    public int getCount() {
        return this.count;
    }


    @Override
    public Fragment getItem(int position) {
        return DifficultyFragment.Companion.newInstance(position, this.difficulties, this.theme);
    }

    public DifficultyPagerAdapter(FragmentManager fm, int count, ArrayList<DifficultyModel> list, ThemeModel theme) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state, and pages next to it stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkParameterIsNotNull(theme, "themeModel");
        this.count = count;
        this.difficulties = list;
        this.theme = theme;
    }

}
