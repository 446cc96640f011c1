package app.alarm.schedule;

import androidx.fragment.app.Fragment;

import app.ui.theme.ThemeGalleryFragment;

import b.k.a.h_2;
import b.k.a.k;

import com.pelvevan.model.ThemeModel;

import java.util.ArrayList;

import f.l.c.i_2;

/**
 * Pager adapter that creates a ThemeGalleryFragment for each page.
 */
public final class ThemePagerAdapter extends k {

    public int count;
    public ArrayList<ThemeModel> themes;


    @Override
    public Fragment c(int position) {
        // Pages at or beyond the list size load nothing, since ThemeGalleryFragment skips
        // positions outside the list.
        return ThemeGalleryFragment.Companion.newInstance(position, this.themes);
    }

    @Override
    public int a() {
        return this.count;
    }

    public ThemePagerAdapter(h_2 fm, int count, ArrayList<ThemeModel> list) {
        super(fm, 1);
        i_2.b(fm, "fm");
        i_2.b(list, "list");
        this.count = count;
        this.themes = list;
    }
}
