/*
 * Heading row of the saved-search section; it binds its text view and shows the label given at
 * creation.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class DetailSavedSearchHeadingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.row_detail_quick_search_heading_text)
    TextView textView;

    public DetailSavedSearchHeadingViewHolder(View itemView, String text) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The text is set only here, as the adapter binds no data to heading rows.
        textView.setText(text);
    }

}
