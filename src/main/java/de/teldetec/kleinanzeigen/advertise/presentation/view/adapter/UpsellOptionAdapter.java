/*
 * Shows upsell options in a RecyclerView and tracks which one is selected. Each bound row gets a
 * click listener carrying its holder and option, and the adapter passes itself to each holder as
 * its selection listener. onOptionSelected stores the new index, rebinds every row so the
 * selection indicator moves, and then forwards the choice to an optional outer listener.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import app.adapter.ui.UpsellOptionClickListener;
import upsell.UpsellOption;

import java.util.List;

public final class UpsellOptionAdapter extends RecyclerView.Adapter implements UpsellOptionViewHolder.OptionSelectedListener {
    public final List<UpsellOption> options;
    /**
     * Index into options of the selected row; it starts at the first option.
     */
    public int selectedIndex;
    public UpsellOptionViewHolder.OptionSelectedListener listener;

    public UpsellOptionAdapter(List<UpsellOption> options) {
        this.options = options;
        this.selectedIndex = 0;
    }

    @Override
    public final int getItemCount() {
        return options.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UpsellOptionViewHolder viewHolder = (UpsellOptionViewHolder) holder;
        UpsellOption offer = options.get(position);
        boolean selected = selectedIndex == position;

        // A new listener is set on every bind, because a recycled holder may now show a different
        // option.
        viewHolder.itemView.setOnClickListener(new UpsellOptionClickListener(viewHolder, offer));
        viewHolder.tvHeadline.setText(offer.headline);
        viewHolder.tvDescription.setText(offer.description);

        // INVISIBLE keeps the indicator's space, so rows do not shift as the selection moves.
        if (selected) {
            viewHolder.vwSelectionIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vwSelectionIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_upsell_option_2col, parent, false);
        return new UpsellOptionViewHolder(view, this);
    }

    @Override
    public final void onOptionSelected(UpsellOption option, int position) {
        // The index is stored before the refresh, so the rebinding reads the new selection.
        this.selectedIndex = position;
        notifyDataSetChanged(); // update the view according to the selection state

        // Read into a local once, so the null check and the call use the same reference.
        final UpsellOptionViewHolder.OptionSelectedListener listener = this.listener;
        if (listener != null) {
            listener.onOptionSelected(option, position);
        }
    }
}
