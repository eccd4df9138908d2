/*
 * Gives each grid cell offsets based on its column, so inner gaps and both outer edges all equal
 * spacing; only the first row gets a top gap.
 */
package app.gallery.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.GridColumnCalculator.ColumnSpec;

/**
 * Keeps the spacing of the grid between its cells and at its outer edges.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final ColumnSpec spec;

    public GridSpacingDecoration(ColumnSpec spec) {
        this.spec = spec;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = spec.columnCount;
        int spacing = spec.spacing;
        // With 3 columns and spacing 12, columns 0, 1 and 2 get left 12, 8, 4 and right 4, 8, 12,
        // so each inner gap is 4 + 8 = 12 and each outer edge is 12.
        int column = position % count;
        outRect.left = spacing - column * spacing / count;
        outRect.right = (column + 1) * spacing / count;
        outRect.top = position < count ? spacing : 0;
        outRect.bottom = spacing;
    }
}
