package app.alarm.schedule;

import androidx.fragment.app.Fragment;

import app.ui.difficulty.DifficultyFragment;

import b.k.a.h_2;
import b.k.a.k;

import com.pelvevan.model.DifficultyModel;
import com.pelvevan.model.ThemeModel;

import java.util.ArrayList;

import f.l.c.i_2;

public final class DifficultyPagerAdapter extends k {
    /**
     * count comes from the caller and is never checked against the list size.
     */
    public int count;
    public ArrayList<DifficultyModel> difficulties;
    public ThemeModel theme;

    @Override
    public int a() {
        return this.count;
    }


    @Override
    public Fragment c(int position) {
        // Each page gets the full list and theme plus its own position.
        return DifficultyFragment.Companion.newInstance(position, this.difficulties, this.theme);
    }

    public DifficultyPagerAdapter(h_2 fm, int count, ArrayList<DifficultyModel> list, ThemeModel theme) {
        super(fm, 1);
        i_2.b(fm, "fm");
        i_2.b(list, "list");
        i_2.b(theme, "themeModel");
        this.count = count;
        this.difficulties = list;
        this.theme = theme;
    }

}
