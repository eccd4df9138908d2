/*
 * Holds the headline, description and selection-indicator views of one upsell option cell, bound
 * by ButterKnife, along with the listener the holder was created with.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import upsell.UpsellOption;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class UpsellOptionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.headline)
    TextView tvHeadline;

    @BindView(R.id.description)
    TextView tvDescription;

    @BindView(R.id.selection_indicator)
    View vwSelectionIndicator;

    /**
     * Set once at construction; the upsell adapter passes itself here.
     */
    public final OptionSelectedListener listener;

    public UpsellOptionViewHolder(View itemView, OptionSelectedListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    /**
     * Reports a chosen option with its row position; both the upsell adapter and the upsell
     * fragment implement it.
     */
    public interface OptionSelectedListener {
        void onOptionSelected(UpsellOption option, int position);
    }
}
