/*
 * Click handler installed on a gallery picture's layout after its image loads. At click time it
 * passes the holder's current adapter position and the picture URI to togglePicture of the grid's
 * GalleryActionListener.
 */
package app.gallery.ui;

import android.view.View;

import de.teldetec.kleinanzeigen.gallery.presentation.model.Item;

public final class ItemClickListener implements View.OnClickListener {

    public final ItemImageCallback holder;
    public final Item item;

    public ItemClickListener(ItemImageCallback holder, Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        GalleryItemHolder itemHolder = holder.holder;
        itemHolder.listener.togglePicture(itemHolder.getAdapterPosition(), item.uri);
    }
}
