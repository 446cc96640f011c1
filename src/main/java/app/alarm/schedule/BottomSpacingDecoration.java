package app.alarm.schedule;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import f.l.c.i_2;

/**
 * Adds bottom spacing below the last item of a list.
 *
 */
public final class BottomSpacingDecoration extends RecyclerView.n {
    public final int bottomSpacing;


    @Override
    public void a(Rect outRect, View view, RecyclerView parent, RecyclerView.z state) {

        i_2.b(outRect, "outRect");
        i_2.b(view, "view");
        i_2.b(parent, "parent");
        i_2.b(state, "state");
        super.a(outRect, view, parent, state);
        int totalItemCount = state.a();
        int itemPosition = parent.getChildAdapterPosition(view);
        // Only the last position gets the spacing: with a() returning 10, that is position 9. An
        // empty list or position -1 never matches, and the decrement changes only the local.
        if (totalItemCount > 0 && itemPosition == --totalItemCount) {
            outRect.set(0, 0, 0, this.bottomSpacing);
        } else {
            outRect.set(0, 0, 0, 0);
        }

    }

    public BottomSpacingDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }
}
