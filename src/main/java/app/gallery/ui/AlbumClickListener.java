/*
 * Click handler set on an album's cover image once Glide has loaded it. It reports the album's id,
 * name and cover URI to the AlbumSelectionListener held by the album row's holder.
 */
package app.gallery.ui;

import android.view.View;

import de.teldetec.kleinanzeigen.gallery.presentation.model.Album;

import app.gallery.contract.AlbumSelectionListener;

public final class AlbumClickListener implements View.OnClickListener {
    public final AlbumImageCallback holder;
    public final Album album;

    public AlbumClickListener(AlbumImageCallback holder, Album album) {
        this.holder = holder;
        this.album = album;
    }

    @Override
    public final void onClick(@SuppressWarnings("unused") View view) {
        AlbumSelectionListener listener = holder.holder.listener;
        Album album = this.album;
        listener.onFolderSelected(album.id, album.name, album.coverUri);
    }
}
