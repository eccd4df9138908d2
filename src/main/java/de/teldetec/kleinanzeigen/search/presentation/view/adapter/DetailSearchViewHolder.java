/*
 * Abstract base holder that binds the image, title, title spacer, category and location views
 * shared by search rows; it sets no content itself.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public abstract class DetailSearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.row_detail_quick_search_image)
    ImageView imageView;

    @BindView(R.id.row_detail_quick_search_title)
    TextView titleText;

    @BindView(R.id.row_detail_quick_search_title_space)
    View titleTextSpace;

    @BindView(R.id.row_detail_quick_search_category)
    TextView categoryText;

    @BindView(R.id.row_detail_quick_search_location)
    TextView locationText;

    public DetailSearchViewHolder(View itemView) {
        super(itemView);
        // The views are bound here, so a subclass can use these fields right after calling super.
        ButterKnife.bind(this, itemView);
    }

}
