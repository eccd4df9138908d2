/*
 * Gallery cell showing a plus icon. bind makes the cell square and routes clicks through
 * ActionClickListener kind 0, which reaches the add callback through adapterListener.
 */
package app.gallery.ui;

import android.view.View;
import android.view.ViewGroup;

import at.laendleanzeiger.kleinanzeigen.R;

import app.gallery.presentation.PhotoItemState;

public final class MyAdsHolder extends GalleryBaseHolder {
    public final int size;

    public final PhotoItemState adapterListener;

    public MyAdsHolder(View itemView, int size, PhotoItemState listener) {
        super(itemView);

        this.size = size;
        adapterListener = listener;
    }

    @Override
    public final void bind() {
        View view = layout;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Width and height both take size, so 240 gives a 240 by 240 pixel cell; setLayoutParams
        // applies the change to the view.
        layoutParams.width = layoutParams.height = size;
        view.setLayoutParams(layoutParams);

        view.setOnClickListener(new ActionClickListener(0, this));
        itemImage.setImageResource(R.drawable.ic_plus);
    }
}
