/*
 * Lists theme items as previews, building ThemePreviewViewHolder rows from item_theme that carry
 * the listener and a fixed item width and height. The view type comes from the total number of
 * themes, not from the row. Each of the three type codes, and the default, builds the same holder.
 * The context is taken from the parent when a holder is created and is then passed to every bind.
 */
package app.adapter.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.PageChangeListener;
import ui.theme.preview.ThemePreviewViewHolder;

import com.pelvevan.R;
import com.pelvevan.model.ThemeItemModel;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter<ThemePreviewViewHolder> {
  /* Attributes */
  public final ArrayList<ThemeItemModel> themes;
  /**
   * Set in onCreateViewHolder, which runs before a holder is first bound, so onBindViewHolder
   * never sees it unset.
   */
  public Context context;
  public int itemWidth;
  public int itemHeight;
  public PageChangeListener listener;

  public ThemeAdapter(ArrayList<ThemeItemModel> mList, PageChangeListener listener,
                      int itemWidth, int itemHeight){
    this.themes = mList;
    this.itemWidth = itemWidth;
    this.itemHeight = itemHeight;
    this.listener = listener;
  }

  @Override public int getItemCount() {
    return getThemes().size();
  }

  @Override public void onBindViewHolder(ThemePreviewViewHolder holder, int position) {
    /* Init. */
    ThemeItemModel itemModel = getThemes().get(position);
    // The holder receives the context at bind time instead of keeping its own copy.
    holder.bind(itemModel, context);
  }

  /* The view type depends on the number of themes: 9, 16 or any other count. */
  @Override public int getItemViewType(int position) {
    /* Init. */
    final int length = getThemes().size();
    // Every row of one list gets the same code. For example, 9 themes give 101 for all rows, 16
    // give 102, and 10 or 3 give 103.
    return length == 9 ? 101 : length == 16 ? 102 : 103;
  }

  @Override public ThemePreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    context = parent.getContext();
    // A type code outside 101 to 103 falls through to the default return below, which builds the
    // same holder as the cases.
    switch (viewType){
      case 101: return new ThemePreviewViewHolder(
          LayoutInflater.from(context).inflate(R.layout.item_theme, parent,
              false),
          getListener(),getItemWidth(),getItemHeight());
      case 102: return new ThemePreviewViewHolder(
          LayoutInflater.from(context).inflate(R.layout.item_theme, parent,
              false),
          getListener(),getItemWidth(),getItemHeight());
      case 103: return new ThemePreviewViewHolder(
          LayoutInflater.from(context).inflate(R.layout.item_theme, parent,
              false),
          getListener(), getItemWidth(),getItemHeight());
    }
    return new ThemePreviewViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_theme, parent,
            false),
        getListener(), getItemWidth(),getItemHeight());
  }

  /**
   * @return the listener of this adapter.
   */
  public PageChangeListener getListener() { return listener; }

  /**
   * @return the item width passed to the view holders.
   */
  public int getItemWidth() { return itemWidth; }

  /**
   * @return the item height passed to the view holders.
   */
  public int getItemHeight() { return itemHeight; }

  /**
   * @return the list of {@link ThemeItemModel}
   */
  public ArrayList<ThemeItemModel> getThemes() { return themes; }
}
