/*
 * Shows one theme's items as a shuffled grid with three columns, under a title made of the theme's
 * name and a preview suffix. ThemePagerAdapter builds each page through Factory.newInstance, which
 * stores the page position and the full theme list in the fragment's arguments. onCreateView binds
 * the views, gets the ThemeViewModel and then reads the arguments. When the position is inside the
 * list, it sets the title and observes the view model's item list for that theme id; each delivery
 * installs a ThemeAdapter sized from the measured RecyclerView. Views are looked up through a
 * per-fragment cache that is emptied when the view is destroyed.
 */
package app.ui.theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.view.ViewIds;
import app.theme.ui.ThemeAdapter;
import app.ui.callback.PageChangeListener;
import app.ui.cache.ViewCacheFragment;
import app.theme.viewmodel.ThemeViewModel;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pelvevan.R;
import com.pelvevan.model.ThemeItemModel;
import com.pelvevan.model.ThemeModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Shows a preview grid of the items belonging to one theme.
 */
public final class ThemeGalleryFragment extends ViewCacheFragment implements PageChangeListener {


    /**
     * Index into gifList for this page and the only source of themeId.
     */
    public int fragmentPosition;
    public int themeId;
    public TextView themeName;
    public ArrayList<ThemeModel> gifList;
    /**
     * Maps view ids to the views found for them; findCachedView creates it on first use and
     * clearViewCache empties it.
     */
    public HashMap viewCache;

    public ThemeViewModel themeViewModel;

    public static final Factory Companion = new Factory((DefaultConstructorMarker) null);

    @Override
    public void onDestroyView() {
        // Cached views belong to the view hierarchy being destroyed, so the cache is emptied here,
        // as ViewCacheFragment also does, before a new view can be created.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_theme, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        // The order matters. loadArguments ends in observeThemes, which needs themeName from
        // initViews and themeViewModel from initViewModel; without them it throws
        // UninitializedPropertyAccessException.
        this.initViews(view);
        this.initViewModel();
        loadArguments();
        return view;
    }

    /**
     * Called when a page change event is triggered.
     */
    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Initialize the views to be used in this fragment.
     */
    public final void initViews(View view) {
        View themeNameView = view.findViewById(R.id.theme_name);
        Intrinsics.checkExpressionValueIsNotNull(themeNameView, "view.findViewById(R.id.theme_name)");
        this.themeName = (TextView) themeNameView;

        View rvNotificationSounds = view.findViewById(ViewIds.notification_recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(rvNotificationSounds, "view.notification_recycler_view");
        RecyclerView recyclerView = (RecyclerView) rvNotificationSounds;
        // Three columns, matching the ratio of 3 that observeThemes uses to size each item.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
    }


    /**
     * Returns the view for an id and searches under getView() only on a cache miss. When getView()
     * gives null, it returns null and caches nothing.
     */
    public View findCachedView(int view) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(view);
        if (cachedView == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cachedView = root.findViewById(view);
            this.viewCache.put(view, cachedView);
        }

        return cachedView;
    }

