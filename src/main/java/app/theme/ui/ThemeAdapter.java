/*
 * Feeds a list of theme items into a RecyclerView, inflating one item_theme row per entry and
 * giving each a ThemePreviewViewHolder that gets the page-change listener and both colour values.
 * The context is captured from the parent in onCreateViewHolder and passed to bind with the item
 * at that position, so binding relies on a holder having been created first.
 */
package app.theme.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.PageChangeListener;
import ui.theme.preview.ThemePreviewViewHolder;

import com.pelvevan.R;
import com.pelvevan.model.ThemeItemModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ThemeAdapter extends RecyclerView.Adapter<ThemePreviewViewHolder> {

    public Context context;
    public final ArrayList<ThemeItemModel> listData;
    public final int primaryColor;
    public final int accentColor;
    public final PageChangeListener itemClickListener;

    public ThemeAdapter(PageChangeListener itemClickListener, ArrayList<ThemeItemModel> mListData, int primaryColor, int accentColor) {
        Intrinsics.checkParameterIsNotNull(itemClickListener, "itemClickListener");
        Intrinsics.checkParameterIsNotNull(mListData, "mListData");
        this.itemClickListener = itemClickListener;
        this.listData = mListData;
        this.primaryColor = primaryColor;
        this.accentColor = accentColor;
    }

    @Override
    public ThemePreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because bind needs it and the holder is not given it at creation.
        context = parent.getContext();
        return new ThemePreviewViewHolder(LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false), itemClickListener, primaryColor, accentColor);
    }

    @Override
    public void onBindViewHolder(ThemePreviewViewHolder holder, int position) {
        // The list is read live by position and size, so changes to it reach the view only after
        // an adapter notify call.
        ThemeItemModel itemModel = listData.get(position);
        holder.bind(itemModel, context);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
