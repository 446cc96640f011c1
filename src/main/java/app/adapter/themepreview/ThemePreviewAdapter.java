/*
 * Binds theme items into ThemePickerViewHolder rows inflated from item_theme, each built with the
 * listener, the context and a fixed item width and height. Unlike ThemeAdapter, the context comes
 * from the constructor and serves both inflation and binding, so rows use that context rather than
 * the parent's. Every case and the default construct an identical holder.
 */
package app.adapter.themepreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.PageChangeListener;
import ui.theme.picker.ThemePickerViewHolder;

import com.pelvevan.R;
import com.pelvevan.model.ThemeItemModel;

import java.util.ArrayList;

public final class ThemePreviewAdapter extends
    RecyclerView.Adapter <ThemePickerViewHolder> {
  /* Attributes */
  public ArrayList <ThemeItemModel> themes;
  public Context context;
  public PageChangeListener listener;
  public int itemWidth;
  public int itemHeight;

  public ThemePreviewAdapter(ArrayList <ThemeItemModel> mList, PageChangeListener listener,
                             int itemWidth, int itemHeight, Context mContext){
    this.themes = mList;
    this.listener = listener;
    this.itemWidth = itemWidth;
    this.itemHeight = itemHeight;
    // Stored once and never refreshed from the parent, so the inflater and the bound rows always
    // use this context.
    this.context = mContext;
  }

  @Override public int getItemCount() {
    // themes is a public, non-final field, so assigning a new list changes the count. RecyclerView
    // only notices after a notify call.
    return themes.size();
  }

  @Override public void onBindViewHolder(ThemePickerViewHolder holder, int position) {
    // The context is handed to every bind, and position must lie within themes or get throws
    // IndexOutOfBoundsException.
    holder.bind(
        themes.get(position),
        context);
  }

  @Override public ThemePickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType){
      case 101: return new ThemePickerViewHolder(
          LayoutInflater.from(context).inflate(R.layout.item_theme, parent,
                                              false),
          listener,
          context, itemWidth, itemHeight);
      case 102: return new ThemePickerViewHolder(
          LayoutInflater.from(context).inflate(R.layout.item_theme, parent,
              false),
          listener,
          context, itemWidth, itemHeight);
      case 103: return new ThemePickerViewHolder(
          LayoutInflater.from(context).inflate(R.layout.item_theme, parent,
              false),
          listener,
          context, itemWidth, itemHeight);
    }
    // Reached for any type code other than 101, 102 or 103, and builds the same holder as those
    // cases.
    return new ThemePickerViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_theme, parent,
            false),
        listener, context, itemWidth, itemHeight);
  }
}
