package app.ui.common;

import android.util.DisplayMetrics;

/**
 * Calculates the column count and column width of a grid from the screen width,
 * a minimum column width and the spacing between columns.
 */
public final class GridColumnCalculator {

    public static final class ColumnSpec {

        public final int columnCount;
        public final int columnWidth;
        public final int spacing;

        public ColumnSpec(int columnCount, int columnWidth, int spacing) {
            this.columnCount = columnCount;
            this.columnWidth = columnWidth;
            this.spacing = spacing;
        }
    }

    public static ColumnSpec calculateColumns(DisplayMetrics displayMetrics, int minColumnWidth, int spacing) {
        int rowWidth = displayMetrics.widthPixels;

        // Calculate the count of needed columns to fill the screen width
        int count = Math.round((float) rowWidth / minColumnWidth);
        // Rounds to nearest, e.g. 1080 / 300 = 3.6 gives 4 columns; a zero count is raised to 1 to
        // avoid dividing by zero.
        if (count == 0) {
            count = 1;
        }

        // Subtract the spacing between the columns
        int columnWidth = ((rowWidth - ((count + 1) * spacing)) / count);
        // Counts count + 1 gaps, both outer edges included: (1080 - 5 * 16) / 4 = 250, so a column
        // can end up narrower than minColumnWidth.
        return new ColumnSpec(count, columnWidth, spacing);
    }
}
