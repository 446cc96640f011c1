/*
 * Feeds a list of AlarmModel items into a RecyclerView. The list size is the row count, each row
 * is inflated from item_alarm into an AlarmViewHolder given the context and both listeners, and
 * binding hands that holder the model at its position.
 */
package app.adapter.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.AlarmChangeListener;
import app.ui.callback.PageChangeListener;
import app.alarms.adapter.AlarmViewHolder;

import com.pelvevan.R;
import com.pelvevan.model.AlarmModel;

import java.util.ArrayList;

public final class AlarmAdapter extends
    RecyclerView.Adapter <AlarmViewHolder> {
  /**
   * The list is held by reference, not copied, so the caller's later changes show up in
   * getItemCount and onBindViewHolder once the adapter is notified.
   */
  public final ArrayList<AlarmModel> alarms;
  public final Context context;
  public PageChangeListener itemClickListener;
  public AlarmChangeListener alarmListener;
  
  public AlarmAdapter(ArrayList<AlarmModel> mAlarmList, Context context,
                      PageChangeListener itemClickListener, AlarmChangeListener alarmListener){
    super();
    this.alarms = mAlarmList;
    this.context = context;
    this.itemClickListener = itemClickListener;
    this.alarmListener = alarmListener;
  }
  
  @Override public int getItemCount() {
    return alarms.size();
  }
  
  /**
   * position must lie in 0..size-1 of alarms, or ArrayList.get throws IndexOutOfBoundsException.
   */
  @Override public void onBindViewHolder(AlarmViewHolder holder, int position) {
    holder.bind(alarms.get(position));
  }
  
  @Override public AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row itself, while parent still
    // supplies the layout params.
    return new AlarmViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_alarm, parent,
            false),
        context,
        itemClickListener,
        alarmListener);
  }
}
