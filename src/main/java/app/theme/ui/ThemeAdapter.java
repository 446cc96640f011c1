package app.theme.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.PageChangeListener;
import ui.theme.preview.ThemePreviewViewHolder;

import com.pelvevan.R;
import com.pelvevan.model.ThemeItemModel;

import f.l.c.i_2;

import java.util.ArrayList;

/**
 * Adapter for theme previews; the colours and page listener passed in are forwarded unchanged to
 * every holder it creates.
 */
public final class ThemeAdapter extends RecyclerView.g_2<ThemePreviewViewHolder> {

    public Context context;
    public final ArrayList<ThemeItemModel> listData;
    public final int primaryColor;
    public final int accentColor;
    public final PageChangeListener itemClickListener;

    public ThemeAdapter(PageChangeListener itemClickListener, ArrayList<ThemeItemModel> mListData, int primaryColor, int accentColor) {
        i_2.b(itemClickListener, "itemClickListener");
        i_2.b(mListData, "mListData");
        this.itemClickListener = itemClickListener;
        this.listData = mListData;
        this.primaryColor = primaryColor;
        this.accentColor = accentColor;
    }

    @Override
    public ThemePreviewViewHolder b(ViewGroup parent, int viewType) {
        // The context is stored on every inflate and reused when binding, so binding relies on at
        // least one inflate having happened first.
        context = parent.getContext();
        return new ThemePreviewViewHolder(LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false), itemClickListener, primaryColor, accentColor);
    }

    @Override
    public void b(ThemePreviewViewHolder holder, int position) {
        ThemeItemModel itemModel = listData.get(position);
        // The holder gets the context captured at inflate time, not one read from its own view.
        holder.bind(itemModel, context);
    }

    @Override
    public int a() {
        return listData.size();
    }
}
