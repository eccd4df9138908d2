package de.teldetec.kleinanzeigen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.profile.listeners.SwitchClickListener;

import p2.i_2;

/**
 * ViewHolder for gallery photo item.
 */

public class PhotoViewHolder extends RecyclerView.ViewHolder {
    @BindView
    ImageView imageView;
    @BindView
    View backgroundView;
    @BindView
    View errorView;
    @BindView
    Group selectorGroup;
    @BindView
    ProgressBar progressBar;

    public final i_2 transformation;
    public final View.OnClickListener clickListener;

    /**
     * ButterKnife.b fills the bound fields before the constructor returns. PhotoAdapter passes the
     * same listener and transformation to every holder.
     */
    public PhotoViewHolder(View itemView, i_2 transformation, SwitchClickListener clickListener) {
        super(itemView);
        ButterKnife.b(itemView, this);

        this.transformation = transformation;
        this.clickListener = clickListener;
    }
}
