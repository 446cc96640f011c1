package app.alarm.schedule;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds bottom spacing below the last item of a list.
 *
 */
public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int bottomSpacing;


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        int totalItemCount = state.getItemCount();
        int itemPosition = parent.getChildAdapterPosition(view);
        // Only the last position gets the spacing: with 10 items, that is position 9. An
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
