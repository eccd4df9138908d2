/*
 * Shows a list of photo Uris as center-cropped, rounded thumbnails and marks one position with a
 * selector. The caller fills uris and calls the RecyclerView notify methods. onBindViewHolder
 * resets each recycled holder and starts a Glide load, and PhotoLoadCallback turns its result into
 * progress, error or image. PhotoDiffCallback compares the current uris with a new list, so it
 * must be computed before uris is changed.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import app.profile.listeners.SwitchClickListener;


/**
 * Photo adapter
 */

public final class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

    public static interface PhotoActionListener {  
    } 
    
    /**
     * Backing list; getItemCount, binding and the diff all read it directly.
     */
    public final ArrayList<Uri> uris = new ArrayList<>();
    public final boolean selectionEnabled = true;
    /**
     * Position that shows the selector group; this class only compares it and never changes it.
     */
    public int selectedPosition = 0;
    public final RequestOptions transformation;
    public final SwitchClickListener itemClickListener;

    public PhotoAdapter(Resources resources, PhotoActionListener photoActionListener) {
        // Corners are rounded after the center crop, with the radius taken from the gallery corner
        // dimension.
        this.transformation = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(resources.getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner)));
        // One listener is shared by every holder and set as each row's click listener on bind.
        this.itemClickListener = new SwitchClickListener(2, photoActionListener);
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo_item, parent, false);
        return new PhotoViewHolder(
                itemView,
                PhotoAdapter.this.transformation,
                itemClickListener
        );
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        Uri uri = uris.get(position);
        boolean selected = selectionEnabled && position == selectedPosition;

        holder.itemView.setOnClickListener(holder.clickListener);

        holder.selectorGroup.setVisibility(selected ? View.VISIBLE : View.GONE);

        // The error view is hidden and progress shown before every load, since a recycled holder
        // may still show the previous photo's outcome.
        holder.errorView.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        Glide.with(holder.imageView.getContext())
                .load(uri)
                .apply(holder.transformation)
                .listener(new PhotoLoadCallback(holder))
                .into(holder.imageView);
    }

    public final class PhotoDiffCallback extends DiffUtil.Callback {
        public final List<Uri> items;

        public PhotoDiffCallback(ArrayList<Uri> items) {
            this.items = items;
        }

        @Override
        public int getNewListSize() {
            return items.size();
        }

        @Override
        public int getOldListSize() {
            return uris.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Items match on Uri equality alone.
            return uris.get(oldItemPosition).equals(items.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // With selection on, position 0 is handled on its own: an item that stays at 0, or
            // stays off 0, is unchanged, while one moving onto or off position 0 counts as changed
            // and is rebound. Example: old 0 to new 1 is a change; old 2 to new 3 is not.
            boolean sameItem = areItemsTheSame(oldItemPosition, newItemPosition);
            if (!selectionEnabled) {
                return sameItem;
            } else if (oldItemPosition == 0) {
                return sameItem && newItemPosition == 0;
            } else {
                return sameItem && newItemPosition != 0;
            }
        }
    }
}
