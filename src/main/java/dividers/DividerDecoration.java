/*
 * Decorates a RecyclerView in two passes that share hasDivider: getItemOffsets reserves room under
 * each accepted row, and onDraw paints the drawable there.
 */
package dividers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import filters.DividerFilter;

/**
 * Draws the theme's list divider below each row; a set filter leaves out the rows it refuses.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {

    public final Drawable divider;
    public DividerFilter filter;

    public DividerDecoration(Context context) {
        // Takes listDivider from the context's theme; when the theme has none, divider is null and
        // no row gets space or a divider.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public final boolean hasDivider(RecyclerView parent, View child) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
        // The filter is asked again for every row on each layout and draw, so a changed filter
        // applies from the next pass.
        return divider != null && (filter == null || filter.hasDivider(holder));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent, view)) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            // Drawn just below the row's bottom margin across the padded width. For example, a row
            // ending at 200 px with an 8 px margin and a 2 px divider covers 208 to 210.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
