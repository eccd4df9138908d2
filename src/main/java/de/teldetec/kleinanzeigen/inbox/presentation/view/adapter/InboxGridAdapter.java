/*
 * RecyclerView adapter that shows a grid of images from a list of InboxLargeImgModel items. Each
 * bound cell gets a GridImageClickListener built from its holder and model. Glide then loads the
 * cell's picture center-cropped, with a cross-fade. The itemClickListener field is handed to each
 * view holder when the holder is created.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import de.GridImageClickListener;
import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;


import java.util.ArrayList;

public final class InboxGridAdapter extends RecyclerView.Adapter {

    public final ArrayList<InboxLargeImgModel> models;
    /**
     * Read only in onCreateViewHolder, so it must be set before the first holders are made.
     * Holders created earlier keep the value they were given.
     */
    public ItemClickListener itemClickListener;

    public InboxGridAdapter(ArrayList<InboxLargeImgModel> models) {
        this.models = models;
    }

    @Override
    public final int getItemCount() {
        return models.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        InboxGridItemViewHolder holder = (InboxGridItemViewHolder) viewHolder;
        InboxLargeImgModel model = models.get(position);
        GridImageClickListener clickListener = new GridImageClickListener(holder, model);
        holder.itemView.setOnClickListener(clickListener);

        // A non-empty local file path wins over the remote URL, so a model with both set loads the
        // local file.
        Uri uri = TextUtils.isEmpty(model.localFilePath) ? Uri.parse(model.imgUrl) : Uri.parse(model.localFilePath);
        // The 300 ms cross-fade blends the new image over whatever the recycled ImageView still
        // shows.
        Glide.with(holder.itemView.getContext()).load(uri).centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade(300)).into(holder.imageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inbox_grid_item, parent, false);
        return new InboxGridItemViewHolder(view, itemClickListener);
    }

    public interface ItemClickListener {
        void onImageClicked(InboxLargeImgModel model);
    }
}
