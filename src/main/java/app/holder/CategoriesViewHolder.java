/*
 * Holds the quick-categories row. The constructor finds the list in the row view and gives it a
 * horizontal, non-reversed LinearLayoutManager once, so the layout stays fixed for the holder's
 * whole life.
 */
package app.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

/**
 * The row of quick categories above the search results, a list that scrolls sideways.
 */
public final class CategoriesViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView categoryList;

    public CategoriesViewHolder(View itemView) {
        super(itemView);
        categoryList = itemView.findViewById(R.id.search_categories_list);
        categoryList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }
}
