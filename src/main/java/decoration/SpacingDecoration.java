/*
 * Gives only the last adapter item a bottom offset of bottomSpacing pixels; all other rows get no
 * offset from this decoration.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds the given space below the last row, so the end of the list can scroll clear of what covers
 * the bottom of the screen.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    public final int bottomSpacing;

    public SpacingDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views that are being removed or not yet bound report NO_POSITION and are skipped; the
        // last item is judged against state.getItemCount(), so with 10 items only position 9 gets
        // the space.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            outRect.bottom = bottomSpacing;
        }
    }
}
