/*
 * Holds one grid image cell. ButterKnife fills imageView from the row view, and the adapter's
 * click listener is kept as passed.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class InboxGridItemViewHolder extends RecyclerView.ViewHolder {

    public final InboxGridAdapter.ItemClickListener listener;
    @BindView(R.id.image_view)
    ImageView imageView;

    public InboxGridItemViewHolder(View view, InboxGridAdapter.ItemClickListener listener) {
        super(view);
        // Binding here fills imageView before onBindViewHolder uses it.
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

}
