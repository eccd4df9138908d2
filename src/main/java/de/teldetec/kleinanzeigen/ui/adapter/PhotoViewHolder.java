/*
 * Holds the views of one gallery photo row, bound by ButterKnife in the constructor, plus the
 * shared transformation and click listener that PhotoAdapter hands in.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.profile.listeners.SwitchClickListener;

import com.bumptech.glide.request.RequestOptions;

/**
 * ViewHolder for gallery photo item.
 */

public class PhotoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.row_photo_image)
    ImageView imageView;
    @BindView(R.id.row_photo_media_background)
    View backgroundView;
    @BindView(R.id.row_photo_error_image)
    View errorView;
    @BindView(R.id.row_photo_selector_group)
    Group selectorGroup;
    @BindView(R.id.row_photo_progress)
    ProgressBar progressBar;

    /**
     * Same instance in every holder; onBindViewHolder applies it to each load.
     */
    public final RequestOptions transformation;
    /**
     * Set as the item view's click listener on every bind, not here.
     */
    public final View.OnClickListener clickListener;

    public PhotoViewHolder(View itemView, RequestOptions transformation, SwitchClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.transformation = transformation;
        this.clickListener = clickListener;
    }
}
