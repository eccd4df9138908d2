/*
 * Holds the four views of one category row, looked up once when the holder is created, so
 * CategoryListAdapter can fill them on each bind.
 */
package app.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

public final class CategoryItemHolder extends RecyclerView.ViewHolder
{
    public final View rootView;
    public final ImageView imageView;
    public final TextView nameView;
    public final ImageView subIndicatorView;

    public CategoryItemHolder(View view)
    {
        super(view);
        // This row root is the view that receives the click listener on bind.
        rootView = view.findViewById(R.id.row_category_item);
        nameView = view.findViewById(R.id.row_category_name);
        imageView = view.findViewById(R.id.row_category_image);
        subIndicatorView = view.findViewById(R.id.row_category_sub_indicator);
    }
}
