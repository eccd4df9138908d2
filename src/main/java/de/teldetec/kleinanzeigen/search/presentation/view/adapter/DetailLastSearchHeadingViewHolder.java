/*
 * Heading row of the last-search section: it shows the label it was given and sends clicks on its
 * clear button to a ClearListener through ClearClickListener.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class DetailLastSearchHeadingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.row_detail_quick_search_heading_text)
    TextView textView;

    @BindView(R.id.row_detail_quick_search_clear_button)
    View clearButton;

    /**
     * DetailAdapter implements this; it forwards the request and drops the section's rows.
     */
    public interface ClearListener {

        void onClearRequest();

    }

    public DetailLastSearchHeadingViewHolder(View itemView, String text, ClearListener clearListener) {
        super(itemView);
        // Binding must come first so that textView and clearButton are set before they are used
        // below.
        ButterKnife.bind(this, itemView);
        textView.setText(text);
        clearButton.setOnClickListener(new ClearClickListener(clearListener));
    }

}
