/*
 * Holds the title view of the search header row; CategoryListAdapter writes headerTitle into it on
 * each bind.
 */
package app.ad;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

public final class SearchHeaderHolder extends RecyclerView.ViewHolder
{
    public final TextView titleView;

    public SearchHeaderHolder(View view)
    {
        super(view);
        titleView = view.findViewById(R.id.row_category_header);
    }
}
