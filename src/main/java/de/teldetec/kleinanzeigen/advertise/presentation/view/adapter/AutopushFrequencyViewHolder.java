/*
 * Holds the views of one autopush frequency row, bound by ButterKnife from the row layout. A tap
 * anywhere on the row goes to a click listener built from this holder and the adapter's shared
 * handler.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.view.View;
import at.laendleanzeiger.kleinanzeigen.R;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ui.AutopushFrequencyClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import handlers.RefreshListener;

public class AutopushFrequencyViewHolder extends RecyclerView.ViewHolder {
    /**
     * The row index selected before any user choice; the adapter uses it as its starting
     * selection.
     */
    public static final int INITIAL_POSITION = 0;

    @BindView(R.id.radiobutton)
    RadioButton radioButton;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.iv_badge)
    ImageView ivBadge;

    @BindView(R.id.line)
    View line;

    public AutopushFrequencyViewHolder(View itemView, RefreshListener clickHandler) {
        super(itemView);
        // Must run before the fields are read; it fills the five package-private view fields from
        // the row.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new AutopushFrequencyClickListener(this, clickHandler));
    }

    public interface ClickListener {
    }
}
