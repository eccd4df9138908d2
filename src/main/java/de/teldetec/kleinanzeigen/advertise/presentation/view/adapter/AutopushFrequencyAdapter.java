/*
 * Feeds a RecyclerView with one row per autopush frequency model. Each row shows a radio button
 * labelled with the model's day count, a title, an optional type label whose font weight comes
 * from a lookup table, an optional badge icon and a separator line. onCreateViewHolder inflates
 * each row and hands it the one shared click handler. onBindViewHolder then fills the row and
 * checks the radio button only where the row index equals selectedPosition.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;

import handlers.RefreshListener;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

public final class AutopushFrequencyAdapter extends RecyclerView.Adapter {
    public final List<AutopushFrequencyModel> models;
    /**
     * Index of the row whose radio button is checked; it starts at the view holder's initial
     * position, the first row.
     */
    public int selectedPosition = AutopushFrequencyViewHolder.INITIAL_POSITION;
    /**
     * One handler, built around this adapter, is passed to every view holder created below.
     */
    public final RefreshListener clickHandler = new RefreshListener(this);

    public AutopushFrequencyAdapter(ArrayList<AutopushFrequencyModel> models) {
        // Rejects a null or empty list up front, so the adapter always has at least one row.
        if (models == null || models.size() == 0) {
            throw new IllegalArgumentException("Data must not be null and size must be greater 0.");
        }

        // The caller's list is stored by reference, not copied.
        this.models = models;
    }

    @Override
    public final int getItemCount() {
        return models.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AutopushFrequencyViewHolder viewHolder = (AutopushFrequencyViewHolder) holder;
        AutopushFrequencyModel model = models.get(position);
        // True only for the selected row; it is applied to the radio button as the last step of
        // binding.
        boolean changeSelectedPosition = position == selectedPosition;
        // With three models, only position 2 counts as last, so only that row's separator is
        // hidden.
        boolean last = position == models.size() - 1;

        Context context = viewHolder.itemView.getContext();

        // The radio button's text is the day count as a string, e.g. 7 becomes "7".
        viewHolder.radioButton.setText(String.valueOf(model.days));
        viewHolder.radioButton.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        viewHolder.tvTitle.setText(model.title);

        String typeLabel = model.typeLabel;
        // A null label hides the type text with INVISIBLE, which keeps its space in the layout,
        // unlike GONE.
        if (typeLabel != null) {
            viewHolder.tvType.setText(typeLabel);
            viewHolder.tvType.setVisibility(View.VISIBLE);
            // 0: regular, 1: medium, 2: bold; unknown keys count as regular
            switch (AutopushFrequencyModel.TYPE_STYLES.containsKey(model.typeKey) ? AutopushFrequencyModel.TYPE_STYLES.get(model.typeKey).intValue() : 0) {
                case 0:
                    viewHolder.tvType.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
                    break;
                case 1:
                    viewHolder.tvType.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
                    break;
                case 2:
                    viewHolder.tvType.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                    break;
            }
        } else {
            viewHolder.tvType.setVisibility(View.INVISIBLE);
        }

        // Only whether a badge is present matters here; its value is not shown.
        if (model.badge != null) {
            viewHolder.ivBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivBadge.setVisibility(View.INVISIBLE);
        }

        viewHolder.line.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        viewHolder.radioButton.setChecked(changeSelectedPosition);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_advertise_autopush_frequency, parent, false);
        return new AutopushFrequencyViewHolder(view, clickHandler);
    }
}
