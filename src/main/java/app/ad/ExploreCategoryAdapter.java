/*
 * Binds CategoryItem entries into tiles, each showing an icon and a name. The tile width comes
 * from itemWidth, applied on every bind. A tap is handled by a SearchResultClickListener built
 * from the holder and the item.
 */
package app.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import java.util.ArrayList;

import lastsearch.CategoryItem;
import search.quicksearch.SearchResultClickListener;

public final class ExploreCategoryAdapter extends RecyclerView.Adapter
{
    public final PrivacyLevel listener;

    public final LayoutInflater inflater;
    public final ArrayList<CategoryItem> items;
    /**
     * Pixel width for every tile, read on each bind. Tiles bound before it is set get the default
     * 0, which ConstraintLayout params treat as match constraint.
     */
    public int itemWidth;

    public ExploreCategoryAdapter(Context context, PrivacyLevel listener)
    {
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final ExploreCategoryHolder itemHolder = (ExploreCategoryHolder) holder;

        // This cast requires the width view's parent to be a ConstraintLayout.
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemHolder.widthLayout.getLayoutParams();
        layoutParams.width = itemWidth;
        // Setting the params back triggers a new layout, so a recycled tile takes the current
        // width.
        itemHolder.widthLayout.setLayoutParams(layoutParams);

        CategoryItem category = items.get(position);
        itemHolder.rootView.setOnClickListener(new SearchResultClickListener(itemHolder, category, 1));
        itemHolder.textView.setText(category.name);

        // iconResId is used directly as a drawable resource, so every item needs a valid one.
        itemHolder.iconView.setImageResource(category.iconResId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.row_explore_search_list_category, parent, false);
        return new ExploreCategoryHolder(view);
    }

    public final class ExploreCategoryHolder extends RecyclerView.ViewHolder
    {
        public final View rootView;
        public final View widthLayout;
        public final ImageView iconView;
        public final TextView textView;
        /**
         * Gives the click listener a path from the holder back to this adapter.
         */
        public final ExploreCategoryAdapter adapter = ExploreCategoryAdapter.this;

        public ExploreCategoryHolder(View view)
        {
            super(view);
            rootView = view.findViewById(R.id.search_list_category_root);
            widthLayout = view.findViewById(R.id.search_list_category_width_layout);
            iconView = view.findViewById(R.id.search_list_category_icon);
            textView = view.findViewById(R.id.search_list_category_text);
        }
    }
}
