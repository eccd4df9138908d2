/*
 * Row for the nearby quick search, with a fixed icon and label and its category and location
 * hidden. A click anywhere on the row sends quick search type 2 through
 * DetailQuickSearchClickListener to the ClickListener, which in this code is the adapter.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class DetailQuickSearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.row_detail_quick_search_image)
    ImageView imageView;

    @BindView(R.id.row_detail_quick_search_title)
    TextView titleText;

    @BindView(R.id.row_detail_quick_search_category)
    TextView categoryText;

    @BindView(R.id.row_detail_quick_search_location)
    TextView locationText;

    /**
     * Receives the quick search type of a clicked row.
     */
    public interface ClickListener {

        void onQuickSearchClicked(int quickSearchType);

    }

    public DetailQuickSearchViewHolder(View itemView, String nearbyLabel, ClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        titleText.setText(nearbyLabel);
        // GONE removes the category from the layout, while INVISIBLE on the location keeps that
        // line's space.
        categoryText.setVisibility(View.GONE);
        locationText.setVisibility(View.INVISIBLE);
        imageView.setImageResource(R.drawable.ic_nearby_new_search);
        // The row's content never changes, so everything is set once here and the adapter does not
        // bind it.
        itemView.setOnClickListener(new DetailQuickSearchClickListener(clickListener));
    }

}
