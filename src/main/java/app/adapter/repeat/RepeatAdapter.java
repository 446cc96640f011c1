/*
 * Shows one circle per RepeatModel with the first letter of its days, black when selected and
 * white otherwise. The context is captured from the parent in onCreateViewHolder and read by the
 * view holder for colors, so styling works only after a holder has been created. A tap first
 * reports the position to the PageChangeListener and then restyles the circle from the model's
 * selected flag, so any change the listener makes to that flag shows at once.
 */
package app.adapter.repeat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.view.ViewIds;
import app.ui.callback.PageChangeListener;

import com.pelvevan.R;
import com.pelvevan.model.RepeatModel;

import java.util.ArrayList;

public final class RepeatAdapter extends RecyclerView.Adapter<RepeatAdapter.RepeatDayViewHolder> {

  public final ArrayList<RepeatModel> repeats;
  public final PageChangeListener listener;
  /**
   * Null until the first onCreateViewHolder call, then reset from the parent on each call.
   */
  public Context context;

  public RepeatAdapter(ArrayList<RepeatModel> mRepeatList, PageChangeListener listener){
    this.repeats = mRepeatList;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return getRepeats().size();
  }

  @Override
  public void onBindViewHolder(RepeatDayViewHolder holder, int position) {
    holder.bind(position);
  }


  @Override
  public RepeatDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    context = parent.getContext();
    return new RepeatDayViewHolder(LayoutInflater
        .from(context).inflate(R.layout.item_repeat_days, parent, false));
  }

  public final PageChangeListener getListener() {
    return listener;
  }

  public final ArrayList<RepeatModel> getRepeats() {
    return repeats;
  }

  /**
   * ViewHolder for a single repeat day of this {@link RepeatAdapter}.
   */
  public final class RepeatDayViewHolder extends RecyclerView.ViewHolder {
    /* Attributes */
    public final TextView mRepeatDay;

    /* Init(s) */
    public RepeatDayViewHolder(View view) {
      super(view);
      /* Init. */
      mRepeatDay = view.findViewById(
          ViewIds.repeat_days);
      /* Set listener */
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          /* Init. */
          final int position = getAdapterPosition();
          // The listener runs before the flag is read below, so the style reflects the flag as the
          // listener leaves it, for example after it toggles the day.
          getListener().onPageSelected(position);
          if (getRepeats().get(position).getSelected()){
            applySelectedStyle();
          } else {
            applyUnselectedStyle();
          }
        }
      });
    }

    /**
     * Uses the adapter's context field, so it needs onCreateViewHolder to have run, which is
     * always the case for a created holder.
     */
    public final void applyUnselectedStyle() {
      mRepeatDay.setBackgroundResource(R.drawable.background_text_circle_white);
      mRepeatDay.setTextColor(ContextCompat.getColor(context, R.color.text_color));
    }

    public final void applySelectedStyle() {
      mRepeatDay.setBackgroundResource(R.drawable.background_text_circle_black);
      mRepeatDay.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * Sets up the RepeatAdapter view
     * @param position the position of the item within the adapter's data set of the item
     *     whose view we want.
     */
    public final void bind(int position) {
      /* Init. */
      final RepeatModel repeatModel = getRepeats().get(position);

      // These branches repeat the drawables and colors of applySelectedStyle and
      // applyUnselectedStyle, so a change of look must be made in both places.
      if (repeatModel.getSelected()) {
        mRepeatDay.setBackgroundResource(R.drawable.background_text_circle_black);
        mRepeatDay.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
      } else {
        mRepeatDay.setBackgroundResource(R.drawable.background_text_circle_white);
        mRepeatDay.setTextColor(ContextCompat.getColor(context, R.color.text_color));
      }
      // Only the first character is shown, so a value of "Monday" displays "M". An empty days
      // string throws StringIndexOutOfBoundsException here.
      mRepeatDay.setText(String.valueOf(repeatModel.getDays().charAt(0)));
    }
  }
}
