/*
 * Shows a list of snooze durations in a RecyclerView, one text row per entry labelled like "5
 * min", and the tap path leaves exactly one entry selected. A tap reports its position to the
 * listener, then, through the static accentSelect or primarySelect helper, clears every selected
 * flag, marks the tapped entry, reports again, restyles the row and asks for a full rebind. bind
 * paints each row from its entry's selected flag, so the flags in the shared list are the state
 * that lasts across rebinding. The context captured in onCreateViewHolder is needed for colour
 * lookups, and getContext throws if it is read before any holder exists.
 */
package app.snooze.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm.view.ViewIds;
import app.ui.callback.ItemClickListener;

import androidx.core.content.ContextCompat;

import com.pelvevan.R;
import com.pelvevan.model.SnoozeModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SnoozeAdapter extends RecyclerView.Adapter<SnoozeAdapter.SnoozeViewHolder> {

    public final ArrayList<SnoozeModel> snoozeList;
    public final ItemClickListener listener;
    /**
     * Set from the parent in each onCreateViewHolder; null until the first holder is created,
     * which getContext turns into an exception.
     */
    public Context context;

    public SnoozeAdapter(ArrayList<SnoozeModel> mSnoozeList, ItemClickListener listener) {
        Intrinsics.checkParameterIsNotNull(mSnoozeList, "mSnoozeList");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.snoozeList = mSnoozeList;
        this.listener = listener;
    }

    @Override
    public SnoozeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
        this.context = context;
        // Each row inflates item_smooze, and its snooze_time view is looked up once per holder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_smooze, parent, false);
        return new SnoozeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SnoozeViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(position);
    }

    public final ArrayList<SnoozeModel> getSnoozeList() {
        return snoozeList;
    }

    public final ItemClickListener getListener() {
        return listener;
    }

    @Override
    public int getItemCount() {
        return snoozeList.size();
    }

    public final class SnoozeViewHolder extends RecyclerView.ViewHolder {
        public final TextView snoozeTime;

        public SnoozeViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.snoozeTime = view.findViewById(ViewIds.snooze_time);
            // The listener hears the position first and the selected flag is read afterwards, so
            // whatever the flag holds at that point picks the accent or primary styling.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SnoozeAdapter.this.getListener().onItemClick(SnoozeViewHolder.this.getAdapterPosition());
                    if (SnoozeAdapter.this.getSnoozeList().get(SnoozeViewHolder.this.getAdapterPosition()).getSelected()) {
                        SnoozeAdapter.accentSelect(SnoozeViewHolder.this);
                    } else {
                        SnoozeAdapter.primarySelect(SnoozeViewHolder.this);
                    }
                }
            });
        }

        public final void applyPrimary() {
            // Clearing first keeps one selected entry: tapping row 2 after row 0 leaves only entry
            // 2 flagged.
            clearSelections();
            SnoozeAdapter.this.getSnoozeList().get(getAdapterPosition()).setSelected(true);
            SnoozeAdapter.this.getListener().onItemClick(getAdapterPosition());
            this.snoozeTime.setBackgroundResource(R.drawable.background_text_rectangle_blue);
            this.snoozeTime.setTextColor(ContextCompat.getColor(SnoozeAdapter.this.getContext(SnoozeAdapter.this), R.color.colorPrimary));
            // Rebinds every row so bind repaints each from its selected flag, turning the former
            // selection back to white.
            SnoozeAdapter.this.notifyDataSetChanged();
        }

        public final void applyAccent() {
            // Same steps as applyPrimary, but with the white background and accent text colour.
            clearSelections();
            SnoozeAdapter.this.getSnoozeList().get(getAdapterPosition()).setSelected(true);
            SnoozeAdapter.this.getListener().onItemClick(getAdapterPosition());
            this.snoozeTime.setBackgroundResource(R.drawable.background_text_rectange_white);
            this.snoozeTime.setTextColor(ContextCompat.getColor(SnoozeAdapter.getContext(SnoozeAdapter.this), R.color.colorAccent));
            SnoozeAdapter.this.notifyDataSetChanged();
        }

        /**
         * Resets the flag on every entry in the shared list, including rows not on screen.
         */
        public final void clearSelections() {
            int count = getSnoozeList().size();
            for (int i = 0; i < count; i++) {
                getSnoozeList().get(i).setSelected(false);
            }
        }

        public final void bind(int position) {

            // Selected entries get the blue background with primary text, others white with black
            // text.
            if (getSnoozeList().get(position).getSelected()) {
                snoozeTime.setBackgroundResource(R.drawable.background_text_rectangle_blue);
                snoozeTime.setTextColor(ContextCompat.getColor(SnoozeAdapter.getContext(SnoozeAdapter.this), R.color.colorPrimary));
            } else {
                snoozeTime.setBackgroundResource(R.drawable.background_text_rectange_white);
                snoozeTime.setTextColor(ContextCompat.getColor(SnoozeAdapter.getContext(SnoozeAdapter.this), R.color.black));

            }

            // Text is the snooze time in minutes with a " min" suffix, so 10 becomes "10 min".
            snoozeTime.setText(String.valueOf(getSnoozeList().get(position).getSnoozeTime()) + " min");
        }
    }
    public static final void accentSelect(SnoozeViewHolder holder) {
        holder.applyAccent();
    }

    public static final void primarySelect(SnoozeViewHolder holder) {
        holder.applyPrimary();
    }


    /**
     * Throws UninitializedPropertyAccessException when no holder has been created yet; the
     * trailing throw only lets the method compile, since the call above already throws.
     */
    public static final Context getContext(SnoozeAdapter adapter) {
        Context context = adapter.context;
        if (context != null) {
            return context;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }
}
