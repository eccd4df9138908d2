package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import app.ad.Marker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import searchholders.SearchHolder;
import searchholders.ResetFilterClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import searchsuggestions.SearchSuggestion;

public class SearchResetFilterViewHolder extends RecyclerView.ViewHolder implements SearchHolder {
    public static final int NO_POSITION = 0;

    @BindView(R.id.explore_reset_filter_title)
    TextView resetFilterTitle;

    @BindView(R.id.explore_reset_filter_button)
    View resetFilterButton;

    @BindView(R.id.explore_reset_filter_button_icon)
    ImageView resetFilterButtonIcon;

    @BindView(R.id.explore_reset_filter_button_caption)
    TextView resetFilterButtonCaption;

    public final Marker callbacks;

    public SearchResetFilterViewHolder(final View root_view, Marker callbacks) {
        super(root_view);

        ButterKnife.bind(this, root_view);

        this.callbacks = callbacks;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    /**
     * The descriptor must be non-null because the suggested radius is read from it directly. A fresh listener on
     * each bind captures the current descriptor, so a recycled holder acts on its new item.
     */
    public final void bind(final SearchSuggestion descriptor) {
        resetFilterButton.setOnClickListener(new ResetFilterClickListener(this, descriptor));

        final int radius = descriptor.value;

        // The radius goes straight into the format string.
        resetFilterButtonCaption.setText(itemView.getResources().getString(R.string.search_reset_filter_radius_action_filter, radius));
    }

}