    /**
     * Splits the RecyclerView's measured width into ratio equal parts: a width of 1080 px with
     * ratio 3 gives 360. Before the first measure pass the result is 0, and a ratio of 0 throws
     * ArithmeticException.
     */
    public final int calculateItemWidth(int ratio) {
        View cachedView = this.findCachedView(ViewIds.notification_recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(cachedView, "notification_recycler_view");
        RecyclerView recyclerView = (RecyclerView) cachedView;
        return recyclerView.getMeasuredWidth() / ratio;
    }

    /**
     * Works like the width on the measured height: a height of 1500 px with ratio 3 gives 500 per
     * item.
     */
    public final int calculateItemHeight(int ratio) {
        View cachedView = this.findCachedView(ViewIds.notification_recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(cachedView, "notification_recycler_view");
        RecyclerView recyclerView = (RecyclerView) cachedView;
        return recyclerView.getMeasuredHeight() / ratio;
    }

    @Override
    public void clearViewCache() {
        // The map is null until the first findCachedView call, so there may be nothing to clear.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public final void loadArguments() {
        // Missing arguments or a missing gif_key list end in a NullPointerException from throwNpe,
        // so the fragment has to be created through Factory.newInstance.
        Bundle arguments = getArguments();
        ArrayList<ThemeModel> themes = null;
        if (arguments != null) {
            themes = arguments.getParcelableArrayList("gif_key");
        }

        if (themes != null) {
            this.gifList = themes;
            Bundle positionArg = getArguments();
            Integer position = null;
            if (positionArg != null) {
                // getInt yields 0 when the key is absent, so position is null only if the second
                // getArguments() call returns null.
                position = positionArg.getInt("fragment_position");
            }

            if (position != null) {
                this.fragmentPosition = position.intValue();

                // A position outside 0 to size-1 is not treated as an error: the title stays unset
                // and nothing is observed, so the page stays empty. With 4 themes, position 4
                // takes this path.
                if (this.fragmentPosition >= 0) {
                    ArrayList<ThemeModel> list = this.gifList;
                    if (list == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mGifList");
                        throw null;
                    }

                    if (this.fragmentPosition < list.size()) {
                        ArrayList<ThemeModel> themeList = this.gifList;
                        if (themeList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mGifList");
                            throw null;
                        }

                        // themeId is the key that observeThemes passes to loadThemes, so it has to
                        // be set before that call.
                        this.themeId = themeList.get(this.fragmentPosition).getThemeId();
                        TextView nameView = this.themeName;
                        if (nameView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mThemeName");
                            throw null;
                        }

                        ArrayList<ThemeModel> currentList = this.gifList;
                        if (currentList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mGifList");
                            throw null;
                        }

                        ThemeModel theme = currentList.get(this.fragmentPosition);


                        // The preview string is appended directly after the theme name, with no
                        // separator added here.
                        nameView.setText(theme.getThemeName() + this.getString(R.string.preview));
                        this.observeThemes();
                    }
                }


            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Observes the result of loadThemes method to update
     * the views in this fragment.
     */
    public final void observeThemes() {
        ThemeViewModel viewModel = this.themeViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("themeViewModel");
            throw null;
        }

        // The fragment is the lifecycle owner, so LiveData delivers only while it is at least
        // started. That is after onCreateView has returned, so getView() is there for
        // findCachedView.
        viewModel.loadThemes(this.themeId).observe(this, new Observer<ArrayList<ThemeItemModel>>() {

            @Override
            public final void onChanged(ArrayList<ThemeItemModel> themeAssetsList) {
                ThemeGalleryFragment fragment = ThemeGalleryFragment.this;
                if (themeAssetsList != null) {
                    // Shuffles the delivered list in place, so the grid order changes each time a
                    // list arrives.
                    Collections.shuffle(themeAssetsList);
                    RecyclerView recyclerView = (RecyclerView) fragment.findCachedView(ViewIds.notification_recycler_view);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "notification_recycler_view");
                    // Height and width are the RecyclerView's measured size divided by 3, matching
                    // the three-column grid; each delivery replaces the previous adapter with a
                    // new one.
                    recyclerView.setAdapter(new ThemeAdapter(fragment, themeAssetsList, itemHeightFor(fragment, 3), itemWidthFor(fragment, 3)));

                }

            }
        });
    }

    public final void initViewModel() {
        // Scoped to this fragment, so each page has its own ThemeViewModel, unlike
        // Analytics.onInactiveThemeClicked, which uses the activity's.
        this.themeViewModel = ViewModelProviders.of(this).get(ThemeViewModel.class);
    }

    /**
     * Static wrappers that let the observer reach the size helpers of a given fragment.
     */
    public static final int itemWidthFor(ThemeGalleryFragment fragment, int ratio) {
        return fragment.calculateItemWidth(ratio);
    }

    public static final int itemHeightFor(ThemeGalleryFragment fragment, int ratio) {
        return fragment.calculateItemHeight(ratio);
    }

    // Performs no check on the position.
    public static final void validatePosition(int position) {
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Every page gets the whole list and its own position; loadArguments later takes the entry
         * at that position.
         */
        public final ThemeGalleryFragment newInstance(int position, ArrayList<ThemeModel> list) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            validatePosition(position);
            ThemeGalleryFragment fragment = new ThemeGalleryFragment();
            Bundle args = new Bundle();
            args.putInt("fragment_position", position);
            args.putParcelableArrayList("gif_key", list);
            fragment.setArguments(args);
            return fragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
